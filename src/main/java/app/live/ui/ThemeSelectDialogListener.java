/*
 * Routes a chosen value from ThemeSelectDialog to a LiveSettingAdapter: kind 0 selects it at once
 * and closes the dialog, while any other kind defers the work by posting a PostTask onto the
 * dialog's recycler view.
 */
package app.live.ui;

import app.events.OptionChangeCallback;
import app.events.ValueChangeCallback;
import app.list.holder.LiveSettingAdapter;
import app.player.PostTask;

public final class ThemeSelectDialogListener implements OptionChangeCallback, ValueChangeCallback {
    public final int kind;
    public final ThemeSelectDialog owner;
    public final LiveSettingAdapter value;

    public ThemeSelectDialogListener(ThemeSelectDialog owner, LiveSettingAdapter value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onValueChanged(int i) {
        switch (this.kind) {
            case 0:
                owner.getClass();
                value.select(i);
                owner.dismiss();
                return;
            default:
                // View.post queues the task to run later on the UI thread.
                owner.recyclerView.post(new PostTask(value, i, 10));
                return;
        }
    }
}
