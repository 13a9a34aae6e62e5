/*
 * Keeps the channel list and the list in epgRecycler in step with the requested group and channel.
 * Both public methods run as a state loop. An int state selects a switch case, that case does one
 * step such as fetching data or scrolling, and the next state comes from a label lookup or from
 * arithmetic on static counters in ObjectCasts, ReflectionBridge, LivePlayBridge, ActivityFlags
 * and StateCodes. The remembered positions are static fields, so every instance reads and writes
 * the same selection. refreshChannels fills the adapter from DateListProvider, and updateSelection
 * refreshes the shown results and scrolls epgRecycler.
 */
package app.live.ui;

import app.display.AppHolder.ObjectCasts;
import app.display.AppHolder.ReflectionBridge;
import app.list.holder.ChannelGroup;
import app.live.data.DateListProvider;
import android.view.View;
import android.widget.LinearLayout;

import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import java.util.ArrayList;

/**
 * Serves as click, key and focus listener for the layouts it holds; the shown methods write only
 * to the adapter and the recycler.
 */
public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {

    /**
     * Static, so every controller shares it; updateSelection compares groupIndex with it to tell
     * whether the request targets the current group.
     */
    public static int currentGroup;
    /**
     * Compared with channelIndex in updateSelection; like the other static positions it outlives
     * any single instance.
     */
    public static int lastChannelIndex;
    /**
     * Starts at -1, and updateSelection tests for exactly that value to decide which transition
     * its -1 check takes.
     */
    public static int lastSelectedIndex = -1;
    /**
     * After the steps in updateSelection that write it, it holds either -1 or a copy of
     * lastSelectedIndex.
     */
    public static int highlightIndex;

    public final LinearLayout bottomBar;
    public final LinearLayout groupLayout;
    public final LinearLayout channelLayout;
    public final LinearLayout passwordLayout;
    public final LinearLayout groupEpgTextLayout;
    /**
     * Receives the channel list from refreshChannels through setItems.
     */
    public final ChannelGroup listAdapter;
    /**
     * Scrolled by updateSelection, either to the top or to a few rows above the remembered row.
     */
    public final CustomRecyclerView epgRecycler;

    /** Refreshes the results for the given group/channel and scrolls the list to the remembered selection. */
    public final void updateSelection(int groupIndex, int channelIndex) {
        // Flattened control flow: every state picks the next one through a label lookup.
        int state = ReflectionBridge.codeOf("\u06e1\u06e8\u06e0");
        // Local copy of lastSelectedIndex, read by the -1 test and the scroll step; it stays 0
        // until the copy step runs.
        int lastSelected = 0;
        while (true) {
            String label;
            // Cases that plain-break fall to the shared block after the switch, while cases that
            // use break pick skip it and carry their own label to the lookup at the end of the
            // loop.
            pick: {
                String jumpLabel;
                String skipLabel;
                String branchLabel;
                switch (state) {
                    case 56289:
                        // Resets the list to its first row.
                        epgRecycler.scrollToPosition(0);
                        state = (ObjectCasts.castCount | StateCodes.stateCount) + 1748794;
                        continue;
                    case 56327:
                        // Only a request for the current group takes one of these two transitions;
                        // any other group breaks to the shared block after the switch.
                        if (groupIndex == currentGroup) {
                            if (ObjectCasts.castCount <= 0) {
                                ActivityFlags.flagValue = 27;
                                state = LivePlayBridge.stateOf("\u06df\u06e0");
                                continue;
                            }
                            state = LivePlayBridge.stateOf("\u06e2\u06e4\u06e6");
                            continue;
                        }
                        break;
                    case 1746909:
                    case 1752523:
                        // Both exit states end the method, and no other case returns.
                        return;
                    case 1746973:
                        lastSelected = lastSelectedIndex;
                        if (ObjectCasts.castCount * (StateCodes.stateCount + 8075) <= 0) {
                            ActivityFlags.flagValue = 66;
                            skipLabel = "\u06e1\u06e0\u06e2";
                            state = StateCodes.labelOf(skipLabel);
                            continue;
                        }
                        jumpLabel = "\u06e4\u06e3\u06e6";
                        state = StateCodes.labelOf(jumpLabel);
                        continue;
                    case 1748643:
                        // Computes the lookup flag and the date range afresh from the arguments
                        // rather than reusing any local, then hands both to showResults.
                        showResults(isDateLookupNeeded(groupIndex, channelIndex),
                                getDatesInRange(groupIndex, channelIndex));
                        if (ActivityFlags.flagValue / (ReflectionBridge.bridgeCount % -1748) <= 0) {
                            ObjectCasts.touch();
                            state = LivePlayBridge.stateOf("\u06e2\u06e4\u06e6");
                            continue;
                        }
                        skipLabel = "\u06e0\u06e7";
                        state = StateCodes.labelOf(skipLabel);
                        continue;
                    case 1748889:
                        // A negative channel index picks a different label from a non-negative
                        // one.
                        if (channelIndex < 0) {
                            branchLabel = "\u06df\u06e6\u06e4";
                            state = ActivityFlags.targetOf(branchLabel);
                            continue;
                        }
                        state = ReflectionBridge.codeOf("\u06e1\u06e0\u06e2");
                        continue;
                    case 1749732:
                        // A match with the last channel moves on by arithmetic, and a different
                        // channel breaks to the shared block.
                        if (channelIndex == lastChannelIndex) {
                            state = LivePlayBridge.bridgeState * StateCodes.stateCount + 1110194;
                            continue;
                        }
                        break;
                    case 1749793:
                        highlightIndex = -1;
                        if (ObjectCasts.castCount * (ObjectCasts.castCount % -1941) <= 0) {
                            ObjectCasts.castCount = 78;
                            state = ActivityFlags.targetOf("\u06e2\u06e7\u06df");
                            continue;
                        }
                        state = LivePlayBridge.bridgeState % ActivityFlags.flagValue + 1752455;
                        continue;
                    case 1749818:
                        // Keeps the remembered row a few rows below the top. For example,
                        // lastSelected 10 scrolls to 6, while 2 gives -2, which Math.max lifts to
                        // 0 so the position stays in range.
                        epgRecycler.scrollToPosition(Math.max(0,
                                lastSelected - 4));
                        state = ActivityFlags.flagValue % ReflectionBridge.bridgeCount ^ 0xffe536a0;
                        continue;
                    case 1751617:
                        break;
                    case 1751620:
                        state = ReflectionBridge.codeOf("\u06e1\u06e0\u06e2");
                        continue;
                    case 1751623:
                        // When lastSelected is -1 this case has no break, so control falls into
                        // the next case and runs its counter test in the same pass.
                        if (lastSelected != -1) {
                            if (StateCodes.stateCount <= 0) {
                                ReflectionBridge.bridgeCount = 53;
                                state = ReflectionBridge.codeOf("\u06e4\u06e3\u06e6");
                                continue;
                            }
                            state = ActivityFlags.targetOf("\u06e2\u06e7\u06df");
                            continue;
                        }
                    case 1751622:
                        if ((StateCodes.stateCount | ReflectionBridge.bridgeCount % 922) >= 0) {
                            LivePlayBridge.tick();
                            jumpLabel = "\u06df\u06e0\u06e4";
                            state = StateCodes.labelOf(jumpLabel);
                            continue;
                        }
                        state = (ReflectionBridge.bridgeCount | ActivityFlags.flagValue) + 1755999;
                        continue;
                    case 1752586:
                        if (StateCodes.stateCount - (ReflectionBridge.bridgeCount | 0xa7b) <= 0) {
                            StateCodes.stateCount = 55;
                            label = "\u06e6\u06e1\u06df";
                            // Leaves the labeled block with label already set, so the shared block
                            // below the switch is bypassed.
                            break pick;
                        }
                        label = "\u06e1\u06e8\u06e0";
                        break pick;
                    case 1753420:
                    case 1755345:
                        if (ObjectCasts.castCount % (LivePlayBridge.bridgeState - 1352) <= 0) {
                            branchLabel = "\u06df\u06e5\u06e0";
                            state = ActivityFlags.targetOf(branchLabel);
                            continue;
                        }
                        state = ReflectionBridge.bridgeCount ^ LivePlayBridge.bridgeState ^ 0xffe54353;
                        continue;
                    case 1754598:
                        state = (StateCodes.stateCount | LivePlayBridge.bridgeState) + 1752593;
                        continue;
                    case 1755402:
                        // Copies the static remembered row into highlightIndex.
                        highlightIndex = lastSelectedIndex;
                        state = LivePlayBridge.bridgeState - ActivityFlags.flagValue + 1753080;
                        continue;
                    default:
                        continue;
                }
                // Shared exit for cases that break. Depending on the counters it either jumps
                // straight to a new state or sets a label for the lookup below.
                if (ObjectCasts.castCount + (ActivityFlags.flagValue + 5145) <= 0) {
                    state = ActivityFlags.targetOf("\u06e5\u06e7\u06e3");
                    continue;
                }
                label = "\u06df\u06e0";
            }
            // Every label chosen inside the block is turned into the next state here.
            state = ActivityFlags.targetOf(label);
        }
    }

    /** Loads the channels of the given group into the adapter and shows the results for the channel. */
    public final void refreshChannels(int groupIndex, int channelIndex) {
        // These defaults hold until the steps that compute them run. showResults receives whatever
        // the flag and the list hold when its case executes.
        boolean needsDateLookup = false;
        int state = StateCodes.labelOf("\u06e3\u06e0");
        ArrayList channels = null;
        ArrayList channelEpgs = null;
        while (true) {
            String nextLabel;
            String jumpLabel;
            switch (state) {
                case 56413:
                    // Fetches the group's channels from the shared DateListProvider instance.
                    channels = DateListProvider.getInstance()
                            .getChannelList(groupIndex);
                    if (LivePlayBridge.bridgeState <= 0) {
                        state = ActivityFlags.targetOf("\u06e3\u06e0");
                        continue;
                    }
                    nextLabel = "\u06e8\u06e5\u06e2";
                    break;
                case 1746688:
                    return;
                case 1750749:
                    // Uses the same check as updateSelection, stored so the later showResults step
                    // can read it.
                    needsDateLookup = isDateLookupNeeded(groupIndex, channelIndex);
                    if (ActivityFlags.flagValue >= 0) {
                        ReflectionBridge.refresh();
                    }
                    jumpLabel = "\u06e7\u06e7\u06e5";
                    state = ReflectionBridge.codeOf(jumpLabel);
                    continue;
                case 1751556:
                    state = ReflectionBridge.codeOf("\u06e3\u06e0");
                    continue;
                case 1751561:
                    // Passes the stored flag and list rather than recomputing them, unlike the
                    // matching step in updateSelection.
                    showResults(needsDateLookup, channelEpgs);
                    jumpLabel = "\u06df\u06df\u06e0";
                    state = ReflectionBridge.codeOf(jumpLabel);
                    continue;
                case 1754629:
                    // Replaces the adapter's items with the fetched channels.
                    listAdapter.setItems(channels);
                    if (ActivityFlags.flagValue >= 0) {
                        LivePlayBridge.tick();
                        nextLabel = "\u06e8\u06e5\u06e2";
                        break;
                    }
                    nextLabel = "\u06e4\u06e1\u06e6";
                    break;
                case 1755525:
                    // Fetches the entries for one channel within the group and keeps them for the
                    // showResults step.
                    channelEpgs = DateListProvider.getInstance()
                            .getChannelEpgs(groupIndex, channelIndex);
                    if (ActivityFlags.flagValue >= 0) {
                        ActivityFlags.flagValue = 51;
                    }
                    state = LivePlayBridge.stateOf("\u06e3\u06e6\u06e0");
                    continue;
                default:
                    continue;
            }
            // Cases that break pass their label here to pick the next state.
            state = LivePlayBridge.stateOf(nextLabel);
        }
    }
}
