/*
 * Controls the live-play side panels: it switches visibility and backgrounds of the group, channel
 * and EPG layouts, and starts playback of a channel chosen by group, source and channel index.
 * Each method is a loop over an integer state. A switch picks the case for the current state, and
 * that case does at most one UI step. The next state then comes from a stateOf call on a token, or
 * from arithmetic on the static counters of StateHelper, LivePlayBridge, ReflectionBridge,
 * ObjectCasts and ActivityFlags. All three methods read and change those counters, so the path a
 * call takes depends on what earlier calls left in them.
 */
package app.live.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.display.DrawableRes;
import app.display.HawkStore;
import app.display.ObjectCasts;
import app.display.ReflectionBridge;
import app.list.holder.ChannelGroup;
import app.menu.LiveSource;
import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import java.util.ArrayList;

// Handles the visibility and background state of the group and channel layouts, and plays the
// channel at a given position of a group.
public final class LiveChannelController implements View.OnClickListener,
        View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Set to true by showGroupEpgLayout; being static, one flag is shared by every controller
     * instance.
     */
    public static boolean listOneLocked;

    public static boolean overlayShown;

    /**
     * 直播播放页面对象
     */
    public final LivePlayActivity activity;

    public final LinearLayout dividerLayout;

    public final LinearLayout channelLayout;

    /**
     * Left-hand group column; updateChannelGroupLeftLayout shows it on one branch and hides it on
     * another, and showGroupEpgLayout always hides it on its way to the EPG view.
     */
    public final LinearLayout channelGroupLeftLayout;

    /**
     * Given the bgChannelLayout2 drawable when showGroupEpgLayout switches to the EPG view.
     */
    public final LinearLayout channelLayout2;

    /**
     * Made visible with the bgButton background in the EPG view.
     */
    public final LinearLayout groupEpgLayout;

    /**
     * Made visible with the bgChannelGroupLeft background in the EPG view.
     */
    public final LinearLayout groupEpgTextLayout;

    public final TextView bodyView;

    /**
     * 频道分组适配器
     */
    public final ChannelGroup listAdapter;

    /**
     * Hidden when the EPG view is shown.
     */
    public final LinearLayout currentDate;

    /**
     * Made visible when the EPG view is shown.
     */
    public final LinearLayout groupLayout;

    /**
     * 根据播放类型和分组数量切换左侧分组布局的显示
     */
    public final void updateChannelGroupLeftLayout() {
        // The method leaves only through the return case; a state that matches no case loops again
        // unchanged, so every computed state must reach a case for the call to finish.
        int stageGuard = StateHelper.stateOf("\u06e0\u06e1");
        while (true) {
            String token;
            // Breaking out of nextState resolves token through ActivityFlags.stateOf; breaking out
            // of resolveAlt resolves altToken through ReflectionBridge.stateOf; a plain switch
            // break falls to the counter test after the switch.
            nextState: {
                String altToken;
                resolveAlt: {
                    switch (stageGuard) {
                        case 56321:
                            titleView();
                            stageGuard = ActivityFlags.stateOf("\u06e4\u06e6\u06e8");
                            continue;
                        case 1748641:
                            // Division binds before addition, so with sequence 93, as set further
                            // down, 93 / 6487 is 0 and the test reduces to counter <= 0.
                            if (StateHelper.counter + LivePlayBridge.sequence / 6487 <= 0) {
                                stageGuard = LivePlayBridge.stateOf("\u06e6\u06e6\u06df");
                                continue;
                            }
                            token = "\u06e7\u06df\u06e4";
                            break nextState;
                        case 1748764:
                            break;
                        case 1748799:
                            {
                                String guardToken;
                                // A threshold of zero or below is reset to 37 before it is used.
                                // For threshold 37 the later divisor threshold ^ 0x934 is 2321,
                                // which is non-zero.
                                if (ObjectCasts.threshold <= 0) {
                                    ObjectCasts.threshold = 37;
                                    guardToken = "\u06df\u06e5\u06e8";
                                } else {
                                    guardToken = "\u06e0\u06e1";
                                }
                                stageGuard = LivePlayBridge.stateOf(guardToken);
                                continue;
                            }
                        case 1749855:
                            // Only a play type other than 2 goes on to the sequence test; type 2
                            // falls through to the counter test after the switch.
                            if (HawkStore.getInstance().playType() != 2) {
                                // With threshold 37 the divisor is 2321. Sequence 93 gives 93 %
                                // 2321 = 93, which is above 0, so the next state comes from the
                                // token below instead of resetting StateHelper.
                                if (LivePlayBridge.sequence % (ObjectCasts.threshold ^ 0x934) <= 0) {
                                    StateHelper.reset();
                                    stageGuard = ActivityFlags.stateOf("\u06e7\u06e5\u06e5");
                                    continue;
                                }
                                stageGuard = LivePlayBridge.stateOf("\u06e6\u06e6\u06df");
                                continue;
                            }
                            break;
                        case 1750534:
                            // Shows the left group column; division binds before XOR in the
                            // following test.
                            channelGroupLeftLayout.setVisibility(View.VISIBLE);
                            if ((StateHelper.counter ^ ReflectionBridge.offset / 8681) <= 0) {
                                stageGuard = ObjectCasts.stateOf("\u06e1\u06e0\u06e0");
                                continue;
                            }
                            altToken = "\u06e7\u06e5\u06e5";
                            break resolveAlt;
                        case 1751709:
                        case 1754380:
                            if (ActivityFlags.step() >= 0) {
                                // Pins sequence to 93, a value the sequence tests in this method
                                // then read.
                                LivePlayBridge.sequence = 93;
                                token = "\u06df\u06e6\u06e0";
                                break nextState;
                            }
                            token = "\u06e7\u06e5\u06e5";
                            break nextState;
                        case 1751718:
                            // With exactly one group, counter - counter is 0, so the next state is
                            // 0 ^ 0x1ab35f = 1749855, the play-type case. Any other group count
                            // falls to the counter test after the switch.
                            if (listAdapter.items.size() == 1) {
                                stageGuard = StateHelper.counter - StateHelper.counter ^ 0x1ab35f;
                                continue;
                            }
                            break;
                        case 1753631:
                            // Hides the left group column. With threshold 37, 37 / 2547 is 0, so
                            // the test that follows reduces to offset >= 0.
                            channelGroupLeftLayout.setVisibility(View.GONE);
                            if (ReflectionBridge.offset - ObjectCasts.threshold / 2547 >= 0) {
                                StateHelper.reset();
                                stageGuard = LivePlayBridge.stateOf("\u06e0\u06e1");
                                continue;
                            }
                            stageGuard = ObjectCasts.stateOf("\u06e1\u06e0\u06e0");
                            continue;
                        case 1754567:
                            return;
                        default:
                            continue;
                    }
                    // OR-ing sequence with itself leaves it unchanged, so a positive counter makes
                    // the next state sequence ^ 0x1ab51f.
                    if (StateHelper.counter > 0) {
                        stageGuard = (LivePlayBridge.sequence | LivePlayBridge.sequence) ^ 0x1ab51f;
                        continue;
                    }
                    altToken = "\u06e7\u06df\u06e8";
                }
                stageGuard = ReflectionBridge.stateOf(altToken);
                continue;
            }
            stageGuard = ActivityFlags.stateOf(token);
        }
    }

    /**
     * 显示分组EPG相关布局并隐藏其他布局
     */
    public final void showGroupEpgLayout() {
        // Same loop shape as above: a switch break lands on the fixed token after the switch, and
        // only the return case ends the call.
        int stageGuard = ActivityFlags.stateOf("\u06e4\u06e8\u06e6");
        while (true) {
            String token;
            String altToken;
            String fallbackToken;
            switch (stageGuard) {
                case 56388:
                    // Marks the shared static flag before the layouts change.
                    listOneLocked = true;
                    if ((StateHelper.counter | (ActivityFlags.mask | 0xffffe303)) >= 0) {
                        ActivityFlags.step();
                        stageGuard = LivePlayBridge.stateOf("\u06e0\u06e2\u06e2");
                        continue;
                    }
                    stageGuard = (ReflectionBridge.offset ^ ActivityFlags.mask) + 1746675;
                    continue;
                case 56505:
                    // Shows the group list; the following modulo divides sequence by offset ^
                    // 0x13da.
                    groupLayout.setVisibility(View.VISIBLE);
                    if (LivePlayBridge.sequence % (ReflectionBridge.offset ^ 0x13da) <= 0) {
                        break;
                    }
                    stageGuard = ReflectionBridge.stateOf("\u06e4\u06e8\u06e3");
                    continue;
                case 1746845:
                    // Sole exit from the loop.
                    return;
                case 1747744:
                    // Shows the EPG text column; a non-negative offset advances ReflectionBridge
                    // before moving on.
                    groupEpgTextLayout.setVisibility(View.VISIBLE);
                    if (ReflectionBridge.offset >= 0) {
                        ReflectionBridge.advance();
                        stageGuard = LivePlayBridge.stateOf("\u06e2\u06e6");
                        continue;
                    }
                    fallbackToken = "\u06e5\u06e7\u06e3";
                    stageGuard = ObjectCasts.stateOf(fallbackToken);
                    continue;
                case 1747812:
                    // Hides the channel list in favour of the EPG layouts.
                    channelLayout.setVisibility(View.GONE);
                    if (ActivityFlags.mask - (ActivityFlags.mask ^ 0xf0) >= 0) {
                        stageGuard = StateHelper.stateOf("\u06e5\u06df\u06e3");
                        continue;
                    }
                    altToken = "\u06e0\u06e2\u06e2";
                    stageGuard = ReflectionBridge.stateOf(altToken);
                    continue;
                case 1751775:
                    // Hides the date strip. If the counter test fails and sequence is non-zero,
                    // sequence % sequence is 0, so the next state is 0x1ac5ab = 1754539, the
                    // channelLayout2 background case.
                    currentDate.setVisibility(View.GONE);
                    if ((StateHelper.counter | ActivityFlags.mask / 7242) <= 0) {
                        StateHelper.reset();
                        fallbackToken = "\u06e6\u06df";
                        stageGuard = ObjectCasts.stateOf(fallbackToken);
                        continue;
                    }
                    stageGuard = LivePlayBridge.sequence % LivePlayBridge.sequence ^ 0x1ac5ab;
                    continue;
                case 1751778:
                    // Hides the left group column. The ternary picks between a token lookup and a
                    // value computed from threshold divided by counter.
                    channelGroupLeftLayout.setVisibility(View.GONE);
                    stageGuard = ReflectionBridge.offset - (LivePlayBridge.sequence ^ 0x12b7) >= 0
                            ? StateHelper.stateOf("\u06e7\u06e4\u06e8")
                            : ObjectCasts.threshold / StateHelper.counter ^ 0x1aab65;
                    continue;
                case 1752457:
                    // Gives the EPG text column its left-group background.
                    groupEpgTextLayout.setBackground(DrawableRes.bgChannelGroupLeft);
                    stageGuard = LivePlayBridge.stateOf("\u06e2\u06e6");
                    continue;
                case 1752705:
                    // Shows the EPG layout; the result of LivePlayBridge.tick() chooses between
                    // advancing ReflectionBridge and a token lookup.
                    groupEpgLayout.setVisibility(View.VISIBLE);
                    if (LivePlayBridge.tick() <= 0) {
                        ReflectionBridge.advance();
                        stageGuard = ObjectCasts.stateOf("\u06e0\u06e4\u06e8");
                        continue;
                    }
                    token = "\u06e6\u06df";
                    stageGuard = ReflectionBridge.stateOf(token);
                    continue;
                case 1753665:
                    // Styles the EPG layout with the button background; a threshold of zero or
                    // below ticks LivePlayBridge first.
                    groupEpgLayout.setBackground(DrawableRes.bgButton);
                    if (ObjectCasts.threshold <= 0) {
                        LivePlayBridge.tick();
                        altToken = "\u06e8\u06e3\u06e8";
                        stageGuard = ReflectionBridge.stateOf(altToken);
                        continue;
                    }
                    stageGuard = StateHelper.stateOf("\u06e5\u06df\u06e3");
                    continue;
                case 1754539:
                    // XOR binds before OR here, so the test is counter | (counter ^ 0x2399).
                    channelLayout2.setBackground(DrawableRes.bgChannelLayout2);
                    if ((StateHelper.counter | StateHelper.counter ^ 0x2399) <= 0) {
                        ActivityFlags.step();
                        token = "\u06e4\u06e8\u06e3";
                        stageGuard = ReflectionBridge.stateOf(token);
                        continue;
                    }
                    break;
                case 1755469:
                    // The divisor is sequence - 9473; a non-zero quotient steps ActivityFlags
                    // before the next lookup.
                    if (StateHelper.counter / (LivePlayBridge.sequence - 9473) != 0) {
                        ActivityFlags.step();
                        stageGuard = StateHelper.stateOf("\u06e7\u06df\u06e0");
                        continue;
                    }
                    stageGuard = (ReflectionBridge.offset | LivePlayBridge.sequence) + 1751881;
                    continue;
                default:
                    continue;
            }
            stageGuard = ReflectionBridge.stateOf("\u06e6\u06e7\u06e2");
        }
    }

    /**
     * 播放指定分组中指定位置的频道
     */
    public final void playChannelAt(int groupIndex, int sourceIndex, int channelIndex) {
        // channels and liveSource start null; the getChannels case must run before any case that
        // reads channels, and the lookup case must run before playback uses liveSource.
        int stageGuard = LivePlayBridge.stateOf("\u06e5\u06e3\u06e0");
        ArrayList channels = null;
        LiveSource liveSource = null;
        while (true) {
            String token;
            nextState: {
                String altToken;
                switch (stageGuard) {
                    case 56575:
                        // An empty list breaks to the sequence test after the switch instead of
                        // heading toward playback.
                        if (!channels.isEmpty()) {
                            if (LivePlayBridge.tick() <= 0) {
                                ReflectionBridge.advance();
                                stageGuard = StateHelper.stateOf("\u06e2\u06e1\u06e5");
                                continue;
                            }
                            // If sequence / counter is 0 (for example, sequence 93 with counter
                            // 100), the next state is 1755368, the channelIndex check.
                            stageGuard = LivePlayBridge.sequence / StateHelper.counter + 1755368;
                            continue;
                        }
                        break;
                    case 1747715:
                        // ArrayList.get throws IndexOutOfBoundsException for an index outside the
                        // list, which is why the size comparison routes toward this case.
                        liveSource = (LiveSource) channels.get(channelIndex);
                        if (ActivityFlags.mask % (StateHelper.counter * -9016) >= 0) {
                            altToken = "\u06e5\u06e3\u06e0";
                            stageGuard = LivePlayBridge.stateOf(altToken);
                            continue;
                        }
                        stageGuard = 0x1ac4b4 ^ ObjectCasts.threshold + ActivityFlags.mask;
                        continue;
                    case 1748610:
                        break;
                    case 1749638:
                        return;
                    case 1750787:
                        // Only an index below the list size heads toward the lookup: sequence /
                        // counter + 1747715 lands on 1747715 when the quotient is 0.
                        if (channels.size() > channelIndex) {
                            stageGuard = LivePlayBridge.sequence / StateHelper.counter + 1747715;
                            continue;
                        }
                        break;
                    case 1752578:
                        // Loads the channel list for the requested group and source.
                        channels = getChannels(groupIndex, sourceIndex);
                        if (ActivityFlags.step() >= 0) {
                            ReflectionBridge.advance();
                        }
                        stageGuard = ReflectionBridge.stateOf("\u06e8\u06e7");
                        continue;
                    case 1753544:
                        stageGuard = StateHelper.counter <= 0
                                ? StateHelper.stateOf("\u06e0\u06e7\u06e7")
                                : ObjectCasts.threshold ^ ActivityFlags.mask ^ 0xffe540cf;
                        continue;
                    case 1754533:
                        // Starts playback of the looked-up source with a second argument of 1.
                        activity.playChannel(liveSource, 1);
                        if (LivePlayBridge.sequence <= 0) {
                            stageGuard = LivePlayBridge.stateOf("\u06e3\u06e7\u06e7");
                            continue;
                        }
                        token = "\u06e2\u06e1\u06e5";
                        break nextState;
                    case 1755368:
                        // A channelIndex of -1 means no channel is requested; it breaks to the
                        // sequence test and never reaches the lookup.
                        if (channelIndex != -1) {
                            if (LivePlayBridge.sequence % (StateHelper.counter ^ 0x268b) <= 0) {
                                LivePlayBridge.tick();
                                stageGuard = StateHelper.stateOf("\u06e6\u06e3\u06e5");
                                continue;
                            }
                            altToken = "\u06e3\u06e7\u06e7";
                            stageGuard = LivePlayBridge.stateOf(altToken);
                            continue;
                        }
                        break;
                    default:
                        continue;
                }
                // A sequence of zero or below pins ReflectionBridge.offset to 34 before the next
                // token is chosen.
                if (LivePlayBridge.sequence <= 0) {
                    ReflectionBridge.offset = 34;
                    token = "\u06e4\u06e6\u06e3";
                } else {
                    token = "\u06e2\u06e1\u06e5";
                }
            }
            stageGuard = ActivityFlags.stateOf(token);
        }
    }

}
