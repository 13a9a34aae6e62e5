/*
 * Handles an option value chosen in a settings dialog. With kind 0 the value first goes to the
 * dialog's adapter; then 0 toggles the auto-start setting through AutoStartHelper, 1 inverts a
 * stored Hawk flag and shows a toast, and other values stop there. Any other kind posts a
 * ChangeTask to the dialog's recycler view instead.
 */
package app.live.ui;

import app.boot.AutoStartHelper;
import app.display.CryptoUtils;
import app.display.HawkStore;
import app.live.contracts.OptionChangeCallback;
import app.live.contracts.ValueChangeCallback;
import app.player.ChangeTask;
import com.orhanobut.hawk.Hawk;

/**
 * The kind value picks the behaviour: 0 handles the setting rows here, and any other value
 * posts a ChangeTask.
 */
public final class AutoStartSwitchListener implements OptionChangeCallback, ValueChangeCallback {
    public final int kind;
    public final BasicPlayerFactory dialog;

    public AutoStartSwitchListener(BasicPlayerFactory dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onChange(int value) {
        switch (this.kind) {
            case 0:
                this.dialog.adapter.onValueChange(value);
                if (value != 0) {
                    if (value == 1) {
                        // Reading the current state and storing its negation makes each selection
                        // of value 1 a toggle.
                        boolean autoStart = !HawkStore.getInstance().isAutoStartEnabled();
                        HawkStore.getInstance();
                        Hawk.put("\u83b7\u53d6IP\u540e\u81ea\u542f", autoStart);
                        CryptoUtils.showToast(2, "\u5141\u8bb8\u5f00\u673a\u81ea\u542f\u65f6\u751f\u6548");
                    }
                } else {
                    // HawkStore's adapterHolder is the fallback when no value is stored; the
                    // negated result is passed on, so each call flips the setting.
                    AutoStartHelper.updateAutoStart(!Hawk.get("\u5f00\u673a\u81ea\u542f", Boolean.valueOf(HawkStore.getInstance().adapterHolder)).booleanValue(), "\u5f00\u673a\u81ea\u542f");
                }
                return;
            default:
                // Apply the change on the view's UI thread
                dialog.recyclerView.post(new ChangeTask(dialog, value, 8));
                return;
        }
    }
}
