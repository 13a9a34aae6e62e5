/*
 * Runs one of twenty-nine numbered shortcut tasks, picked by the integer given at construction,
 * when the object is run as a Runnable. Values 0 through 28 each call the static task of the same
 * number on ShortcutsMenuItem. Any other value reads the live URL from the HawkStore config and
 * the play mode from the HawkStore instance, then may hand the URL to PlayerLauncher. The type is
 * final, so an instance runs the same branch every time and holds no other state.
 */
package app.menu;

import app.display.HawkStore;
import app.display.PlayerLauncher;

import android.text.TextUtils;

import com.github.tvbox.osc.bean.ShortcutsMenuItem;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public final class ScrollSyncListenerB implements Runnable {
    /**
     * Selector read by run(); for example, 5 calls runTask5, while -1 or 29 falls through to the
     * live-URL branch.
     */
    public final int type;

    public ScrollSyncListenerB(int type) {
        this.type = type;
    }

    // Runs the task selected by type; any other value refreshes the live source.
    @Override
    public final void run() {
        // The cases are dense from 0 to 28, so adding a task means adding both a case here and the
        // matching static method.
        switch (this.type) {
            case 0:
                ShortcutsMenuItem.runTask0();
                break;
            case 1:
                ShortcutsMenuItem.runTask1();
                break;
            case 2:
                ShortcutsMenuItem.runTask2();
                break;
            case 3:
                ShortcutsMenuItem.runTask3();
                break;
            case 4:
                ShortcutsMenuItem.runTask4();
                break;
            case 5:
                ShortcutsMenuItem.runTask5();
                break;
            case 6:
                ShortcutsMenuItem.runTask6();
                break;
            case 7:
                ShortcutsMenuItem.runTask7();
                break;
            case 8:
                ShortcutsMenuItem.runTask8();
                break;
            case 9:
                ShortcutsMenuItem.runTask9();
                break;
            case 10:
                ShortcutsMenuItem.runTask10();
                break;
            case 11:
                ShortcutsMenuItem.runTask11();
                break;
            case 12:
                ShortcutsMenuItem.runTask12();
                break;
            case 13:
                ShortcutsMenuItem.runTask13();
                break;
            case 14:
                ShortcutsMenuItem.runTask14();
                break;
            case 15:
                ShortcutsMenuItem.runTask15();
                break;
            case 16:
                ShortcutsMenuItem.runTask16();
                break;
            case 17:
                ShortcutsMenuItem.runTask17();
                break;
            case 18:
                ShortcutsMenuItem.runTask18();
                break;
            case 19:
                ShortcutsMenuItem.runTask19();
                break;
            case 20:
                ShortcutsMenuItem.runTask20();
                break;
            case 21:
                ShortcutsMenuItem.runTask21();
                break;
            case 22:
                ShortcutsMenuItem.runTask22();
                break;
            case 23:
                ShortcutsMenuItem.runTask23();
                break;
            case 24:
                ShortcutsMenuItem.runTask24();
                break;
            case 25:
                ShortcutsMenuItem.runTask25();
                break;
            case 26:
                ShortcutsMenuItem.runTask26();
                break;
            case 27:
                ShortcutsMenuItem.runTask27();
                break;
            case 28:
                ShortcutsMenuItem.runTask28();
                break;
            default:
                String thumbnail = LivePlayActivity.cachedText;
                // Makes sure the store instance exists before its config is read.
                HawkStore.getInstance();
                String liveUrl = HawkStore.getConfig().getLiveUrl();
                // A null or empty URL ends the task without launching anything, because
                // TextUtils.isEmpty treats both the same.
                if (TextUtils.isEmpty(liveUrl)) return;

                int playMode = HawkStore.getInstance().getPlayMode();
                // Playback starts only when the stored play mode is exactly 2; mode 0 or 1, for
                // example, returns quietly after the URL check.
                if (playMode != 2) return;
                // Reached only after both checks pass, so the launcher always receives a non-empty
                // URL.
                PlayerLauncher.play(liveUrl);
                break;
        }
    }
}
