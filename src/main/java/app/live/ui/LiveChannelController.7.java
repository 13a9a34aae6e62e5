/*
 * Publishes a channel list and shows or hides the password layout, the EPG list and the bottom row
 * according to whether the list is empty and the dim flag. A single switch inside an endless loop
 * does the work: each case does one small step and computes the next state from static counters in
 * FlowController, StateHelper, LivePlayBridge, ActivityFlags and StringDecoder, and some cases
 * also write those counters, so the path taken depends on shared static state. Visibility values
 * are staged in locals as 0 (View.VISIBLE) or 8 (View.GONE) and then applied in a fixed order: the
 * layout, then the list, then the row. The outcome is also written to the static flags
 * overlayShown and pending.
 */
package app.live.ui;

import app.display.FlowController;
import app.display.ListDataHolder;
import app.display.StringDecoder;
import android.view.View;
import android.widget.LinearLayout;

import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import java.util.ArrayList;

/**
 * Acts as a click, key and focus listener, and holds the list holder and the layouts whose
 * visibility showResults changes.
 */
public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {
    /**
     * Receives the channel list through its activity holder's setValue when showResults runs.
     */
    public final ListDataHolder listHolder;

    /**
     * Applied last, through rowView, after the EPG list has been updated.
     */
    public final LinearLayout bottomRow;
    /**
     * Staged into layoutView, and its visibility is the first one showResults applies.
     */
    public final LinearLayout passwordLayout;
    public final LinearLayout bottomBar;
    /**
     * Staged into listView only after the password layout's visibility is set, so the list is
     * always updated second.
     */
    public final CustomRecyclerView epgRecycler;

    /**
     * Static, so all instances share it; showResults stores the dim argument here when it applies
     * the row visibility.
     */
    public static boolean overlayShown;
    /**
     * Static and shared like overlayShown; showResults sets it from pendingValue, which becomes
     * true once the emptiness check has run.
     */
    public static boolean pending;

    // Publishes the channel list and switches the layouts and the list between shown and hidden.
    public final void showResults(final boolean dim, final ArrayList channels) {
        // Every local is declared outside the loop so that its value carries over from one case to
        // the next.
        boolean empty = false;
        boolean checked = false;
        boolean result = false;
        View layoutView = null;
        int rowGone = 0;
        int layoutGone = 0;
        // Starts at 0 (View.VISIBLE) and becomes layoutGone only if the case that copies it runs.
        int layoutVisibility = 0;
        int listGone = 0;
        int listVisibility = 0;
        View rowView = null;
        int rowVisibility = 0;
        boolean pendingValue = false;
        // The first state comes from a lookup on a fixed string; each later state comes from a
        // case's arithmetic or lookup.
        int state = StringDecoder.jump("\u06e3\u06e1\u06e4");
        View listView = null;
        // The only exit is the return in case 56292; a state that matches no case falls to
        // default, which loops again without changing state.
        while (true) {
            switch (state) {
                case 56292:
                    return;
                case 56323:
                    // A non-empty list that is not dimmed lets the LivePlayBridge queue size
                    // choose the next step; any other combination takes the arithmetic route.
                    if (!empty && !dim) {
                        state = LivePlayBridge.queueSize() <= 0
                                ? FlowController.next("\u06e1\u06e6\u06e4")
                                : ActivityFlags.branch("\u06e6\u06e5\u06e0");
                    } else {
                        // % binds tighter than ^, so this is (phase % limit) ^ 0xffe54189; for
                        // example a remainder of 5 gives 0xffe5418c. It throws ArithmeticException
                        // if limit is 0.
                        state = ActivityFlags.phase % StringDecoder.limit ^ 0xffe54189;
                    }
                    continue;
                case 56353:
                case 1748765:
                    state = LivePlayBridge.salt * FlowController.depth + 964052;
                    continue;
                case 56443:
                    // Division by zero throws ArithmeticException when limit is exactly 1650; both
                    // branches clear result and differ only in the next state.
                    if (LivePlayBridge.salt / (StringDecoder.limit - 1650) != 0) {
                        ActivityFlags.reset();
                        result = false;
                        state = ActivityFlags.branch("\u06e7\u06e7\u06e4");
                    } else {
                        result = false;
                        state = LivePlayBridge.route("\u06e8\u06e3\u06e5");
                    }
                    continue;
                case 56481:
                    // Both branches copy layoutGone into layoutVisibility and differ only in the
                    // next state; limit * 6069 is an int product that can wrap, and a zero product
                    // throws.
                    if (ActivityFlags.phase % (StringDecoder.limit * 6069) >= 0) {
                        layoutVisibility = layoutGone;
                        state = FlowController.next("\u06e2\u06e5\u06e4");
                    } else {
                        layoutVisibility = layoutGone;
                        state = FlowController.next("\u06e1\u06df\u06e6");
                    }
                    continue;
                case 56509:
                    state = ActivityFlags.branch("\u06df\u06e6\u06e4");
                    continue;
                case 1746876:
                case 1749854:
                    // The divisor salt % 2325 is zero whenever salt is a multiple of 2325, which
                    // throws ArithmeticException.
                    if (StringDecoder.limit / (LivePlayBridge.salt % 2325) != 0) {
                        LivePlayBridge.salt = 72;
                        state = StateHelper.select("\u06df\u06e1\u06df");
                    } else {
                        state = StringDecoder.limit - LivePlayBridge.salt + 1749241;
                    }
                    continue;
                case 1746877:
                case 1754409:
                    state = ActivityFlags.branch("\u06e6\u06e6\u06e1");
                    continue;
                case 1746909:
                    rowVisibility = 0;
                    // 0xfffffb7a has the sign bit set and OR only adds bits, so the whole
                    // expression is negative for every level and salt; the test is never true and
                    // the route branch is always taken after the row is made visible.
                    state = (StateHelper.level | (LivePlayBridge.salt | 0xfffffb7a)) >= 0
                            ? StateHelper.select("\u06e2\u06e4\u06e2")
                            : LivePlayBridge.route("\u06e3\u06e8\u06e8");
                    continue;
                case 1746941:
                    state = (StateHelper.advance() <= 0)
                            ? LivePlayBridge.route("\u06e8\u06e4\u06e2")
                            : ActivityFlags.branch("\u06e3\u06e0\u06e6");
                    continue;
                case 1747809:
                    // Publishes the staged flag before branching; when result is false the next
                    // state is limit % salt + 56931.
                    pending = pendingValue;
                    if (!result) {
                        state = (StringDecoder.limit % LivePlayBridge.salt) + 56931;
                    } else if (FlowController.depth / (ActivityFlags.phase ^ 0x1ac3) != 0) {
                        state = ActivityFlags.branch("\u06e3\u06e0\u06e6");
                    } else {
                        state = StateHelper.select("\u06e2\u06e4\u06e2");
                    }
                    continue;
                case 1747935:
                case 1750593:
                    if (StringDecoder.settle() >= 0) {
                        state = ActivityFlags.branch("\u06e8\u06e0\u06e1");
                    } else {
                        state = LivePlayBridge.salt - StateHelper.level + 1748626;
                    }
                    continue;
                case 1748616:
                    // Needs layoutView to have been set to passwordLayout by case 1755466 first;
                    // it starts as null.
                    layoutView.setVisibility(layoutVisibility);
                    listView = epgRecycler;
                    state = FlowController.depth + LivePlayBridge.salt + 1747908;
                    continue;
                case 1748795:
                    if (dim) {
                        state = ActivityFlags.branch("\u06e3\u06e1\u06e2");
                    } else if (LivePlayBridge.queueSize() <= 0) {
                        StateHelper.level = 26;
                        state = StateHelper.select("\u06e8\u06e3\u06e0");
                    } else {
                        state = LivePlayBridge.route("\u06e1\u06e6\u06e0");
                    }
                    continue;
                case 1748827:
                    // 8 is View.GONE; layoutGone is the hidden value that case 56481 can copy into
                    // layoutVisibility.
                    layoutGone = 8;
                    if (StateHelper.advance() <= 0) {
                        FlowController.depth = 14;
                        state = ActivityFlags.branch("\u06e3\u06e8\u06e8");
                    } else {
                        state = StringDecoder.jump("\u06e5\u06e6");
                    }
                    continue;
                case 1748831:
                    state = (ActivityFlags.phase | StateHelper.level) ^ 0xffe54c75;
                    continue;
                case 1748861:
                    listGone = 8;
                    state = StringDecoder.jump("\u06e6\u06e1\u06df");
                    continue;
                case 1749570:
                    // An empty, undimmed list takes the first branch; otherwise the precedence
                    // rule described at case 1753693 applies.
                    if (empty && !dim) {
                        state = StateHelper.level + ActivityFlags.phase % 4004 <= 0
                                ? FlowController.next("\u06e0\u06e3")
                                : StringDecoder.jump("\u06e6\u06df\u06e5");
                    } else if ((FlowController.depth | ActivityFlags.phase + 158) >= 0) {
                        state = ActivityFlags.branch("\u06e8\u06e1\u06df");
                    } else {
                        state = StringDecoder.jump("\u06df\u06e7\u06e5");
                    }
                    continue;
                case 1749699:
                    if (result) {
                        state = StateHelper.level - (StringDecoder.limit + 9395) >= 0
                                ? StringDecoder.jump("\u06df\u06e3")
                                : StateHelper.select("\u06e6\u06e4\u06e2");
                    } else {
                        state = StateHelper.select("\u06e1\u06e7\u06e3");
                    }
                    continue;
                case 1749728:
                    // Hands the channels over unchanged, whatever the visibility outcome, and then
                    // resets ActivityFlags when limit is non-negative.
                    listHolder.activity.setValue(channels);
                    if (StringDecoder.limit >= 0) {
                        ActivityFlags.reset();
                        state = ActivityFlags.branch("\u06e6\u06e4\u06e2");
                    } else {
                        state = StringDecoder.jump("\u06df\u06e3");
                    }
                    continue;
                case 1749761:
                    state = StringDecoder.jump("\u06e1\u06e2");
                    continue;
                case 1750536:
                    state = FlowController.probe() >= 0
                            ? StringDecoder.jump("\u06e7\u06df\u06e5")
                            : LivePlayBridge.route("\u06e3\u06e8\u06e8");
                    continue;
                case 1750538:
                    // rowGone is 0 until case 1755466 sets it to 8, so the row ends up visible or
                    // hidden depending on whether that case ran earlier.
                    rowVisibility = rowGone;
                    if (empty) {
                        if (StringDecoder.limit / (StateHelper.level ^ 0x23ae) != 0) {
                            StateHelper.level = 44;
                            state = StringDecoder.jump("\u06e3\u06e1\u06e4");
                        } else {
                            state = StringDecoder.jump("\u06e7\u06e7\u06e4");
                        }
                    } else {
                        state = FlowController.probe() >= 0
                                ? StringDecoder.jump("\u06e7\u06df\u06e5")
                                : LivePlayBridge.route("\u06e3\u06e8\u06e8");
                    }
                    continue;
                case 1750569:
                    pendingValue = false;
                    state = (FlowController.depth * (LivePlayBridge.salt + 747)) <= 0
                            ? LivePlayBridge.route("\u06e1\u06e4\u06e0")
                            : LivePlayBridge.route("\u06e0\u06e4\u06e5");
                    continue;
                case 1750596:
                    layoutVisibility = 0;
                    if (StringDecoder.limit >= 0) {
                        FlowController.depth = 28;
                        state = LivePlayBridge.route("\u06e5\u06e6\u06e5");
                    } else {
                        state = FlowController.next("\u06e4\u06e8\u06e1");
                    }
                    continue;
                case 1750598:
                    // channels must be non-null because isEmpty is called on it; checked records
                    // that the test has run and later becomes pendingValue.
                    empty = channels.isEmpty();
                    checked = true;
                    if (StateHelper.level <= 0) {
                        FlowController.depth = 46;
                        state = FlowController.next("\u06e3\u06df\u06e6");
                    } else {
                        state = ActivityFlags.branch("\u06e0\u06e3");
                    }
                    continue;
                case 1750819:
                    rowView.setVisibility(rowVisibility);
                    // Applies the row visibility and records dim in the shared static flag in one
                    // step, so the two stay consistent.
                    overlayShown = dim;
                    if (StateHelper.advance() <= 0) {
                        StringDecoder.limit = 63;
                        state = FlowController.next("\u06e0\u06e4\u06e5");
                    } else {
                        state = StringDecoder.jump("\u06e2\u06df\u06df");
                    }
                    continue;
                case 1751713:
                    state = ActivityFlags.phase % StringDecoder.limit ^ 0xffe54189;
                    continue;
                case 1751773:
                    if (ActivityFlags.reset() >= 0) {
                        StringDecoder.limit = 67;
                        state = StringDecoder.jump("\u06e1\u06e6\u06e0");
                    } else {
                        state = LivePlayBridge.route("\u06e0\u06e8\u06e7");
                    }
                    continue;
                case 1752611:
                    if (StateHelper.advance() <= 0) {
                        LivePlayBridge.queueSize();
                        state = StringDecoder.jump("\u06e5\u06e6");
                    } else {
                        state = FlowController.depth ^ StateHelper.level ^ 0xdcbe;
                    }
                    continue;
                case 1752615:
                    // Java's % takes the sign of the dividend, so this holds whenever limit is
                    // non-negative; the divisor is zero only when depth equals 0xffffebb2.
                    if (StringDecoder.limit % (FlowController.depth ^ 0xffffebb2) >= 0) {
                        StateHelper.advance();
                        state = LivePlayBridge.route("\u06e2\u06e0\u06e5");
                    } else {
                        state = LivePlayBridge.route("\u06e3\u06e1\u06e4");
                    }
                    continue;
                case 1752676:
                    state = StateHelper.select("\u06e1\u06e7\u06e3");
                    continue;
                case 1753420:
                    pendingValue = checked;
                    if (FlowController.depth <= 0) {
                        StringDecoder.settle();
                        state = StateHelper.select("\u06e8\u06e1\u06e8");
                    } else {
                        state = ActivityFlags.phase - StringDecoder.limit ^ 0xffe550f5;
                    }
                    continue;
                case 1753452:
                    state = StringDecoder.limit % LivePlayBridge.salt + 56931;
                    continue;
                case 1753476:
                    listVisibility = listGone;
                    // 0xfffff514 is negative, so the OR is negative for any depth: the else branch
                    // is always taken and probe() is never called from here.
                    if ((FlowController.depth | (FlowController.depth | 0xfffff514)) >= 0) {
                        FlowController.probe();
                        state = FlowController.next("\u06e6\u06e0\u06e6");
                    } else {
                        state = StateHelper.select("\u06e6\u06e6\u06e1");
                    }
                    continue;
                case 1753572:
                    // / binds before ^: with level 26, 26 / -9206 truncates to 0 and 26 ^ 0 = 26,
                    // which is positive, so the second string is used; the assignment below runs
                    // after the lookup either way.
                    state = StringDecoder.jump((StateHelper.level ^ StateHelper.level / -9206) <= 0
                            ? "\u06df\u06e5\u06e3" : "\u06e8\u06e1\u06e8");
                    listVisibility = 0;
                    continue;
                case 1753601:
                    // Marks the run as successful; case 1749699 and the pending publish step
                    // branch on this flag.
                    result = true;
                    state = (FlowController.depth | StringDecoder.limit) + 1749786;
                    continue;
                case 1753633:
                    // listView must already be epgRecycler (assigned in case 1748616), and setting
                    // rowView here is what lets case 1750819 update the row afterwards.
                    listView.setVisibility(listVisibility);
                    rowView = bottomRow;
                    state = ActivityFlags.branch("\u06e3\u06df\u06e6");
                    continue;
                case 1753693:
                    // + binds tighter than |: with depth 14 and phase 0 this gives 14 | 158 = 158,
                    // which is non-negative, so ActivityFlags.branch is chosen.
                    if ((FlowController.depth | ActivityFlags.phase + 158) >= 0) {
                        state = ActivityFlags.branch("\u06e8\u06e1\u06df");
                    } else {
                        state = StringDecoder.jump("\u06df\u06e7\u06e5");
                    }
                    continue;
                case 1754628:
                    rowVisibility = rowGone;
                    if (!dim) {
                        state = (StateHelper.level | ActivityFlags.phase) ^ 0xffff2396;
                    } else {
                        state = FlowController.probe() >= 0
                                ? StringDecoder.jump("\u06e7\u06df\u06e5")
                                : LivePlayBridge.route("\u06e3\u06e8\u06e8");
                    }
                    continue;
                case 1755407:
                    state = ActivityFlags.branch("\u06e7\u06e0\u06e2");
                    continue;
                case 1755466:
                    layoutView = passwordLayout;
                    // Staging both the layout target and the row's hidden value here means every
                    // later visibility case depends on this step having run.
                    rowGone = 8;
                    if (FlowController.probe() < 0) {
                        state = ActivityFlags.branch("\u06e1\u06e5\u06df");
                    } else {
                        state = LivePlayBridge.route("\u06e8\u06e3\u06e5");
                    }
                    continue;
                case 1755494:
                    if (LivePlayBridge.queueSize() <= 0) {
                        StateHelper.level = 26;
                        state = StateHelper.select("\u06e8\u06e3\u06e0");
                    } else {
                        state = LivePlayBridge.route("\u06e1\u06e6\u06e0");
                    }
                    continue;
                // Leaves state unchanged, so an unmatched value repeats this branch on every
                // iteration.
                default:
                    continue;
            }
        }
    }
}
