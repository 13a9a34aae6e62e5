package app.ui.live;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import app.menu.LiveSource;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One Runnable type for several deferred calls; kind selects which call, and first, second and
 * index must hold the matching types or run throws ClassCastException.
 */
public final class BasicPlayerFactory implements Runnable {
    public final int index;
    public final int kind;
    public final Object first;
    public final Object second;

    public BasicPlayerFactory(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.index = i;
        this.second = obj2;
    }

    /**
     * Same fields as the other constructor; only the parameter order differs so both call shapes
     * can build it.
     */
    public BasicPlayerFactory(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.index = i;
    }

    @Override
    public final void run() {
        Object obj = this.first;
        Object obj2 = this.second;
        int i = this.index;
        switch (this.kind) {
            case 0:
                // Unused local; reading TAG only touches the activity class.
                String tag = LivePlayActivity.TAG;
                LiveSource liveSource = (LiveSource) obj2;
                ((LivePlayActivity) obj).playSource(liveSource, i, null);
                return;
            case 1:
                ListenerSet.O0000000Oo0o0O00ooOooooooO0000Oo0oO0O0oO(
                        (CopyOnWriteArraySet) obj, i, (ListenerSet.Event) obj2);
                return;
            case 2:
                DrmSessionEventListener listener = (DrmSessionEventListener) obj2;
                DrmSessionEventListener.EventDispatcher.O000000OoooOoo0Ooo0OO00o00oOOo0O0ooooO0o(
                        (DrmSessionEventListener.EventDispatcher) obj, listener, i);
                return;
            // Any kind other than 0, 1 or 2 is dispatched to the profile writer.
            default:
                DeviceProfileWriter.O0000000Oo0o0O00ooOooooooO0000Oo0oO0O0oO(
                        (DeviceProfileWriter) obj, i, obj2);
                return;
        }
    }
}
