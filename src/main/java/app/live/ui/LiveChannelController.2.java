/*
 * Answers a yes/no question about one live channel and sets a view's visibility, in loops whose
 * next state is computed from static counters shared with StateHelper, StringDecoder,
 * LivePlayBridge, ActivityFlags and FlowController. shouldShowChannel loads the group's channel
 * list from ApiSource, rejects -1 for the group or index, bounds-checks the index, and reads the
 * chosen channel's channelRecycler2 text, its panel flag and a Hawk-stored boolean. Both methods
 * read and write those shared counters, so the path taken depends on their values at call time and
 * on other code that changes them.
 */
package app.live.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiSource;
import app.display.AppHolder;
import app.display.FlowController;
import app.display.StringDecoder;
import app.menu.ChannelInfo;
import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;

/**
 * Declares the click, key and focus listener interfaces and holds a dialog, a layout and a shared
 * overlay flag beside its two static helpers.
 */
public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {

    /**
     * Passed to ActivityFlags.decodeKey with 31, 4 and 1922 to build the key of the Hawk boolean
     * read in shouldShowChannel.
     */
    private static final short[] encodedTable;
    public LiveChannelDialog dialog;
    /**
     * Static, so every controller instance shares one value; it starts false.
     */
    public static boolean overlayShown = false;
    /**
     * Final, so each controller keeps the same layout for its whole life.
     */
    public final LinearLayout channelLayout;

    /**
     * Returns isChannelOnlyMode, which starts false and only changes in state 1754474, where it
     * takes showChannel's value. showChannel only becomes true in state 56475, so a path that
     * skips either state returns false.
     */
    public static boolean shouldShowChannel(int group, int channelIndex) {
        boolean isChannelOnlyMode = false;
        boolean showChannel = false;
        // Flattened state machine: every case picks the next state from opaque counters.
        int state = StringDecoder.lookup("\u06df\u06e2\u06e7");
        // Replaced in state 1753694 by the settings' rowAdapter value, then used as the default
        // when the Hawk key is absent.
        boolean hasPanel = false;
        ArrayList<ChannelInfo> channels = null;
        ChannelInfo channel = null;
        ChannelInfo channelInfo = null;
        while (true) {
            switch (state) {
                case 56475:
                    // The only place showChannel turns true; state 1754474 later copies it into
                    // the return value.
                    showChannel = true;
                    if (LivePlayBridge.mode <= 0) {
                        StateHelper.step();
                        state = StateHelper.transition("\u06e8\u06e8");
                    } else {
                        state = StateHelper.transition("\u06e7\u06e2\u06e5");
                    }
                    continue;
                case 56576:
                    if ((StateHelper.counter | LivePlayBridge.mode ^ 2120) > 0) {
                        state = StringDecoder.lookup("\u06e1\u06e6\u06e7");
                    } else {
                        StringDecoder.limit = 5;
                        state = LivePlayBridge.jumpTo("\u06e3\u06e1\u06df");
                    }
                    continue;
                case 1746788:
                    // The list is only indexed in state 1751716, after states 1748611 and 1747656
                    // have checked the index.
                    channels = ApiSource.getInstance().channelRecycler3(group);
                    if (ActivityFlags.index >= 0) {
                        state = FlowController.stateOf("\u06e0\u06df\u06e1");
                    } else {
                        state = LivePlayBridge.jumpTo("\u06e3\u06e5\u06e0");
                    }
                    continue;
                case 1747650:
                    // A non-empty channelRecycler2 and an empty one go to different states; an
                    // empty one leads to the same counter-based state as a null channelInfo.
                    if (!TextUtils.isEmpty(channelInfo.channelRecycler2)) {
                        state = LivePlayBridge.jumpTo("\u06e6\u06e8\u06e0");
                    } else {
                        state = StateHelper.counter * StringDecoder.limit + 2268458;
                    }
                    continue;
                case 1747656:
                    // Only an index below size() continues to the lookup. When step() is positive,
                    // index - index + 1751716 is always 1751716, the state that calls
                    // channels.get(channelIndex).
                    if (channels.size() > channelIndex) {
                        if (StateHelper.step() <= 0) {
                            StateHelper.counter = 19;
                            state = StringDecoder.lookup("\u06e0\u06e3\u06e0");
                        } else {
                            state = ActivityFlags.index - ActivityFlags.index + 1751716;
                        }
                    } else if ((StateHelper.counter | LivePlayBridge.mode ^ 2120) > 0) {
                        state = StringDecoder.lookup("\u06e1\u06e6\u06e7");
                    } else {
                        StringDecoder.limit = 5;
                        state = LivePlayBridge.jumpTo("\u06e3\u06e1\u06df");
                    }
                    continue;
                case 1747773:
                case 1747837:
                    // x ^ x is always 0, so both cases always land on 1751563, the return state.
                    state = (FlowController.flowValue ^ FlowController.flowValue) + 1751563;
                    continue;
                case 1748611:
                    // An index of -1 never reaches the list lookup.
                    if (channelIndex != -1) {
                        state = LivePlayBridge.jumpTo("\u06e0\u06df\u06e7");
                    } else if ((StateHelper.counter | LivePlayBridge.mode ^ 2120) > 0) {
                        state = StringDecoder.lookup("\u06e1\u06e6\u06e7");
                    } else {
                        StringDecoder.limit = 5;
                        state = LivePlayBridge.jumpTo("\u06e3\u06e1\u06df");
                    }
                    continue;
                case 1748647:
                case 1748796:
                    state = StateHelper.counter * StringDecoder.limit + 2268458;
                    continue;
                case 1748828:
                    // The channel's panel flag picks between a computed state and a jumpTo target.
                    if (channelInfo.panel) {
                        state = ActivityFlags.index + LivePlayBridge.mode ^ 0x1ac1a0;
                    } else {
                        state = LivePlayBridge.jumpTo("\u06e5\u06e0");
                    }
                    continue;
                case 1748834:
                    if (StringDecoder.check() >= 0) {
                        StringDecoder.limit = 59;
                        state = ActivityFlags.go("\u06e7\u06e5\u06e3");
                    } else {
                        state = ActivityFlags.index % ActivityFlags.index + 1750535;
                    }
                    continue;
                case 1749825:
                    isChannelOnlyMode = false;
                    if (FlowController.flowValue <= 0) {
                        state = ActivityFlags.go("\u06e5\u06df\u06e8");
                    } else {
                        state = StateHelper.transition("\u06e4\u06e1\u06e8");
                    }
                    continue;
                case 1750535:
                    if ((LivePlayBridge.mode | StringDecoder.limit + 7172) <= 0) {
                        StringDecoder.check();
                        state = FlowController.stateOf("\u06e0\u06e5\u06e2");
                    } else {
                        // limit % limit is 0 for any nonzero limit, so the state becomes 1753512,
                        // the null check on channelInfo.
                        state = StringDecoder.limit % StringDecoder.limit + 1753512;
                    }
                    // channelInfo is cleared after the next state is chosen, so 1753512 then takes
                    // its null branch unless a later state assigns it again.
                    channelInfo = null;
                    continue;
                case 1750718:
                    // A group of -1 is rejected before any lookup depends on it.
                    if (group != -1) {
                        if (FlowController.flowValue / (StringDecoder.limit % 5831) >= 0) {
                            state = StateHelper.transition("\u06e1\u06e0\u06e6");
                        } else {
                            state = ActivityFlags.index - FlowController.flowValue + 1750334;
                        }
                    } else if ((StateHelper.counter | LivePlayBridge.mode ^ 2120) > 0) {
                        state = StringDecoder.lookup("\u06e1\u06e6\u06e7");
                    } else {
                        StringDecoder.limit = 5;
                        state = LivePlayBridge.jumpTo("\u06e3\u06e1\u06df");
                    }
                    continue;
                case 1751524:
                    state = LivePlayBridge.jumpTo("\u06e7\u06e5\u06e3");
                    continue;
                case 1751563:
                    // The only exit of the loop; every path that finishes must reach state
                    // 1751563.
                    return isChannelOnlyMode;
                case 1751652:
                    if (FlowController.flowValue / (FlowController.flowValue ^ 0xffffd970) != 0) {
                        LivePlayBridge.reset();
                        state = StringDecoder.lookup("\u06e6\u06e3\u06df");
                    } else {
                        state = StringDecoder.lookup("\u06df\u06e2\u06e7");
                    }
                    continue;
                case 1751716:
                    // Safe to index here only because state 1747656 checked size() > channelIndex
                    // and 1748611 rejected -1.
                    channel = channels.get(channelIndex);
                    if ((ActivityFlags.index ^ StateHelper.counter / -2390) >= 0) {
                        StringDecoder.check();
                        state = StateHelper.transition("\u06e7\u06e2\u06e5");
                    } else {
                        state = 1755163 + ActivityFlags.index % StateHelper.counter;
                    }
                    continue;
                case 1752462:
                    // If the stored flag is false the path goes to a looked-up state; if true, or
                    // absent while hasPanel is true, it goes to the counter-based state.
                    if (!Hawk.get(ActivityFlags.decodeKey(encodedTable, 31, 4, 1922), Boolean.valueOf(hasPanel)).booleanValue()) {
                        state = StringDecoder.lookup("\u06e1\u06e6\u06e1");
                    } else {
                        state = StateHelper.counter * StringDecoder.limit + 2268458;
                    }
                    continue;
                case 1752676:
                case 1754565:
                    if (ActivityFlags.index >= 0) {
                        ActivityFlags.advance();
                        state = ActivityFlags.go("\u06e8\u06e5");
                    } else {
                        state = (FlowController.flowValue ^ StateHelper.counter) + 1753315;
                    }
                    continue;
                case 1752678:
                    state = LivePlayBridge.jumpTo("\u06e5\u06e0");
                    continue;
                case 1753512:
                    if (channelInfo != null) {
                        state = (ActivityFlags.index | LivePlayBridge.mode) ^ 0xffe555f9;
                    } else {
                        state = StateHelper.counter * StringDecoder.limit + 2268458;
                    }
                    continue;
                case 1753572:
                    if (StringDecoder.limit / (StateHelper.counter | 0xfffffb8b) != 0) {
                        StateHelper.counter = 76;
                        state = LivePlayBridge.jumpTo("\u06e5\u06e0");
                    } else {
                        state = StateHelper.transition("\u06e1\u06e5\u06e0");
                    }
                    continue;
                case 1753694:
                    // Read from the app settings just before the Hawk lookup that uses it as the
                    // default.
                    hasPanel = AppHolder.getSettings().rowAdapter;
                    state = 1751463 + (StateHelper.counter | FlowController.flowValue);
                    continue;
                case 1754438:
                    // mode / mode is 1 for any nonzero mode, so the state becomes 1751524, which
                    // then jumps by lookup.
                    state = LivePlayBridge.mode / LivePlayBridge.mode + 1751523;
                    // channelInfo takes the channel fetched in state 1751716; the later
                    // channelRecycler2 and panel checks read it.
                    channelInfo = channel;
                    continue;
                case 1754474:
                    if (StateHelper.counter <= 0) {
                        ActivityFlags.advance();
                        state = ActivityFlags.go("\u06df\u06e2\u06e7");
                    } else {
                        state = ActivityFlags.go("\u06e8\u06e6\u06e8");
                    }
                    // The copy happens after the next state is chosen, on both branches, so the
                    // returned value matches showChannel at this point.
                    isChannelOnlyMode = showChannel;
                    continue;
                case 1755341:
                    if (FlowController.flowValue + LivePlayBridge.mode % 6527 <= 0) {
                        state = StateHelper.transition("\u06e4\u06e1\u06e8");
                    } else {
                        state = ActivityFlags.index - StateHelper.counter + 1751353;
                    }
                    continue;
                case 1755562:
                    state = StringDecoder.lookup("\u06e0\u06e5\u06e2");
                    continue;
                default:
            }
        }
    }

    /**
     * setVisibility is only called in state 1749763. State 56479 first compares the view's current
     * visibility with the requested one, so an unchanged value can return without calling
     * setVisibility.
     */
    public static void applyVisibility(View view, int visibility) {
        int state = FlowController.stateOf("\u06e5\u06e4");
        while (true) {
            switch (state) {
                case 1749763:
                    // After the call, the next state depends on StateHelper.step(), not on the
                    // view.
                    view.setVisibility(visibility);
                    if (StateHelper.step() > 0) {
                        state = LivePlayBridge.jumpTo("\u06e2\u06e7\u06e7");
                    } else {
                        LivePlayBridge.reset();
                        state = StateHelper.transition("\u06e5\u06e6\u06df");
                    }
                    continue;
                case 1749826:
                    return;
                case 1752647:
                    // counter / counter is 1 for any nonzero counter, so the state becomes
                    // 1749826, the return.
                    state = StateHelper.counter / StateHelper.counter + 1749825;
                    continue;
                case 1752670:
                    if (StringDecoder.limit % (FlowController.flowValue % 8599) >= 0) {
                        StringDecoder.check();
                        state = LivePlayBridge.jumpTo("\u06e1\u06e2\u06e1");
                    } else {
                        // mode % mode is 0 for any nonzero mode, so this branch always reaches
                        // 56479, the visibility comparison.
                        state = LivePlayBridge.mode % LivePlayBridge.mode + 56479;
                    }
                    continue;
                case 56479:
                    // Equal visibility goes through counter / counter + 1749825, which is 1749826,
                    // the return, so a view already in the requested state is left untouched.
                    if (view.getVisibility() != visibility) {
                        if (StringDecoder.check() >= 0) {
                            LivePlayBridge.mode = 38;
                            state = LivePlayBridge.jumpTo("\u06e5\u06e5\u06e7");
                        } else {
                            state = LivePlayBridge.mode + FlowController.flowValue + 1747972;
                        }
                    } else {
                        // Same sum as in state 1752647: 1749826 whenever counter is nonzero.
                        state = StateHelper.counter / StateHelper.counter + 1749825;
                    }
                    continue;
                default:
            }
        }
    }
}
