/*
 * Relays a value picked in the EPG display popup to its adapter: kind 0 selects that entry and
 * saves it in Hawk under "EPG展示", and any other kind passes the value to the adapter's type
 * method.
 */
package app.live.ui;

import com.orhanobut.hawk.Hawk;

import app.display.HawkStore;
import app.events.OptionChangeCallback;
import app.events.ValueChangeCallback;

public final class EpgDisplayListener implements OptionChangeCallback, ValueChangeCallback {
    public final int kind;
    public final EpgDisplayPopup owner;

    public EpgDisplayListener(EpgDisplayPopup popup, int kind) {
        this.kind = kind;
        this.owner = popup;
    }

    @Override
    public final void onValueChanged(int i) {
        switch (this.kind) {
            case 0:
                this.owner.adapter.select(i);
                HawkStore.getInstance().getClass();
                // Stored in Hawk, so the choice outlives the popup.
                Hawk.put("EPG展示", Integer.valueOf(i));
                return;
            default:
                this.owner.adapter.type(i);
                return;
        }
    }
}
