/*
 * Shows the live channel dialog and runs a shortcut picked by position from a saved list. One
 * method is built as a loop over an integer state: each case does one step, and the next state
 * comes from the shared seed fields and stateOf lookups of ActivityFlags, AppHolder,
 * ReflectionBridge, LivePlayBridge and StateHelper, which some steps also change. The steps create
 * the dialog once and keep it in a field, show it, reset its selection and post the focus task.
 * They then read the stored name list from Hawk, look the name up in ShortcutsMenuItem.functionMap
 * and run the action found, and save a string built from the chosen entry.
 */
package app.live.ui;

import app.display.AppHolder;
import app.display.EntryStore;
import app.display.HawkStore;
import app.display.ReflectionBridge;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.bean.ShortcutsMenuItem;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;

public final class LiveChannelController
        implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Data that the decode helpers read by offset, length and a third number, giving the Hawk key
     * and the text pieces used in runShortcutAt.
     */
    private static final short[] encodedTable;
    public final LivePlayActivity activity;
    public final Handler handler;
    /**
     * Posted to handler each time the dialog is shown, so it runs later from the handler's queue,
     * not inside this call.
     */
    public final DelayedHideTask focusRunnable;
    public final TextView infoText;

    /**
     * Created on first need and then reused, so repeated shortcut calls share one dialog.
     */
    public LiveChannelDialog dialog;

    /**
     * 显示频道弹窗，并执行已保存快捷方式列表中指定位置对应的操作
     */
    public final void runShortcutAt(int index) {
        // Starting state; any value that no case lists re-enters the loop with state unchanged.
        int state = ActivityFlags.stateOf("\u06e3\u06e4\u06e0");
        ArrayList<String> defaultList = null;
        ArrayList<String> list = null;
        StringBuilder sb = null;
        Runnable action = null;
        // Each step picks the next one from the shared flag values.
        while (true) {
            dispatch: {
                switch (state) {
                    case 56542:
                        // Writes a fixed value back into a shared seed when it is not positive,
                        // which changes later state arithmetic in every class that reads it.
                        if (LivePlayBridge.seed <= 0) {
                            LivePlayBridge.seed = 32;
                            state = ReflectionBridge.stateOf("\u06e0\u06e8\u06e6");
                            continue;
                        }
                        state = ActivityFlags.seed / StateHelper.seed + 1751654;
                        continue;
                    case 1746781:
                        // Guards the list.get calls: an index at or beyond the stored list's size
                        // moves to another state and never reads the list.
                        if (index >= list.size()) {
                            state = LivePlayBridge.stateOf("\u06e2\u06e1\u06e4");
                            continue;
                        }
                        break dispatch;
                    case 1746817:
                        state = AppHolder.stateOf(StateHelper.seed <= 0 ? "\u06e2\u06e6\u06e8" : "\u06e3\u06e4\u06e0");
                        continue;
                    case 1747679:
                        // Appends the chosen list entry after the decoded prefix set up when sb
                        // was created.
                        sb.append(list.get(index));
                        state = (ReflectionBridge.seed ^ LivePlayBridge.seed) + 1752878;
                        continue;
                    case 1747934:
                        state = StateHelper.remaining() <= 0 ? LivePlayBridge.stateOf("\u06e8\u06df\u06e8")
                                : (ActivityFlags.seed | AppHolder.seed) + 1748658;
                        continue;
                    case 1748641:
                        HawkStore.getInstance();
                        if (ReflectionBridge.seed * (ReflectionBridge.seed + 6021) >= 0) {
                            AppHolder.seed = 81;
                            state = LivePlayBridge.stateOf("\u06e2\u06e8\u06e5");
                            continue;
                        }
                        state = ActivityFlags.stateOf("\u06e6\u06df\u06e7");
                        continue;
                    case 1748768:
                    case 1749637:
                    case 1749759:
                        // These states are the only way out of the loop, so every path ends by
                        // reaching one of them.
                        return;
                    case 1748864:
                        // Index zero takes its own state; other indexes go on to the
                        // StateHelper.remaining() test.
                        if (index == 0) {
                            state = StateHelper.stateOf("\u06e7\u06e5\u06e5");
                            continue;
                        }
                        state = StateHelper.remaining() <= 0 ? LivePlayBridge.stateOf("\u06e8\u06df\u06e8")
                                : (ActivityFlags.seed | AppHolder.seed) + 1748658;
                        continue;
                    case 1749756:
                        // Reached only when dialog is null, so the existing dialog is never
                        // replaced.
                        dialog = new LiveChannelDialog(activity);
                        if (ReflectionBridge.seed - AppHolder.seed / -6341 >= 0) {
                            ReflectionBridge.advance();
                            state = StateHelper.stateOf("\u06e7\u06e2\u06e0");
                            continue;
                        }
                        state = AppHolder.stateOf("\u06e2\u06e7\u06df");
                        continue;
                    case 1749818:
                        // Shown before its selection is reset and the focus task is posted, so
                        // both act on a visible dialog.
                        dialog.show();
                        if (LivePlayBridge.seed / (LivePlayBridge.seed + 1799) != 0) {
                            AppHolder.seed = 24;
                            state = ActivityFlags.stateOf("\u06e6\u06df\u06e7");
                            continue;
                        }
                        state = (ActivityFlags.seed ^ ActivityFlags.seed) + 1753702;
                        continue;
                    case 1749855:
                        // Stores the built string under slot 1; sb must already hold the prefix
                        // and the entry.
                        EntryStore.saveEntry(1, sb.toString());
                        state = StateHelper.stateOf("\u06e2\u06e5\u06e2");
                        continue;
                    case 1750687:
                        handler.post(focusRunnable);
                        state = AppHolder.seed - ReflectionBridge.seed + 1747227;
                        continue;
                    case 1750695:
                        // Hawk.get returns defaultList when nothing is stored under the decoded
                        // key, so a missing entry gives an empty list rather than null.
                        list = Hawk.get(ReflectionBridge.decode(encodedTable, 219, 18, 1659), defaultList);
                        state = ActivityFlags.stateOf(ReflectionBridge.seed >= 0 ? "\u06e4\u06e4\u06e6"
                                : "\u06df\u06e2\u06e0");
                        continue;
                    case 1750815:
                        // functionMap.get yields null for a name it doesn't hold; only a non-null
                        // action reaches action.run().
                        if (action != null) {
                            state = StateHelper.stateOf("\u06e8\u06e1\u06e3");
                            continue;
                        }
                        state = (ActivityFlags.seed | ReflectionBridge.seed) + 1754237;
                        continue;
                    case 1751654:
                    case 1755433:
                        state = (ActivityFlags.seed | AppHolder.seed) + 1749776;
                        continue;
                    case 1751714:
                        // A plain break leaves the switch for the shared advance step below
                        // instead of the index-dispatch block.
                        break;
                    case 1752518:
                        sb.append(LivePlayBridge.decode(encodedTable, 241, 3, 1191));
                        state = LivePlayBridge.stateOf("\u06e2\u06e8\u06e5");
                        continue;
                    case 1753422:
                        defaultList = new ArrayList<>();
                        state = LivePlayBridge.seed % StateHelper.seed ^ 0x1ac2f8;
                        continue;
                    case 1753446:
                        break dispatch;
                    case 1753569:
                        if (ReflectionBridge.seed >= 0) {
                            state = ActivityFlags.stateOf("\u06e3\u06e8\u06e4");
                            continue;
                        }
                        state = AppHolder.stateOf("\u06e3\u06e4\u06e8");
                        continue;
                    case 1753640:
                        sb = new StringBuilder(ReflectionBridge.decode(encodedTable, 237, 4, 2128));
                        if (ActivityFlags.seed / (LivePlayBridge.seed + 5720) != 0) {
                            ActivityFlags.advance();
                            state = ActivityFlags.stateOf("\u06df\u06e2\u06e0");
                            continue;
                        }
                        state = ReflectionBridge.seed - AppHolder.seed ^ 0xffe55344;
                        continue;
                    case 1753702:
                        // Resets the activity that the dialog holds to position 0 each time the
                        // dialog is shown.
                        dialog.activity.setSelection(0);
                        state = StateHelper.seed + StateHelper.seed + 1747162;
                        continue;
                    case 1754469:
                        // The saved list holds names, and each name is resolved to a Runnable
                        // through the static functionMap.
                        action = ShortcutsMenuItem.functionMap.get(list.get(index));
                        state = ActivityFlags.stateOf("\u06e3\u06e8\u06e4");
                        continue;
                    case 1754567:
                        // With a dialog already present, the break below goes to the shared
                        // advance step and skips creation.
                        if (dialog == null) {
                            if ((ReflectionBridge.seed ^ ActivityFlags.seed / 9816) >= 0) {
                                AppHolder.advance();
                                state = StateHelper.stateOf("\u06e8\u06e1\u06e3");
                                continue;
                            }
                            state = StateHelper.stateOf("\u06e2\u06e5\u06df");
                            continue;
                        }
                        break;
                    case 1755342:
                        state = (ActivityFlags.seed | ReflectionBridge.seed) + 1754237;
                        continue;
                    case 1755402:
                        // Runs the action on the calling thread, inside this call, before the loop
                        // picks its next state.
                        action.run();
                        if ((ReflectionBridge.seed | StateHelper.seed ^ 0xfffffd73) >= 0) {
                            ActivityFlags.seed = 79;
                            state = AppHolder.stateOf("\u06e6\u06e0\u06e0");
                            continue;
                        }
                        state = ActivityFlags.stateOf("\u06e7\u06e5");
                        continue;
                    default:
                        continue;
                }
                // Shared step for states that use a plain break: it moves two seeds forward and
                // picks the next state from the result.
                if (AppHolder.advance() >= 0) {
                    ReflectionBridge.advance();
                    state = AppHolder.stateOf("\u06e4\u06e4\u06e7");
                    continue;
                }
                state = ReflectionBridge.seed - StateHelper.seed ^ 0xffe54964;
                continue;
            }
            // Reached through break dispatch, for example when the index is within the list, and
            // picks one of two keys from the seed sum.
            String key;
            if (ReflectionBridge.seed + (AppHolder.seed - 415) >= 0) {
                LivePlayBridge.seed = 94;
                key = "\u06e8\u06e6\u06e1";
            } else {
                key = "\u06e7\u06e2\u06e0";
            }
            state = LivePlayBridge.stateOf(key);
        }
    }
}
