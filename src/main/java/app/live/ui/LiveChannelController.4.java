/*
 * Keeps the live-TV panel's lists in step with the selected group, channel, setting group and EPG
 * entry. The selection lives in static indices, so every instance and any other code that writes
 * them share one selection. currentDate copies each current index into its matching last* field,
 * sends a payload refresh to both the old and the new row through the three adapters, and then
 * scrolls the group, channel, setting and EPG lists. The method runs as a loop over a numeric
 * state. The shared counters in ActivityFlags, FlowController, StringDecoder, StateHelper and
 * LivePlayBridge decide each next state, so they also decide which steps run and in what order.
 */
package app.live.ui;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.display.AppHolder;
import app.display.FlowController;
import app.display.StringDecoder;
import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

/**
 * Holds the panel's recycler views, adapters and layouts as final fields, set once per instance.
 * The selection indices are static, so they outlive any single instance and are read and written
 * across instances.
 */
public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {
    /**
     * Position of the selected group in groupRecycler. currentDate scrolls to it only when it is
     * above -1 and copies it into lastGroupIndex so the next call can clear that row.
     */
    public static int currentGroupIndex;
    /**
     * Position of the selected channel. It is tested with > -1 before scrolling and copied into
     * lastChannelIndex through the local channelIndex.
     */
    public static int currentChannelIndex;
    /**
     * This is the only index that starts at -1 instead of 0. Until something assigns it, the
     * setting list is not scrolled, and once it has been copied into lastSettingGroupIndex the
     * current-setting refresh is skipped too.
     */
    public static int currentSettingGroupIndex = -1;
    /**
     * Position of the selected EPG entry. epgRecycler is scrolled to it only when it is above -1
     * and AppHolder reports EPG as enabled.
     */
    public static int currentEpgIndex;
    /**
     * Group row highlighted by the previous call. currentDate first saves it as the row to refresh
     * away, then overwrites it with currentGroupIndex; -1 here means no old row to refresh.
     */
    public static int lastGroupIndex;
    /**
     * Setting-group row highlighted by the previous call. It follows the same save-then-overwrite
     * rule as lastGroupIndex, with -1 skipping the refresh.
     */
    public static int lastSettingGroupIndex;
    /**
     * Channel row highlighted by the previous call. It is saved into previousChannelIndex before
     * being overwritten with the current channel.
     */
    public static int lastChannelIndex;
    /**
     * Scrolled only in the EPG step, which runs only when currentEpgIndex > -1 and EPG is enabled.
     */
    public final CustomRecyclerView epgRecycler;
    public final CustomRecyclerView groupRecycler;
    public final CustomRecyclerView channelRecycler;
    /**
     * Adapter for groupRecycler's rows. currentDate sends it two refreshes per pass, one for the
     * old group row and one for the new.
     */
    public final LiveAddressHost.RowAdapter channelGroupAdapter;
    /**
     * Receives the old-row and new-row refreshes for the setting-group list, each with payload 0.
     */
    public final LiveAddressHost.SettingGroupAdapter settingGroupAdapter;
    public final LinearLayout channelListLayout;
    /**
     * Receives the old-row and new-row refreshes for the channel list.
     */
    public final LiveAddressHost.ChannelAdapter channelAdapter;
    public final CustomRecyclerView settingGroupRecycler;
    public final LinearLayout settingLayout;

    // Moves the highlight of the group, channel and setting lists from their last to their current
    // items and scrolls each list a few rows ahead of its current item.
    public final void currentDate() {
        // The locals hold values copied out of the statics during one pass. The adapter locals
        // stay null until their assigning step runs, so each notify step depends on that
        // assignment having happened earlier in the chain.
        int groupIndex = 0;
        int previousGroupIndex = 0;
        Integer groupPayload = null;
        int currentGroupPosition = 0;
        RecyclerView.Adapter channels = null;
        int channelIndex = 0;
        int previousChannelIndex = 0;
        int currentChannelPosition = 0;
        RecyclerView.Adapter settingGroups = null;
        int settingGroupIndex = 0;
        int previousSettingGroupIndex = 0;
        int currentSettingGroupPosition = 0;
        int settingScrollIndex = 0;
        int channelScrollIndex = 0;
        int groupScrollIndex = 0;
        // The start state comes from an ActivityFlags lookup. After that, every case does one
        // step, stores the next state in index and continues.
        int index = ActivityFlags.stateOf("\u06e7\u06e8\u06e0");
        RecyclerView.Adapter groups = null;
        Integer channelPayload = null;
        Integer settingPayload = null;
        // Case 1752516 is the only return, so the loop ends only when the chain of states reaches
        // it. Every other path writes index and loops again.
        while (true) {
            String flowKey;
            // Breaking resolveFlowKey lands on the last statement of the loop body. That statement
            // turns flowKey into the next state through FlowController.stateOf.
            resolveFlowKey: {
                // Breaking skipPreviousGroupNotify bypasses the old-group refresh. Control then
                // goes to the LivePlayBridge.value() test that follows this block, which may set
                // FlowController.counterB to 37 before picking a state.
                skipPreviousGroupNotify: {
                    String nextFlowKey;
                    // The break target passes nextFlowKey to FlowController.stateOf. It is the
                    // same kind of lookup as resolveFlowKey, but is reached from the steps nested
                    // inside this block.
                    resolveNextFlowKey: {
                        // Breaking skipPreviousChannelNotify skips the old-channel refresh. The
                        // code after this block then branches on StateHelper.counterD XOR
                        // (FlowController.counterB % 1613) and may write 99 into
                        // StateHelper.counterD.
                        skipPreviousChannelNotify: {
                            // Breaking skipPreviousSettingNotify leads to a test of
                            // FlowController.counterB ^ (ActivityFlags.counterA + 5274), because +
                            // binds tighter than ^. That path may set ActivityFlags.counterA to
                            // 93.
                            skipPreviousSettingNotify: {
                                String activityKey;
                                // Breaking skipCurrentGroupNotify skips refreshing the new group
                                // row. The follow-on test multiplies LivePlayBridge.counterE by a
                                // negative constant, so its sign decides the next step.
                                skipCurrentGroupNotify: {
                                    String settingKey;
                                    // The break target turns settingKey into the next state
                                    // through ActivityFlags.stateOf.
                                    resolveSettingKey: {
                                        // Breaking skipCurrentSettingNotify leads to a test of
                                        // StateHelper.counterD - (ActivityFlags.counterA % -847).
                                        // Java's remainder takes the sign of the dividend, so the
                                        // negative divisor acts the same as 847.
                                        skipCurrentSettingNotify: {
                                            String channelKey;
                                            // The break target passes channelKey to
                                            // ActivityFlags.stateOf.
                                            resolveChannelKey: {
                                                String bridgeKey;
                                                // Breaking skipSettingScroll leaves the setting list
                                                // where it is. The follow-on test adds
                                                // ActivityFlags.counterA to StringDecoder.counterC
                                                // XOR a constant to pick between a LivePlayBridge
                                                // lookup and flowKey.
                                                skipSettingScroll: {
                                                    // Breaking skipCurrentChannelNotify skips refreshing
                                                    // the new channel row. The code after it then
                                                    // branches on the sign of LivePlayBridge.counterE.
                                                    skipCurrentChannelNotify: {
                                                        String stateKey;
                                                        // The break target turns stateKey into the next
                                                        // state through StateHelper.stateOf.
                                                        resolveStateKey: {
                                                            String nextActivityKey;
                                                            String nextBridgeKey;
                                                            String decoderKey;
                                                            String nextDecoderKey;
                                                            // Steps that copy or write a selection index, notify
                                                            // an adapter or scroll a list do the real work. The
                                                            // branches on counter expressions only choose the
                                                            // next state and may write a counter that later
                                                            // tests read.
                                                            switch (index) {
                                                                case 56388:
                                                                    // Goes straight to the path that skips the old-group
                                                                    // refresh, with no check.
                                                                    break skipPreviousGroupNotify;
                                                                case 56541:
                                                                    // The old channel row is refreshed only if one was
                                                                    // highlighted. A value of -1 means there is no
                                                                    // previous row, so the step jumps to the skip path
                                                                    // instead.
                                                                    if (previousChannelIndex != -1) {
                                                                        // Integer division by 1680 is 0 whenever |counterA|
                                                                        // < 1680, so in that range this is just counterA >=
                                                                        // 0. Either outcome only changes the next state and
                                                                        // LivePlayBridge.counterE.
                                                                        if (ActivityFlags.counterA
                                                                                + ActivityFlags.counterA / 1680
                                                                                >= 0) {
                                                                            LivePlayBridge.counterE = 31;
                                                                            nextBridgeKey = "\u06e5\u06e7\u06e1";
                                                                            index = LivePlayBridge.stateOf(nextBridgeKey);
                                                                            continue;
                                                                        }
                                                                        // The next state is (StateHelper.counterD XOR
                                                                        // StringDecoder.counterC) + 1751999, used directly
                                                                        // as the value to match.
                                                                        index = (StateHelper.counterD
                                                                                ^ StringDecoder.counterC)
                                                                                + 1751999;
                                                                        continue;
                                                                    }
                                                                    break skipPreviousChannelNotify;
                                                                case 1746850:
                                                                    break skipPreviousChannelNotify;
                                                                case 1746878:
                                                                    // This must read lastChannelIndex before step
                                                                    // 1752609 overwrites it with the current channel;
                                                                    // otherwise the old row's highlight would never be
                                                                    // refreshed away.
                                                                    previousChannelIndex = lastChannelIndex;
                                                                    // OR-ing a value with itself returns it unchanged,
                                                                    // so the next state is simply StateHelper.counterD +
                                                                    // 1751806.
                                                                    index = (StateHelper.counterD
                                                                            | StateHelper.counterD)
                                                                            + 1751806;
                                                                    continue;
                                                                case 1747936:
                                                                    // Guarded by > -1, so Math.max in the scroll step
                                                                    // only has to clamp small positive positions.
                                                                    channelScrollIndex = currentChannelIndex;
                                                                    if (channelScrollIndex > -1) {
                                                                        // The counters and constant add up to the next
                                                                        // state. For example, reaching the channel-scroll
                                                                        // state 1749730 needs StateHelper.counterD +
                                                                        // StringDecoder.counterC to equal 164.
                                                                        index = StateHelper.counterD
                                                                                + StringDecoder.counterC
                                                                                + 1749566;
                                                                        continue;
                                                                    }
                                                                    nextFlowKey = "\u06e5\u06e6\u06e2";
                                                                    break resolveNextFlowKey;
                                                                case 1748649:
                                                                    // Rebinds the old group row with Integer payload 0.
                                                                    // RecyclerView hands a payload to the adapter's
                                                                    // payload-taking bind instead of a plain rebind, and
                                                                    // how RowAdapter uses it is up to that adapter.
                                                                    // groups must already hold channelGroupAdapter.
                                                                    groups.notifyItemChanged(previousGroupIndex, groupPayload);
                                                                    // Subtraction binds before |, so this tests counterC
                                                                    // | (counterB - 5184). The result only picks between
                                                                    // two ActivityFlags lookups.
                                                                    if ((StringDecoder.counterC
                                                                            | FlowController.counterB - 5184)
                                                                            >= 0) {
                                                                        index = ActivityFlags.stateOf("\u06e5\u06e7\u06e6");
                                                                        continue;
                                                                    }
                                                                    activityKey = "\u06e2\u06df\u06e0";
                                                                    index = ActivityFlags.stateOf(activityKey);
                                                                    continue;
                                                                case 1748734:
                                                                    break skipPreviousSettingNotify;
                                                                case 1748857:
                                                                    break skipCurrentGroupNotify;
                                                                case 1749571:
                                                                    // Reads lastGroupIndex as the new row to highlight.
                                                                    // Once step 1754441 has run, this equals the group
                                                                    // copied from currentGroupIndex.
                                                                    currentGroupPosition = lastGroupIndex;
                                                                    // A value of -1 means there is no selected group, so
                                                                    // the new-row refresh is skipped.
                                                                    if (currentGroupPosition != -1) {
                                                                        // OR-ing with a positive constant cannot clear the
                                                                        // sign bit, so this is true exactly when
                                                                        // StringDecoder.counterC >= 0.
                                                                        if ((StringDecoder.counterC
                                                                                | (StringDecoder.counterC
                                                                                | 0x161f)) >= 0) {
                                                                            index = FlowController.stateOf("\u06e8\u06e8\u06e1");
                                                                            continue;
                                                                        }
                                                                        // The next state depends on the product of two
                                                                        // counters. Int overflow wraps silently here.
                                                                        index = 1113915
                                                                                + StateHelper.counterD
                                                                                * LivePlayBridge.counterE;
                                                                        continue;
                                                                    }
                                                                    break skipCurrentGroupNotify;
                                                                case 1749603:
                                                                    // The Integer payload 0 is shared by both group
                                                                    // refreshes. It has to be set before either notify
                                                                    // step reads groupPayload.
                                                                    groupPayload = 0;
                                                                    if (previousGroupIndex != -1) {
                                                                        // Division binds first. For |counterD| < 6176 the
                                                                        // quotient is 0, so the test reduces to counterD <=
                                                                        // 0. The true branch also writes 11 into
                                                                        // StateHelper.counterD.
                                                                        if ((StateHelper.counterD
                                                                                | StateHelper.counterD
                                                                                / -6176) <= 0) {
                                                                            StateHelper.counterD = 11;
                                                                            index = StringDecoder.stateOf("\u06e7\u06e8\u06e0");
                                                                            continue;
                                                                        }
                                                                        index = LivePlayBridge.stateOf("\u06e1\u06e0\u06e8");
                                                                        continue;
                                                                    }
                                                                    break skipPreviousGroupNotify;
                                                                case 1749730:
                                                                    // Leaves four rows above the selected channel. For
                                                                    // example, channel 10 moves to position 6, and
                                                                    // channels 0 through 4 all move to 0.
                                                                    channelRecycler.moveToPosition(Math.max(0,
                                                                            channelScrollIndex - 4));
                                                                    // On this branch FlowController.counterB is set to
                                                                    // 2, which changes every later test that reads it.
                                                                    if (StringDecoder.counterC >= 0) {
                                                                        FlowController.counterB = 2;
                                                                        index = StringDecoder.stateOf("\u06e5\u06e4\u06df");
                                                                        continue;
                                                                    }
                                                                    // Needs LivePlayBridge.counterE to be nonzero, or
                                                                    // the division throws ArithmeticException. When
                                                                    // |counterA| < |counterE| the quotient is 0 and the
                                                                    // next state is 1752673, the group-scroll step.
                                                                    index = ActivityFlags.counterA
                                                                            / LivePlayBridge.counterE + 1752673;
                                                                    continue;
                                                                case 1749824:
                                                                    // Copies the adapter and the current channel into
                                                                    // locals for the later swap and notify steps.
                                                                    channels = channelAdapter;
                                                                    channelIndex = currentChannelIndex;
                                                                    // When FlowController.counterB is at most 0,
                                                                    // StringDecoder.counterC is set to 29 before the
                                                                    // LivePlayBridge lookup.
                                                                    if (FlowController.counterB <= 0) {
                                                                        StringDecoder.counterC = 29;
                                                                        index = LivePlayBridge.stateOf("\u06e1\u06e0\u06e8");
                                                                        continue;
                                                                    }
                                                                    index = ActivityFlags.stateOf("\u06df\u06e5\u06e4");
                                                                    continue;
                                                                case 1750593:
                                                                    break skipCurrentSettingNotify;
                                                                case 1750597:
                                                                    // With the initial -1 of currentSettingGroupIndex
                                                                    // this fails, so the setting list is left
                                                                    // unscrolled.
                                                                    settingScrollIndex = currentSettingGroupIndex;
                                                                    if (settingScrollIndex > -1) {
                                                                        // This test only chooses between a StringDecoder
                                                                        // lookup, preceded by StringDecoder.reset(), and an
                                                                        // ActivityFlags lookup via channelKey.
                                                                        if (StateHelper.counterD
                                                                                - (StateHelper.counterD
                                                                                + 5404) >= 0) {
                                                                            StringDecoder.reset();
                                                                            nextDecoderKey = "\u06e5\u06e3\u06e6";
                                                                            index = StringDecoder.stateOf(nextDecoderKey);
                                                                            continue;
                                                                        }
                                                                        channelKey = "\u06e6\u06e4\u06df";
                                                                        break resolveChannelKey;
                                                                    }
                                                                    break skipSettingScroll;
                                                                case 1750627:
                                                                    // A value of -1 means there is no previous setting
                                                                    // row, so its refresh is skipped.
                                                                    if (previousSettingGroupIndex != -1) {
                                                                        // The product can overflow int, so its sign is not
                                                                        // always the sign of the true product.
                                                                        if (StringDecoder.counterC
                                                                                * (StringDecoder.counterC | 0xb5b)
                                                                                <= 0) {
                                                                            ActivityFlags.counterA = 7;
                                                                            index = LivePlayBridge.stateOf("\u06e2\u06e7\u06e5");
                                                                            continue;
                                                                        }
                                                                        // Requires ActivityFlags.counterA to be nonzero.
                                                                        // Java's remainder keeps the sign of counterB.
                                                                        index = FlowController.counterB
                                                                                % ActivityFlags.counterA
                                                                                + 1753329;
                                                                        continue;
                                                                    }
                                                                    break skipPreviousSettingNotify;
                                                                case 1750661:
                                                                    // Reads lastChannelIndex as the new channel row.
                                                                    // After step 1752609 it holds the copied current
                                                                    // channel.
                                                                    currentChannelPosition = lastChannelIndex;
                                                                    if (currentChannelPosition != -1) {
                                                                        // * binds before ^, so the counters' product is
                                                                        // XOR-ed with the constant to form the next state.
                                                                        index = ActivityFlags.counterA
                                                                                * FlowController.counterB
                                                                                ^ 0xffee3c05;
                                                                        continue;
                                                                    }
                                                                    break skipCurrentChannelNotify;
                                                                case 1750694:
                                                                    // Refreshes the new group row with the same payload
                                                                    // as the old one. When the old and new index are
                                                                    // equal, the same row is refreshed twice.
                                                                    groups.notifyItemChanged(currentGroupPosition, groupPayload);
                                                                    index = ActivityFlags.counterA >= 0
                                                                            ? LivePlayBridge.stateOf("\u06e8\u06e6\u06e5")
                                                                            : LivePlayBridge.stateOf("\u06e2\u06e7\u06e5");
                                                                    continue;
                                                                case 1751492:
                                                                    // Captures the selected group before step 1754441
                                                                    // moves the old value out of lastGroupIndex.
                                                                    groupIndex = currentGroupIndex;
                                                                    if (StateHelper.value() <= 0) {
                                                                        index = ActivityFlags.stateOf("\u06e4\u06e2\u06e2");
                                                                        continue;
                                                                    }
                                                                    nextFlowKey = "\u06e7\u06e1\u06e3";
                                                                    break resolveNextFlowKey;
                                                                case 1751588:
                                                                    nextFlowKey = "\u06e5\u06e6\u06e2";
                                                                    break resolveNextFlowKey;
                                                                case 1751621:
                                                                    // Multiplication binds before |, so this tests
                                                                    // counterD | (counterE * 5661).
                                                                    if ((StateHelper.counterD
                                                                            | LivePlayBridge.counterE * 5661) <= 0) {
                                                                        flowKey = "\u06df\u06e8\u06e7";
                                                                        break resolveFlowKey;
                                                                    }
                                                                    index = (ActivityFlags.counterA
                                                                            | StringDecoder.counterC) + 1755252;
                                                                    continue;
                                                                case 1751649:
                                                                    // Refreshes the previously highlighted channel row
                                                                    // with payload 0. channels must already be
                                                                    // channelAdapter.
                                                                    channels.notifyItemChanged(previousChannelIndex, channelPayload);
                                                                    nextActivityKey = "\u06e3\u06e3\u06e5";
                                                                    index = ActivityFlags.stateOf(nextActivityKey);
                                                                    continue;
                                                                case 1752490:
                                                                    // A value of -1 means there is no selected setting
                                                                    // group, so the new-row refresh is skipped.
                                                                    currentSettingGroupPosition = lastSettingGroupIndex;
                                                                    if (currentSettingGroupPosition != -1) {
                                                                        index = FlowController.stateOf("\u06e6\u06e7\u06e2");
                                                                        continue;
                                                                    }
                                                                    break skipCurrentSettingNotify;
                                                                case 1752516:
                                                                    // The method's only exit. All refreshes and scrolls
                                                                    // that happened before it have already been issued.
                                                                    return;
                                                                case 1752584:
                                                                    // When the two counters are equal, the next state is
                                                                    // 1755348.
                                                                    index = LivePlayBridge.counterE
                                                                            - StateHelper.counterD
                                                                            + 1755348;
                                                                    continue;
                                                                case 1752608:
                                                                    // Copies the setting adapter and current setting
                                                                    // index for the swap step.
                                                                    settingGroups = settingGroupAdapter;
                                                                    settingGroupIndex = currentSettingGroupIndex;
                                                                    nextDecoderKey = "\u06e7\u06e2\u06e8";
                                                                    index = StringDecoder.stateOf(nextDecoderKey);
                                                                    continue;
                                                                case 1752609:
                                                                    // Overwrites the old channel, so
                                                                    // previousChannelIndex must already hold it.
                                                                    // channelPayload is set here because both channel
                                                                    // notify steps read it.
                                                                    lastChannelIndex = channelIndex;
                                                                    channelPayload = 0;
                                                                    // Needs LivePlayBridge.counterE to be nonzero. For
                                                                    // example, with counterA = 5 and counterE = 31 the
                                                                    // quotient is 0, so the next state is 56541, the
                                                                    // previous-channel check.
                                                                    index = ActivityFlags.counterA
                                                                            / LivePlayBridge.counterE + 56541;
                                                                    continue;
                                                                case 1752645:
                                                                    break skipCurrentChannelNotify;
                                                                case 1752673:
                                                                    // A group index of -1 skips the group scroll and
                                                                    // goes to the state computed from counterE -
                                                                    // counterD + 1755348.
                                                                    groupScrollIndex = currentGroupIndex;
                                                                    if (groupScrollIndex > -1) {
                                                                        if (StateHelper.counterD
                                                                                - FlowController.counterB
                                                                                * 3962 >= 0) {
                                                                            // LivePlayBridge.value() is called here for its
                                                                            // effect only; its result is not used.
                                                                            LivePlayBridge.value();
                                                                            index = StateHelper.stateOf("\u06e2\u06e6");
                                                                            continue;
                                                                        }
                                                                        nextBridgeKey = "\u06e5\u06e7\u06e6";
                                                                        index = LivePlayBridge.stateOf(nextBridgeKey);
                                                                        continue;
                                                                    }
                                                                    index = LivePlayBridge.counterE
                                                                            - StateHelper.counterD
                                                                            + 1755348;
                                                                    continue;
                                                                case 1752674:
                                                                    // Sets the new setting row and its payload.
                                                                    // previousSettingGroupIndex must be saved first, as
                                                                    // step 1754477 does.
                                                                    lastSettingGroupIndex = settingGroupIndex;
                                                                    settingPayload = 0;
                                                                    // The next state is the sum of two counters and a
                                                                    // constant. With both counters zero it would be
                                                                    // 1750473.
                                                                    index = StringDecoder.counterC
                                                                            + LivePlayBridge.counterE + 1750473;
                                                                    continue;
                                                                case 1752703:
                                                                    // A plain break leaves only the switch and falls
                                                                    // into the StringDecoder.counterC sign test after
                                                                    // it.
                                                                    break;
                                                                case 1752708:
                                                                    // Scrolls to four rows above the group. For example,
                                                                    // group 3 moves to 0 and group 12 moves to 8.
                                                                    groupRecycler.moveToPosition(Math.max(0,
                                                                            groupScrollIndex - 4));
                                                                    // + binds before |, so this tests counterC |
                                                                    // (counterC + 2533). Both branches look up the same
                                                                    // key, through ActivityFlags or via settingKey.
                                                                    if ((StringDecoder.counterC
                                                                            | StringDecoder.counterC + 2533) >= 0) {
                                                                        nextActivityKey = "\u06e8\u06df\u06e1";
                                                                        index = ActivityFlags.stateOf(nextActivityKey);
                                                                        continue;
                                                                    }
                                                                    settingKey = "\u06e8\u06df\u06e1";
                                                                    break resolveSettingKey;
                                                                case 1753569:
                                                                    // Scrolls to four rows above the setting group. For
                                                                    // example, setting group 7 moves to 3.
                                                                    settingGroupRecycler.moveToPosition(Math.max(0,
                                                                            settingScrollIndex - 4));
                                                                    // When StateHelper.counterD is at most 0, it is set
                                                                    // to 22 before the StringDecoder lookup.
                                                                    if (StateHelper.counterD <= 0) {
                                                                        StateHelper.counterD = 22;
                                                                        decoderKey = "\u06e2\u06e0\u06e1";
                                                                        index = StringDecoder.stateOf(decoderKey);
                                                                        continue;
                                                                    }
                                                                    // Requires FlowController.counterB to be nonzero. %
                                                                    // binds before ^.
                                                                    index = StateHelper.counterD
                                                                            % FlowController.counterB
                                                                            ^ 0x1aa8c3;
                                                                    continue;
                                                                case 1753602:
                                                                    // Refreshes the previously highlighted setting row.
                                                                    // settingGroups must already be settingGroupAdapter.
                                                                    settingGroups.notifyItemChanged(previousSettingGroupIndex, settingPayload);
                                                                    if ((ActivityFlags.counterA
                                                                            | LivePlayBridge.counterE % 73) >= 0) {
                                                                        ActivityFlags.counterA = 39;
                                                                        index = ActivityFlags.stateOf("\u06e3\u06e1\u06e3");
                                                                        continue;
                                                                    }
                                                                    index = StateHelper.stateOf("\u06e5\u06e0\u06e5");
                                                                    continue;
                                                                case 1753665:
                                                                    // Refreshes the new setting row with the same
                                                                    // payload as the old one.
                                                                    settingGroups.notifyItemChanged(currentSettingGroupPosition, settingPayload);
                                                                    index = ActivityFlags.stateOf("\u06e3\u06e1\u06e3");
                                                                    continue;
                                                                case 1754441:
                                                                    // This order matters: the old group is saved before
                                                                    // lastGroupIndex is overwritten. Reversing the two
                                                                    // lines would refresh the new row twice and leave
                                                                    // the old one highlighted.
                                                                    previousGroupIndex = lastGroupIndex;
                                                                    lastGroupIndex = groupIndex;
                                                                    // When ActivityFlags.counterA is not negative,
                                                                    // StringDecoder.counterC is set to 49 before the
                                                                    // lookup.
                                                                    if (ActivityFlags.counterA >= 0) {
                                                                        StringDecoder.counterC = 49;
                                                                        index = ActivityFlags.stateOf("\u06e2\u06df\u06e0");
                                                                        continue;
                                                                    }
                                                                    decoderKey = "\u06e2\u06e0\u06e1";
                                                                    index = StringDecoder.stateOf(decoderKey);
                                                                    continue;
                                                                case 1754477:
                                                                    // Saves the old setting row before step 1752674
                                                                    // replaces lastSettingGroupIndex.
                                                                    previousSettingGroupIndex = lastSettingGroupIndex;
                                                                    nextFlowKey = "\u06e5\u06e6\u06e3";
                                                                    break resolveNextFlowKey;
                                                                case 1754655:
                                                                    // Called with the selected group and channel before
                                                                    // groups is assigned, so this runs ahead of any
                                                                    // group refresh.
                                                                    passwordLayout(currentGroupIndex,
                                                                            currentChannelIndex);
                                                                    groups = channelGroupAdapter;
                                                                    // The divisor is zero when StringDecoder.counterC
                                                                    // equals 0x61e, which throws ArithmeticException.
                                                                    // Otherwise the quotient is nonzero only when
                                                                    // |counterA| is at least the divisor.
                                                                    if (ActivityFlags.counterA
                                                                            / (StringDecoder.counterC ^ 0x61e)
                                                                            != 0) {
                                                                        index = StateHelper.stateOf("\u06e3\u06e1\u06df");
                                                                        continue;
                                                                    }
                                                                    index = FlowController.counterB
                                                                            % StateHelper.counterD
                                                                            ^ 0x1ab907;
                                                                    continue;
                                                                case 1755338:
                                                                    // isEpgEnabled is only consulted when the EPG index
                                                                    // is above -1. If either check fails, the plain
                                                                    // break goes to the counter test after the switch.
                                                                    if (currentEpgIndex > -1
                                                                            && AppHolder.get()
                                                                            .isEpgEnabled()) {
                                                                        // Both outcomes lead to further states; only the
                                                                        // true branch uses an ActivityFlags lookup.
                                                                        if (FlowController.value() >= 0) {
                                                                            index = ActivityFlags.stateOf("\u06df\u06e5\u06e4");
                                                                            continue;
                                                                        }
                                                                        stateKey = "\u06e8\u06e8\u06e1";
                                                                        break resolveStateKey;
                                                                    }
                                                                    break;
                                                                case 1755492:
                                                                    break skipSettingScroll;
                                                                case 1755559:
                                                                    // Refreshes the new channel row. If old and new
                                                                    // channel are the same, that row is refreshed twice.
                                                                    channels.notifyItemChanged(currentChannelPosition, channelPayload);
                                                                    index = LivePlayBridge.value() <= 0
                                                                            ? FlowController.stateOf("\u06e5\u06e4\u06e0")
                                                                            : LivePlayBridge.counterE
                                                                            + LivePlayBridge.counterE ^ 0x1ab812;
                                                                    continue;
                                                                case 1755617:
                                                                    // Scrolls to four rows above the EPG entry. For
                                                                    // example, entry 9 moves to 5, and entry 2 moves to
                                                                    // 0.
                                                                    epgRecycler.moveToPosition(Math.max(0,
                                                                            currentEpgIndex - 4));
                                                                    // XOR with a negative constant flips the sign bit,
                                                                    // so the sign of the result depends on counterA and
                                                                    // counterC together.
                                                                    if ((ActivityFlags.counterA
                                                                            ^ (StringDecoder.counterC
                                                                            ^ 0xfffffb30)) >= 0) {
                                                                        FlowController.counterB = 46;
                                                                        index = LivePlayBridge.stateOf("\u06e5\u06e0\u06e5");
                                                                        continue;
                                                                    }
                                                                    decoderKey = "\u06e5\u06e1\u06e0";
                                                                    index = StringDecoder.stateOf(decoderKey);
                                                                    continue;
                                                                // A state with no matching case changes nothing and
                                                                // loops again, so every computed index has to match
                                                                // a case for the method to progress.
                                                                default:
                                                                    continue;
                                                            }
                                                            // Reached only through a plain break. A negative
                                                            // StringDecoder.counterC gives a state from the
                                                            // counters' product plus 1289241; otherwise stateKey
                                                            // is set.
                                                            if (StringDecoder.counterC < 0) {
                                                                index = ActivityFlags.counterA
                                                                        * StringDecoder.counterC + 1289241;
                                                                continue;
                                                            }
                                                            stateKey = "\u06e1\u06e3\u06e7";
                                                        }
                                                        index = StateHelper.stateOf(stateKey);
                                                        continue;
                                                    }
                                                    // Chooses the next state once the setting-scroll
                                                    // step has been bypassed.
                                                    if (ActivityFlags.counterA
                                                            + (StringDecoder.counterC ^ 0x1cea) >= 0) {
                                                        bridgeKey = "\u06e1\u06e0\u06e0";
                                                        index = LivePlayBridge.stateOf(bridgeKey);
                                                        continue;
                                                    }
                                                    flowKey = "\u06e5\u06e4\u06df";
                                                    break resolveFlowKey;
                                                }
                                                // A positive LivePlayBridge.counterE picks a
                                                // LivePlayBridge lookup. Otherwise
                                                // StateHelper.counterD is set to 78 and channelKey
                                                // is used.
                                                if (LivePlayBridge.counterE > 0) {
                                                    bridgeKey = "\u06e0\u06e8\u06e8";
                                                    index = LivePlayBridge.stateOf(bridgeKey);
                                                    continue;
                                                }
                                                StateHelper.counterD = 78;
                                                channelKey = "\u06e6\u06e3\u06e7";
                                            }
                                            index = ActivityFlags.stateOf(channelKey);
                                            continue;
                                        }
                                        if (StateHelper.counterD - ActivityFlags.counterA % -847
                                                > 0) {
                                            index = StateHelper.counterD + LivePlayBridge.counterE + 1749001;
                                            continue;
                                        }
                                        // Resets StringDecoder's state before settingKey is looked
                                        // up, so later StringDecoder tests see the reset values.
                                        StringDecoder.reset();
                                        settingKey = "\u06e6\u06e6\u06e5";
                                    }
                                    index = ActivityFlags.stateOf(settingKey);
                                    continue;
                                }
                                // The constant has its high bit set, so the OR is always negative.
                                // The sign of the product then follows LivePlayBridge.counterE,
                                // apart from overflow.
                                if (LivePlayBridge.counterE * (FlowController.counterB | 0xffffdf31) >= 0) {
                                    StateHelper.counterD = 91;
                                    activityKey = "\u06e5\u06e8\u06e3";
                                    index = ActivityFlags.stateOf(activityKey);
                                    continue;
                                }
                                // Requires StringDecoder.counterC to be nonzero. The remainder
                                // keeps counterE's sign.
                                index = 1749670 + LivePlayBridge.counterE % StringDecoder.counterC;
                                continue;
                            }
                            if ((FlowController.counterB ^ ActivityFlags.counterA + 5274) <= 0) {
                                ActivityFlags.counterA = 93;
                                index = LivePlayBridge.stateOf("\u06e6\u06e6");
                                continue;
                            }
                            // OR-s the two counters and XORs the result with a constant to form
                            // the next state.
                            index = (FlowController.counterB | StateHelper.counterD) ^ 0x1abe4d;
                            continue;
                        }
                        if ((StateHelper.counterD ^ FlowController.counterB % 1613) > 0) {
                            flowKey = "\u06e3\u06e3\u06e5";
                            break resolveFlowKey;
                        }
                        // StateHelper.counterD is written here before the lookup, so later steps
                        // that test it see 99.
                        StateHelper.counterD = 99;
                        nextFlowKey = "\u06e6\u06df\u06df";
                    }
                    index = FlowController.stateOf(nextFlowKey);
                    continue;
                }
                // LivePlayBridge.value() decides the branch. When it is not positive, counterB is
                // set to 37 and a StateHelper lookup picks the state.
                if (LivePlayBridge.value() <= 0) {
                    FlowController.counterB = 37;
                    index = StateHelper.stateOf("\u06e3\u06df");
                    continue;
                }
                flowKey = "\u06e2\u06df\u06e0";
            }
            // The common tail for every path that breaks out with flowKey set.
            index = FlowController.stateOf(flowKey);
        }
    }
}
