/*
 * Dialog exposing the settings adapter that EpgDisplayListener drives.
 */
package app.live.ui;

import app.list.holder.LiveSettingAdapter;

public final class EpgDisplayPopup extends BaseDialog {
    public LiveSettingAdapter adapter;

    protected EpgDisplayPopup() {
        super(null);
    }
}
