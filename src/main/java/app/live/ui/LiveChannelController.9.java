/*
 * Shows one channel's details in an overlay panel. The entry at the given position in the channel
 * list supplies the title and the info line. A body is built from the entry's start and end texts
 * plus text decoded from encodedTable. The panel is switched between View.GONE and View.VISIBLE,
 * and a hide task is rescheduled on the handler for five seconds later. showItem runs as a loop
 * over an integer state: each case does one step, then picks the next state from static counters
 * in StateHelper, LivePlayBridge, FlowController and ActivityFlags, some of which it also writes,
 * so the order of steps follows those shared values.
 */
package app.live.ui;

import app.display.AppHolder;
import app.display.FlowController;
import app.display.StringDecoder;
import app.list.holder.ChannelNavigator;
import app.menu.TextHolder;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.ui.activity.ActivityFlags;

public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    // UI View 引用
    public final TextView infoText;

    // 频道数据
    public final ChannelNavigator channelData;

    // 标题相关
    public final TextView titleTextView;

    /**
     * Overlay panel whose visibility showItem checks and sets, using 0 for View.VISIBLE and 8 for
     * View.GONE.
     */
    public final LinearLayout panel;

    /**
     * Receives the text assembled in the local epgData buffer.
     */
    public final TextView bodyView;

    // 延迟任务
    public final DelayedHideTask hideTask;

    /**
     * Handler on which hideTask is removed and re-posted; showItem copies it into a local before
     * use.
     */
    public final Handler handler;

    public static boolean overlayShown;

    // 编码字符串表
    private static final short[] encodedTable;

    /**
     * 显示指定位置的频道信息：填充文本、切换面板可见性，并重新安排延迟任务。
     * 流程由状态值驱动。
     */
    public final void showItem(int position) {
        // The entry state comes from StateHelper.stateFor on an encoded key. Each later state is a
        // case label below, reached either through a jump helper or through arithmetic on the
        // shared counters.
        int state = StateHelper.stateFor("\u06e1\u06e5\u06df");
        // These locals start null and are filled by their own cases, so a case that uses one
        // relies on the dispatch having visited the assigning case first, or it throws
        // NullPointerException.
        StringBuilder epgData = null;
        TextHolder channel = null;
        TextView bodyView = null;
        Handler handler = null;
        DelayedHideTask delay = null;
        // The loop ends only through the return in case 1755460.
        while (true) {
            String key;
            switch (state) {
                // Leaves the switch so the fallback after it computes the next state.
                case 56295:
                    break;
                case 1746687:
                    bodyView = this.bodyView;
                    // A positive index derives the next state from index divided by
                    // StringDecoder.SCALE; otherwise StateHelper.state is set to 12 and a decoded
                    // jump is taken.
                    if (LivePlayBridge.index <= 0) {
                        StateHelper.state = 12;
                        state = StringDecoder.decodeJump("\u06e6\u06e8\u06e0");
                        continue;
                    }
                    state = LivePlayBridge.index / StringDecoder.SCALE ^ 0xffe53a55;
                    continue;
                case 1746689:
                    // channel must already hold the entry fetched for position.
                    infoText.setText(channel.activity);
                    if (FlowController.count % (StringDecoder.SCALE + 1231) <= 0) {
                        StateHelper.state = 91;
                        state = StateHelper.stateFor("\u06e8\u06e4\u06e5");
                        continue;
                    }
                    key = "\u06df\u06df\u06df";
                    state = LivePlayBridge.jump(key);
                    continue;
                case 1746877:
                    titleTextView.setText(channel.title);
                    if (StateHelper.state - (StateHelper.state - 2888) <= 0) {
                        LivePlayBridge.index = 31;
                        state = ActivityFlags.jump("\u06e7\u06e2\u06e6");
                        continue;
                    }
                    state = StateHelper.stateFor("\u06e6\u06e1\u06e7");
                    continue;
                case 1747715:
                    delay = hideTask;
                    if (StateHelper.pending() <= 0) {
                        StateHelper.state = 81;
                        state = StringDecoder.decodeJump("\u06e3\u06e4\u06e7");
                        continue;
                    }
                    state = 0x1ab7a0 ^ StringDecoder.SCALE + StateHelper.state;
                    continue;
                case 1747717:
                    // A panel that is not GONE takes a decoded jump, while a GONE panel takes the
                    // arithmetic route on index and count.
                    if (panel.getVisibility() != 8) {
                        state = StringDecoder.decodeJump("\u06e3\u06e4\u06e7");
                        continue;
                    }
                    state = LivePlayBridge.index % FlowController.count + 1754704;
                    continue;
                case 1747745:
                    // Re-arms the hide task to run 5000 ms, five seconds, after this call.
                    handler.postDelayed(delay, 5000L);
                    if (LivePlayBridge.index + (StringDecoder.SCALE - 771) >= 0) {
                        state = ActivityFlags.jump("\u06e0\u06e1\u06e6");
                        continue;
                    }
                    state = LivePlayBridge.jump("\u06e8\u06e3\u06df");
                    continue;
                case 1748736:
                    if ((ActivityFlags.flagA ^ StringDecoder.SCALE / 4107) >= 0) {
                        FlowController.count = 45;
                        state = StringDecoder.decodeJump("\u06e8\u06e5\u06e1");
                        continue;
                    }
                    state = StringDecoder.decodeJump("\u06e1\u06e5\u06df");
                    continue;
                case 1748795:
                    // When fitViewWidths returns false the switch is left and the fallback after
                    // it chooses the next state.
                    if (AppHolder.getInstance().fitViewWidths()) {
                        if (LivePlayBridge.check() <= 0) {
                            state = StateHelper.stateFor("\u06e6\u06e1\u06e7");
                            continue;
                        }
                        state = LivePlayBridge.index - StringDecoder.SCALE + 1747434;
                        continue;
                    }
                    break;
                case 1748866:
                    // position indexes channelRecycler directly, so it must be within that list's
                    // bounds, and the element must be a TextHolder or the cast throws
                    // ClassCastException.
                    channel = (TextHolder) channelData.channelRecycler.get(position);
                    if (StateHelper.pending() <= 0) {
                        ActivityFlags.tick();
                        key = "\u06df\u06df\u06df";
                        state = LivePlayBridge.jump(key);
                        continue;
                    }
                    state = StateHelper.stateFor("\u06df\u06df\u06e1");
                    continue;
                case 1749789:
                    bodyView.setText(epgData.toString());
                    if (FlowController.count % (LivePlayBridge.index * -2913) <= 0) {
                        FlowController.advance();
                        state = ActivityFlags.jump("\u06e1\u06e3\u06e2");
                        continue;
                    }
                    // Because s - s is always 0, this is 0 ^ 0x1aa7bd = 1746877, the case that
                    // sets the title.
                    state = StateHelper.state - StateHelper.state ^ 0x1aa7bd;
                    continue;
                case 1750694:
                    // Hides the panel with View.GONE.
                    panel.setVisibility(8);
                    state = LivePlayBridge.index + LivePlayBridge.index ^ 0x1acf5b;
                    continue;
                case 1750788:
                    // Removing any pending run of the hide task means a later postDelayed leaves
                    // only one scheduled hide, so an earlier call cannot hide the panel inside the
                    // new five-second window.
                    handler.removeCallbacks(delay);
                    if (StateHelper.state <= 0) {
                        FlowController.advance();
                        state = LivePlayBridge.jump("\u06e8\u06e3\u06df");
                        continue;
                    }
                    key = "\u06e0\u06e2\u06e3";
                    state = LivePlayBridge.jump(key);
                    continue;
                case 1750819:
                    state = StateHelper.state + LivePlayBridge.index ^ 0x1ac75b;
                    continue;
                case 1751587:
                // Both labels share one transition.
                case 1753447:
                    state = LivePlayBridge.index % FlowController.count + 1754704;
                    continue;
                case 1751772:
                    epgData.append(channel.startText);
                    if (StringDecoder.probe() >= 0) {
                        LivePlayBridge.index = 68;
                        state = ActivityFlags.jump("\u06e6\u06e0\u06e1");
                        continue;
                    }
                    state = FlowController.count * StateHelper.state + 953081;
                    continue;
                case 1753484:
                    // A panel that is not VISIBLE takes a decoded jump, first setting flagA to 98
                    // when flagA is non-negative.
                    if (panel.getVisibility() != 0) {
                        if (ActivityFlags.flagA >= 0) {
                            ActivityFlags.flagA = 98;
                        }
                        state = LivePlayBridge.jump("\u06e7\u06e2\u06e1");
                        continue;
                    }
                    state = LivePlayBridge.index % FlowController.count + 1754704;
                    continue;
                case 1753694:
                    epgData.append(channel.endText);
                    if (FlowController.advance() >= 0) {
                        StateHelper.pending();
                        state = StringDecoder.decodeJump("\u06e7\u06e4\u06e7");
                        continue;
                    }
                    state = StringDecoder.decodeJump("\u06e2\u06e6\u06e1");
                    continue;
                case 1754470:
                    // Shows the panel with View.VISIBLE.
                    panel.setVisibility(0);
                    state = ActivityFlags.flagA - LivePlayBridge.index ^ 0xffe54d31;
                    continue;
                case 1754475:
                    // Appends text decoded from the private static encodedTable.
                    epgData.append(ActivityFlags.decodeString(encodedTable, 84, 1, 3130));
                    state = FlowController.count + FlowController.count + 1751698;
                    continue;
                case 1754538:
                    // Creates the body buffer seeded with decoded text from the same table; the
                    // append cases need it to exist first.
                    epgData = new StringBuilder(LivePlayBridge.decodeString(encodedTable, 79, 5, 1883));
                    state = StateHelper.state / StringDecoder.SCALE + 1751773;
                    continue;
                case 1755460:
                    // Sole exit of showItem.
                    return;
                case 1755497:
                    handler = this.handler;
                    if (ActivityFlags.flagA % (ActivityFlags.flagA + 6524) >= 0) {
                        StateHelper.state = 82;
                        state = ActivityFlags.jump("\u06df\u06df\u06e1");
                        continue;
                    }
                    // index % index is 0 for any nonzero index, so with index 7 the sum is 0 +
                    // 1747715 and control goes to the case that caches hideTask; an index of 0
                    // makes the modulo throw ArithmeticException.
                    state = LivePlayBridge.index % LivePlayBridge.index + 1747715;
                    continue;
                default:
                    continue;
            }
            // Fallback for every case that breaks: a non-positive sum of LivePlayBridge.index and
            // StateHelper.state % 8969 picks one decoded jump, otherwise the other.
            state = LivePlayBridge.index + StateHelper.state % 8969 <= 0
                    ? LivePlayBridge.jump("\u06e0\u06e1\u06e1")
                    : ActivityFlags.jump("\u06e0\u06e1\u06e6");
        }
    }
}
