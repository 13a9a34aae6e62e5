/*
 * Sets the owning PopupBinding's autoStart flag when a script call reports back, ignoring the
 * received value.
 */
package app.player;

import com.tencent.smtt.sdk.ValueCallback;

public final class BooleanValueCallback implements ValueCallback {
    public final int mode;
    public final PopupBinding owner;

    public BooleanValueCallback(PopupBinding owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // com.tencent.smtt.sdk.ValueCallback
    public final void onReceiveValue(Object obj) {
        // Mode 0 turns autoStart on; any other mode turns it off.
        switch (this.mode) {
            case 0:
                this.owner.autoStart = true;
                return;
            default:
                this.owner.autoStart = false;
                return;
        }
    }
}
