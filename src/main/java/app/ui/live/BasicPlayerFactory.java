/*
 * Wraps one deferred call in a Runnable. The kind fixed at construction selects which of four
 * targets run() casts first and second to and invokes, always passing the stored index.
 */
package app.ui.live;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import app.menu.LiveSource;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import java.util.concurrent.CopyOnWriteArraySet;

public final class BasicPlayerFactory implements Runnable {
    public final int index;
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Both constructors set the same four fields and differ only in parameter order, so either
     * overload builds an identical task.
     */
    public BasicPlayerFactory(Object first, int index, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    public BasicPlayerFactory(Object first, Object second, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final void run() {
        // Casts happen only when run() executes, so a kind paired with objects of the wrong types
        // throws ClassCastException then, not at construction.
        switch (kind) {
            case 0:
                ((LivePlayActivity) first).playSource((LiveSource) second, index, null);
                return;
            case 1:
                ListenerSet.O0000000Oo0o0O00ooOooooooO0000Oo0oO0O0oO(
                        (CopyOnWriteArraySet) first, index, (ListenerSet.Event) second);
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher.O000000OoooOoo0Ooo0OO00o00oOOo0O0ooooO0o(
                        (DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second, index);
                return;
            // Every kind outside 0 to 2 lands here, so an unexpected kind still reaches the
            // DeviceProfileWriter call.
            default:
                DeviceProfileWriter.O0000000Oo0o0O00ooOooooooO0000Oo0oO0O0oO(
                        (DeviceProfileWriter) first, index, second);
                return;
        }
    }
}
