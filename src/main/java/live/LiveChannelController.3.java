/*
 * Applies small style updates to views in the live channel list: marquee scrolling on a TextView,
 * a focus-dependent background on a view, and a text colour. Each static helper loops over a
 * switch on an integer state. A case does one view operation or comparison, then picks the next
 * state from a string-keyed lookup or from arithmetic on static counters in FlowController,
 * StateHelper, ActivityFlags, LivePlayBridge and StringDecoder. Some cases also write those
 * counters, so the helpers share state with each other and with every other user of those classes.
 * None of the helpers reads its LiveChannelController argument.
 */
package live;

import display.FlowController;
import display.StringDecoder;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

/**
 * Registers as click, key and focus listener; the three final recycler fields must each be
 * assigned exactly once in every constructor.
 */
public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {

    /**
     * Static, so one timestamp is shared by every controller instance rather than kept per list.
     */
    public static long lastClickTime;
    /**
     * Public final references that can be read from outside but never reassigned after
     * construction.
     */
    public final CustomRecyclerView channelRecycler2;
    public final CustomRecyclerView channelRecycler3;
    public final CustomRecyclerView epgRecycler;

    /* ---------- 微调样式 ---------- */
    /** 把指定 TextView 设为跑马灯（若尚未设置） */
    public static void updateMarquee(LiveChannelController liveChannelController, TextView textView) {
        // 由状态值驱动的流程，每个 case 是一个步骤
        int i = LivePlayBridge.stateOf("\u06e3\u06e2\u06e8");
        // Both start null; truncateAt becomes MARQUEE and truncateAt2 the view's current setting
        // in their own cases, so the comparison in case 1754476 is only meaningful once both of
        // those cases have run.
        TextUtils.TruncateAt truncateAt = null;
        TextUtils.TruncateAt truncateAt2 = null;
        while (true) {
            String key;
            switch (i) {
                case 1747781:
                    // MARQUEE only scrolls when the TextView is also single line and selected or
                    // focused, and this helper sets neither.
                    truncateAt = TextUtils.TruncateAt.MARQUEE;
                    if ((LivePlayBridge.flagMask ^ LivePlayBridge.flagMask / 6450) <= 0) {
                        i = LivePlayBridge.stateOf("\u06e1\u06e8\u06e5");
                        continue;
                    }
                    // Worked number: with flowValue and stateValue both 0, the next state is
                    // 1752675.
                    i = FlowController.flowValue + StateHelper.stateValue + 1752675;
                    continue;
                case 1748894:
                    break;
                case 1750633:
                    if (StateHelper.stateValue / (FlowController.flowValue + 7293) != 0) {
                        key = "\u06e0\u06e3\u06e8";
                        i = StateHelper.helperStateOf(key);
                        continue;
                    }
                    i = StateHelper.stateValue % LivePlayBridge.flagMask ^ 0x1ac1c2;
                    continue;
                case 1751496:
                    // The only exit from this loop.
                    return;
                case 1753516:
                    if (FlowController.flowValue <= 0) {
                        // Writes the shared StateHelper.stateValue, which later state computations
                        // in all three helpers read.
                        StateHelper.stateValue = 34;
                        i = ActivityFlags.activityStateOf("\u06e5\u06e3");
                        continue;
                    }
                    // For any nonzero activityValue, x % x is 0, so the next state is 1750633, the
                    // case just below.
                    i = ActivityFlags.activityValue % ActivityFlags.activityValue + 1750633;
                    continue;
                case 1753544:
                    // Reads the current ellipsize first so the write can be skipped when nothing
                    // would change.
                    truncateAt2 = textView.getEllipsize();
                    if (StringDecoder.decodeAdvance() >= 0) {
                        StateHelper.helperAdvance();
                        i = StringDecoder.decodeStateOf("\u06e3\u06e2\u06e8");
                        continue;
                    }
                    key = "\u06e0\u06e3\u06e8";
                    i = StateHelper.helperStateOf(key);
                    continue;
                case 1754476:
                    // A differing value goes on through the string lookup. An equal value breaks
                    // to the post-switch step, which picks the next state without touching the
                    // view.
                    if (truncateAt2 != truncateAt) {
                        key = "\u06e7\u06e4\u06e6";
                        i = StateHelper.helperStateOf(key);
                        continue;
                    }
                    break;
                case 1754537:
                    // Applies MARQUEE, then selects one of two lookup keys by the sign of a
                    // product of shared counters.
                    textView.setEllipsize(truncateAt);
                    i = StringDecoder.decodeStateOf(StateHelper.stateValue
                            * (StringDecoder.decodeValue ^ 0xfffffb3b) <= 0 ? "\u06e7\u06e2\u06e7"
                            : "\u06e4\u06df\u06e3");
                    continue;
                default:
                    continue;
            }
            // Cases that break out of the switch land here; the next state comes from the shared
            // counters, and ActivityFlags.activityValue may first be set to 92.
            if (StringDecoder.decodeValue / (StateHelper.stateValue / -403) <= 0) {
                ActivityFlags.activityValue = 92;
                i = StateHelper.helperStateOf("\u06e5\u06e0\u06e7");
                continue;
            }
            i = ActivityFlags.activityValue + StringDecoder.decodeValue + 1752860;
        }
    }

    /** 更新焦点背景 */
    public static void updateFocusBackground(LiveChannelController liveChannelController, View view, boolean z) {
        // drawable and colorDrawable hold the two candidate backgrounds, and drawable2 holds
        // whichever one is chosen for the view.
        int i = ActivityFlags.activityStateOf("\u06e4\u06df");
        Drawable drawable = null;
        ColorDrawable colorDrawable = null;
        Drawable drawable2 = null;
        while (true) {
            String key;
            // Breaking out of checkBackground runs the flowValue test below it; breaking out of
            // chooseState skips that test and goes straight to the lookup with key already set.
            chooseState: {
                checkBackground: {
                    String caseKey;
                    switch (i) {
                        case 56443:
                            // flowValue ^ flowValue is 0, so this always moves on to 1750625, the
                            // case that tests the focus flag.
                            i = (FlowController.flowValue ^ FlowController.flowValue) + 1750625;
                            continue;
                        case 56446:
                            break checkBackground;
                        case 56476:
                            break;
                        case 1746756:
                            // Takes the background from a static field on LivePlayActivity, so
                            // every view is compared against the same instance by reference in
                            // case 1753450.
                            drawable = LivePlayActivity.backgroundDrawable;
                            if ((StringDecoder.decodeValue ^ (FlowController.flowValue ^ 0x1dcf)) >= 0) {
                                FlowController.flowReset();
                                i = FlowController.flowStateOf("\u06e1\u06e4\u06e1");
                                continue;
                            }
                            caseKey = "\u06e8\u06e5\u06e2";
                            i = LivePlayBridge.stateOf(caseKey);
                            continue;
                        case 1746812:
                            // Holds the highlight drawable from LivePlayActivity; case 1746850
                            // later copies it into drawable2.
                            colorDrawable = LivePlayActivity.highlightDrawable;
                            if (StateHelper.helperAdvance() <= 0) {
                                ActivityFlags.activityValue = 33;
                            }
                            i = FlowController.flowStateOf("\u06df\u06e4\u06e7");
                            continue;
                        case 1746849:
                            if (StateHelper.stateValue * (ActivityFlags.activityValue + 6156) <= 0) {
                                StateHelper.helperAdvance();
                                i = FlowController.flowStateOf("\u06e3\u06e2\u06e0");
                                continue;
                            }
                            i = StateHelper.stateValue + FlowController.flowValue + 1749945;
                            continue;
                        case 1746850:
                            if (FlowController.flowValue <= 0) {
                                FlowController.flowReset();
                                drawable2 = colorDrawable;
                                caseKey = "\u06e5\u06e8\u06e3";
                                i = LivePlayBridge.stateOf(caseKey);
                                continue;
                            }
                            i = StringDecoder.decodeValue ^ LivePlayBridge.flagMask ^ 0xffe53ff2;
                            drawable2 = colorDrawable;
                            continue;
                        case 1747898:
                            // If neither selection case has run yet, drawable2 is still null and
                            // this call removes the view's background.
                            view.setBackground(drawable2);
                            if (ActivityFlags.activityAdvance() >= 0) {
                                // Writes the shared StringDecoder.decodeValue, which the other
                                // helpers' state arithmetic also reads.
                                StringDecoder.decodeValue = 79;
                                i = StringDecoder.decodeStateOf("\u06e4\u06e2");
                                continue;
                            }
                            caseKey = "\u06e5\u06e8\u06e3";
                            i = LivePlayBridge.stateOf(caseKey);
                            continue;
                        // Both states share this block; the sign of decodeValue picks the lookup
                        // key, and only the non-negative side advances ActivityFlags.
                        case 1748766:
                        case 1751746:
                            {
                                String branchKey;
                                if (StringDecoder.decodeValue >= 0) {
                                    ActivityFlags.activityAdvance();
                                    branchKey = "\u06df\u06e0\u06df";
                                } else {
                                    branchKey = "\u06e6\u06e0\u06e4";
                                }
                                i = StateHelper.helperStateOf(branchKey);
                                continue;
                            }
                        case 1749574:
                            // f | f equals f, so the next state is flowValue + 55445.
                            i = (FlowController.flowValue | FlowController.flowValue) + 55445;
                            continue;
                        case 1750625:
                            // The focus flag is tested only here: true continues through a
                            // computed state, false breaks to the post-switch step.
                            if (z) {
                                if (StateHelper.stateValue <= 0) {
                                    ActivityFlags.activityAdvance();
                                    i = LivePlayBridge.stateOf("\u06e4\u06e7\u06e5");
                                    continue;
                                }
                                i = FlowController.flowValue % ActivityFlags.activityValue + 1746483;
                                continue;
                            }
                            break;
                        case 1752736:
                            return;
                        case 1753450:
                            // Reference comparison: the view's current background is compared with
                            // drawable2 by reference, so an equal drawable that is a different
                            // instance still counts as a change.
                            if (view.getBackground() != drawable2) {
                                if (LivePlayBridge.flagMask - (StateHelper.stateValue ^ 0x1acb) >= 0) {
                                    StateHelper.helperAdvance();
                                    i = LivePlayBridge.stateOf("\u06e8\u06e5\u06e2");
                                    continue;
                                }
                                key = "\u06e0\u06e7\u06e1";
                                break chooseState;
                            }
                            // The background is already the chosen drawable, so this pass skips
                            // setBackground and goes to the flowValue test.
                            break checkBackground;
                        case 1755525:
                            // d ^ d is 0, so the next state is 0x1aa7a1, which is 1746849, after
                            // drawable2 takes the background drawable.
                            i = StringDecoder.decodeValue ^ StringDecoder.decodeValue ^ 0x1aa7a1;
                            drawable2 = drawable;
                            continue;
                        default:
                            continue;
                    }
                    // Reached from case 56476 and from the unfocused branch; the next state
                    // depends on the sign of a product of shared counters.
                    if (FlowController.flowValue * (StateHelper.stateValue + 3108) <= 0) {
                        StateHelper.helperAdvance();
                        i = StringDecoder.decodeStateOf("\u06e3\u06e7\u06e4");
                        continue;
                    }
                    i = StringDecoder.decodeValue + LivePlayBridge.flagMask + 1746658;
                    continue;
                }
                // Reached when no background write is needed; it picks between a direct lookup and
                // advancing ActivityFlags before the lookup.
                if (FlowController.flowValue / (FlowController.flowValue ^ 0xfffff8b1) == 0) {
                    i = FlowController.flowStateOf("\u06e5\u06e8\u06e3");
                    continue;
                }
                ActivityFlags.activityAdvance();
                key = "\u06e7\u06e4";
            }
            // Shared lookup for every path that set key inside chooseState.
            i = FlowController.flowStateOf(key);
        }
    }

    /** 统一更新文字颜色 */
    public static void updateTextColor(LiveChannelController liveChannelController, TextView textView, int i) {
        // In this helper the int parameter i is the colour, so the loop keeps its own variable
        // named state.
        int state = ActivityFlags.activityStateOf("\u06e8\u06e6\u06df");
        while (true) {
            String key;
            switch (state) {
                // The only exit from this loop.
                case 56296:
                    return;
                case 56382:
                    if (ActivityFlags.activityValue / (StateHelper.stateValue - 1714) != 0) {
                        key = "\u06e8\u06e8\u06e6";
                        break;
                    }
                    state = StateHelper.stateValue % ActivityFlags.activityValue + 1755475;
                    continue;
                case 1748613:
                    // i is a packed ARGB colour int, applied as given with no conversion.
                    textView.setTextColor(i);
                    if (LivePlayBridge.flagMask % (LivePlayBridge.flagMask | 0xffffed22) <= 0) {}
                    state = StringDecoder.decodeStateOf("\u06df\u06e7");
                    continue;
                case 1753608:
                    // Compares the colour currently in use, so an unchanged colour skips the
                    // write.
                    if (textView.getCurrentTextColor() != i) {
                        if ((LivePlayBridge.flagMask ^ (StateHelper.stateValue | 0xffffe07c)) >= 0) {
                            // Advances the bridge counter before the lookup, which changes the
                            // values that later state computations read.
                            LivePlayBridge.bridgeAdvance();
                            state = ActivityFlags.activityStateOf("\u06e2\u06e0");
                            continue;
                        }
                        key = "\u06e1\u06df\u06e3";
                        break;
                    }
                    // 颜色相同：直接进入下一步
                case 1754561:
                    // Next state is a three-way XOR of flagMask, stateValue and a constant.
                    state = LivePlayBridge.flagMask ^ StateHelper.stateValue ^ 0xdbd2;
                    continue;
                case 1755553:
                    // A non-negative combination of activityValue and flagMask leads to a lookup;
                    // otherwise the next state is decodeValue + 1754247, since d | d equals d.
                    state = (ActivityFlags.activityValue | LivePlayBridge.flagMask * 6074) >= 0
                            ? LivePlayBridge.stateOf("\u06e1\u06df\u06e3")
                            : (StringDecoder.decodeValue | StringDecoder.decodeValue) + 1754247;
                    continue;
                default:
                    continue;
            }
            // Cases that set key and break from the switch all continue through this ActivityFlags
            // lookup.
            state = ActivityFlags.activityStateOf(key);
        }
    }
}
