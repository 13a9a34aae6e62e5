package app.player;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * The speed is fixed at construction, so each speed change needs its own callback.
 */
public final class ControllerBinding implements ValueCallback {
    public final PopupBinding owner;
    public final float speed;

    public ControllerBinding(PopupBinding hmPlayer, float f) {
        this.owner = hmPlayer;
        this.speed = f;
    }

    // Stores the requested speed once the script call has returned
    @Override 
    public final void onReceiveValue(Object obj) {
        this.owner.playbackSpeed = this.speed;
    }
}
