/*
 * Sends a chosen option index either into stored playback settings or to a LiveSettingAdapter,
 * depending on which constructor built the listener. The two-argument constructor sets kind 0 and
 * the one-argument constructor sets kind 1. Both keep the adapter, and the PlaybackBinding
 * argument is not stored.
 */
package app.live.ui;

import app.display.HawkStore;
import com.orhanobut.hawk.Hawk;
import track.list.OptionChangeCallback;
import track.list.ValueChangeCallback;
import liveaddresshost.LiveSettingAdapter;
import prefs.HawkPrefs;

public final class PlaybackModeListener implements OptionChangeCallback, ValueChangeCallback {
    // 0 applies the chosen playback option, any other value forwards to the adapter
    public final int kind;
    public final LiveSettingAdapter host;

    public PlaybackModeListener(LiveSettingAdapter liveSettingAdapter) {
        this.kind = 1;
        this.host = liveSettingAdapter;
    }

    @Override
    public final void onSelect(int i) {
        switch (this.kind) {
            case 0:
                // The adapter records the index first, for every kind-0 selection, including
                // toggles.
                this.host.saveSelection(i);
                // Indices 0 and 1 are stored directly as the playback mode; for example, 1 writes
                // 1. Index 2 or higher flips the stored boolean instead, falling back to the
                // HawkStore default when nothing is stored.
                if (i < 2) {
                    HawkStore.buttonLayout2().getClass();
                    Hawk.put("\u56de\u653e\u65b9\u5f0f", i);
                } else {
                    // any further option flips the time-shift end setting
                    HawkPrefs.putBoolean(!Hawk.get("\u65f6\u79fb\u7ed3\u675f\u64ad\u653e\u8bbe\u7f6e",
                            Boolean.valueOf(HawkStore.buttonLayout2().timeShiftEndSetting))
                            .booleanValue(), "\u65f6\u79fb\u7ed3\u675f\u64ad\u653e\u8bbe\u7f6e");
                }
                return;
            default:
                // Kind 1 passes the index to the adapter's type method unchanged and stores
                // nothing.
                this.host.type(i);
                return;
        }
    }

    public PlaybackModeListener(PlaybackBinding playbackBinding, LiveSettingAdapter liveSettingAdapter) {
        this.kind = 0;
        this.host = liveSettingAdapter;
    }
}
