/*
 * Loads one group's channels into the live-play channel list, then resets the remembered selection
 * and scrolls the recyclers. updateChannelList fetches the channels from the DateListProvider
 * singleton and passes them to the ChannelGroup adapter. It then clears lastSelectedIndex, picks
 * scroll targets from lastChannelIndex and finally calls showResults. Each step runs inside a loop
 * over an integer state code, and each case computes the next code from static values on
 * FlowController, StringDecoder, LivePlayBridge, ActivityFlags and StateHelper, or from their
 * jumpTo lookups. The index fields are static, so every controller instance reads and overwrites
 * the same copies.
 */
package live;

import display.FlowController;
import display.StringDecoder;
import android.view.View;
import android.widget.LinearLayout;

import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import holder.ChannelGroup;
import api.DateListProvider;
import java.util.ArrayList;

/**
 * Implements the view click, key and focus listener interfaces, so an instance can be set as the
 * handler for those events on the views it holds.
 */
public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    public final LivePlayActivity activity;
    public final CustomRecyclerView epgRecycler;
    public final CustomRecyclerView groupRecycler;
    public final CustomRecyclerView channelRecycler3;
    public final LinearLayout channelLayout;
    public final LinearLayout groupLayout;
    public final LinearLayout infoLayout;
    /**
     * Receives the fetched channel list through setItems. The three recyclers and three layouts
     * are public final references that other code can reach.
     */
    public final ChannelGroup listAdapter;
    /**
     * These indexes are static, so all controllers share one copy. An update reads
     * lastChannelIndex and currentGroup and overwrites lastSelectedIndex and pendingIndex.
     */
    public static int lastSelectedIndex;
    public static int lastChannelIndex;
    public static int currentGroup;
    /**
     * Sentinel for no selection. It is not final, and the update copies its current value into
     * lastSelectedIndex and the local i.
     */
    public static int noSelection = -1;
    public static int pendingIndex;

    // Loads the channels of the given group into the adapter and restores the selection and scroll positions.
    public static void updateChannelList(LiveChannelController controller, int groupIndex) {
        // Stays null until the fetch step assigns the group's channels.
        ArrayList channels = null;
        // Starting state code. The loop below runs until the state reaches the case that returns.
        int decodeState = StringDecoder.decodeState("\u06e0\u06e0\u06e5");
        // activeGroupIndex later takes lastChannelIndex and i takes noSelection, each in its own
        // step. Both then decide the scroll targets.
        int activeGroupIndex = 0;
        int i = 0;

        // Each pass runs the case for decodeState. That case does at most one piece of work and
        // then sets the next state, either by arithmetic on shared static values or through a
        // jumpTo lookup. The labeled blocks let a case hand a key to FlowController.jumpTo or
        // StateHelper.jumpTo instead.
        while (true) {
            String jumpTo;
            toFlow: {
                String stateKey;
                toState: {
                    String activityKey;
                    String nextFlowKey;
                    String nextStateKey;
                    switch (decodeState) {
                        case 1746937:
                            controller.listAdapter.setItems(channels);
                            // When this check holds, finishActivity is called and the next state
                            // comes from FlowController.jumpTo through the toFlow exit.
                            if ((FlowController.flowSeed ^ ActivityFlags.activityMask * -5149) <= 0) {
                                ActivityFlags.finishActivity();
                                jumpTo = "\u06e5\u06e3\u06e0";
                                break toFlow;
                            }
                            decodeState = LivePlayBridge.bridgeKey ^ FlowController.flowSeed ^ 0x1aaf7e;
                            continue;
                        case 1746938:
                            // Zeroing pendingIndex means showResults later receives 0, unless the
                            // step that copies lastChannelIndex runs after this one.
                            pendingIndex = 0;
                            nextFlowKey = "\u06e8\u06e1\u06e5";
                            decodeState = FlowController.jumpTo(nextFlowKey);
                            continue;
                        case 1747684:
                            decodeState = (FlowController.flowSeed ^ StringDecoder.decodeKey) + 1752896;
                            continue;
                        case 1747685:
                            if (StringDecoder.decodeKey % (StringDecoder.decodeKey + 8712) >= 0) {
                                StateHelper.stateMod = 24;
                                decodeState = LivePlayBridge.jumpTo("\u06e2\u06e3\u06e6");
                                continue;
                            }
                            decodeState = FlowController.flowSeed * StringDecoder.decodeKey + 2387323;
                            continue;
                        case 1748711:
                            // The only way out of the loop. The step after showResults leads here.
                            return;
                        case 1748865:
                            // Only when the requested group equals currentGroup does this case
                            // pick a state itself. Any other group leaves the switch and takes the
                            // shared exit after it.
                            if (groupIndex == currentGroup) {
                                if (StateHelper.countPending() <= 0) {
                                    LivePlayBridge.prepare();
                                    decodeState = FlowController.jumpTo("\u06df\u06e7\u06e2");
                                    continue;
                                }
                                decodeState = LivePlayBridge.jumpTo("\u06e8\u06e5\u06e6");
                                continue;
                            }
                            break;
                        case 1749601:
                            // The list is held in the local until the setItems step hands it to
                            // the adapter.
                            channels = DateListProvider.getInstance().getChannels(groupIndex);
                            if (FlowController.flowSeed + StateHelper.stateMod % 3590 <= 0) {
                                decodeState = LivePlayBridge.jumpTo("\u06e8\u06e5\u06e6");
                                continue;
                            }
                            activityKey = "\u06df\u06e7\u06e1";
                            decodeState = ActivityFlags.jumpTo(activityKey);
                            continue;
                        case 1749632:
                            if (FlowController.flowSeed / (ActivityFlags.activityMask % -4904) >= 0) {
                                StateHelper.countPending();
                                stateKey = "\u06e5\u06df\u06e3";
                                break toState;
                            }
                            decodeState = StateHelper.jumpTo("\u06e0\u06e0\u06e5");
                            continue;
                        case 1749669:
                            // The selection is cleared to -1 here. Another step clears it to
                            // noSelection, which holds the same -1 unless that field was changed.
                            lastSelectedIndex = -1;
                            if (FlowController.flowCheck() >= 0) {
                                LivePlayBridge.bridgeKey = 41;
                                decodeState = StringDecoder.decodeState("\u06e7\u06e2\u06e4");
                                continue;
                            }
                            decodeState = (LivePlayBridge.bridgeKey ^ StateHelper.stateMod) + 1751593;
                            continue;
                        case 1749701:
                            // Copies the shared lastChannelIndex for the channel scroll step. A
                            // value of -1 is tested in case 1752578.
                            activeGroupIndex = lastChannelIndex;
                            if (FlowController.flowCheck() >= 0) {
                                decodeState = LivePlayBridge.jumpTo("\u06e1\u06e2\u06e8");
                                continue;
                            }
                            nextStateKey = "\u06e5\u06e3\u06e0";
                            decodeState = StateHelper.jumpTo(nextStateKey);
                            continue;
                        case 1749732:
                        case 1754502:
                            decodeState = StateHelper.stateMod * LivePlayBridge.bridgeKey + 1114872;
                            continue;
                        case 1750594:
                            // Division binds before XOR, so for any nonzero decodeKey this is 1 ^
                            // 0x1ac587, which is 1754502, the code shared with case 1749732.
                            decodeState = StringDecoder.decodeKey / StringDecoder.decodeKey ^ 0x1ac587;
                            continue;
                        case 1750811:
                            controller.channelRecycler3.selectPosition(0);
                            if (LivePlayBridge.bridgeKey - (StateHelper.stateMod + 734) >= 0) {
                                StateHelper.countPending();
                                activityKey = "\u06e2\u06e1\u06df";
                                decodeState = ActivityFlags.jumpTo(activityKey);
                                continue;
                            }
                            nextFlowKey = "\u06df\u06e7\u06e2";
                            decodeState = FlowController.jumpTo(nextFlowKey);
                            continue;
                        case 1751526:
                            // Selects four rows above the remembered index, clamped at 0. For
                            // example, index 10 selects 6, while index 2 gives -2 and selects 0.
                            controller.channelRecycler3.selectPosition(Math.max(0, activeGroupIndex - 4));
                            decodeState = LivePlayBridge.bridgeKey / (StateHelper.stateMod ^ 0xffffe277) != 0
                                    ? StringDecoder.decodeState("\u06e2\u06e2\u06e5")
                                    : ActivityFlags.activityMask ^ StateHelper.stateMod ^ 0xffe537cf;
                            continue;
                        case 1751651:
                            // Hands showResults the results of isSameGroup and getDatesInRange,
                            // both evaluated for groupIndex and pendingIndex.
                            controller.showResults(isSameGroup(groupIndex, pendingIndex), getDatesInRange(groupIndex, pendingIndex));
                            // x % x is 0 for any nonzero x, so with a nonzero activityMask the
                            // next state is 1748711, the case that returns.
                            decodeState = ActivityFlags.activityMask % ActivityFlags.activityMask + 1748711;
                            continue;
                        case 1752578:
                            // A remembered index of -1 leaves nothing to scroll to, so control
                            // falls through to case 1751681 instead of the scroll path.
                            if (activeGroupIndex != -1) {
                                if (FlowController.flowSeed / (StringDecoder.decodeKey + 3875) != 0) {
                                    nextStateKey = "\u06df\u06e7\u06e1";
                                    decodeState = StateHelper.jumpTo(nextStateKey);
                                    continue;
                                }
                                decodeState = (StringDecoder.decodeKey | FlowController.flowSeed) ^ 0xffe54601;
                                continue;
                            }
                            // falls through
                        case 1751681:
                            decodeState = StringDecoder.decodeKey % StateHelper.stateMod + 1756230;
                            continue;
                        case 1752484:
                            // Uses the same clamped offset as the channel recycler, applied to the
                            // epg recycler with i. For example, i of 3 gives -1 and selects 0.
                            controller.epgRecycler.selectPosition(Math.max(0, i - 4));
                            decodeState = LivePlayBridge.bridgeKey * ActivityFlags.activityMask + 2327412;
                            continue;
                        case 1752487:
                            // Clears the remembered selection to the sentinel value rather than a
                            // literal -1.
                            lastSelectedIndex = noSelection;
                            if (ActivityFlags.activityMask >= 0) {
                                decodeState = StateHelper.jumpTo("\u06e3\u06e1\u06e0");
                                continue;
                            }
                            jumpTo = "\u06e2\u06e3\u06e6";
                            break toFlow;
                        case 1752616:
                            break;
                        case 1754473:
                            // When i equals -1 this case takes a different next state than it does
                            // for any real index.
                            if (i != -1) {
                                decodeState = StringDecoder.decodeKey + StateHelper.stateMod + 1752320;
                                continue;
                            }
                            decodeState = (FlowController.flowSeed ^ StringDecoder.decodeKey) + 1752896;
                            continue;
                        case 1755404:
                            // With no index to restore, the epg recycler goes back to position 0.
                            controller.epgRecycler.selectPosition(0);
                            decodeState = LivePlayBridge.bridgeKey - FlowController.flowSeed + 1749874;
                            continue;
                        case 1755529:
                            // i takes noSelection, which is -1 unless that static field was
                            // changed, so case 1754473 takes its -1 branch.
                            i = noSelection;
                            if (LivePlayBridge.bridgeKey <= 0) {
                                StateHelper.stateMod = 49;
                                decodeState = FlowController.jumpTo("\u06e0\u06e0\u06e5");
                                continue;
                            }
                            activityKey = "\u06e7\u06e2\u06e4";
                            decodeState = ActivityFlags.jumpTo(activityKey);
                            continue;
                        case 1755591:
                            // pendingIndex takes the shared lastChannelIndex, the value
                            // showResults later receives, unless the zeroing step runs after this
                            // one.
                            pendingIndex = lastChannelIndex;
                            decodeState = ActivityFlags.activityMask + StateHelper.stateMod / -5929 >= 0
                                    ? StateHelper.jumpTo("\u06e5\u06e4\u06e7")
                                    : StringDecoder.decodeKey / StateHelper.stateMod ^ 0x1ab642;
                            continue;
                        default:
                            continue;
                    }
                    // Shared exit for cases that leave the switch with a plain break. The next key
                    // depends on whether flowSeed is positive.
                    if (FlowController.flowSeed <= 0) {
                        FlowController.flowCheck();
                        nextFlowKey = "\u06e2\u06df\u06df";
                        decodeState = FlowController.jumpTo(nextFlowKey);
                        continue;
                    }
                    stateKey = "\u06e3\u06e8\u06e0";
                }
                // Cases that break out of toState land here and resolve their key through
                // StateHelper.
                decodeState = StateHelper.jumpTo(stateKey);
                continue;
            }
            // Cases that break out of toFlow land here and resolve their key through
            // FlowController.
            decodeState = FlowController.jumpTo(jumpTo);
        }
    }

}
