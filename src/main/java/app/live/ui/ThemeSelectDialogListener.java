package app.live.ui;

import app.events.OptionChangeCallback;
import app.events.ValueChangeCallback;
import app.list.holder.LiveSettingAdapter;
import app.player.PostTask;

/**
 * Kind 0 applies a selection and closes the dialog; any other kind posts the selection to the list
 * without closing.
 */
public final class ThemeSelectDialogListener implements OptionChangeCallback, ValueChangeCallback {
    public final int kind;
    public final ThemeSelectDialog owner;
    public final LiveSettingAdapter value;

    public ThemeSelectDialogListener(ThemeSelectDialog themeSelectDialog, LiveSettingAdapter liveSettingAdapter, int i) {
        this.kind = i;
        this.owner = themeSelectDialog;
        this.value = liveSettingAdapter;
    }

    @Override
    public final void onValueChanged(int i) {
        switch (this.kind) {
            case 0:
                ThemeSelectDialog themeSelectDialog = this.owner;
                LiveSettingAdapter liveSettingAdapter = this.value;
                themeSelectDialog.getClass();
                // The adapter is updated before dismiss so the choice is applied even as the
                // dialog goes away.
                liveSettingAdapter.select(i);
                themeSelectDialog.dismiss();
                return;
            default:
                ThemeSelectDialog themeSelectDialog2 = this.owner;
                // Posting defers the change until the list's current pass is done.
                themeSelectDialog2.recyclerView.post(new PostTask(this.value, i, 10));
                return;
        }
    }
}
