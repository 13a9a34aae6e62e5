/*
 * Applies an RTSP channel selection. Kind 0 records the index in the adapter, stores it, then
 * releases and restarts the activity's video view. Other kinds pass the index to the adapter.
 */
package app.live.ui;

import app.display.HawkStore;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;
import track.list.OptionChangeCallback;
import track.list.ValueChangeCallback;

public final class RtspChannelListener implements OptionChangeCallback, ValueChangeCallback {
    // 0 applies the chosen RTSP channel, any other value forwards to the adapter
    public final int kind;
    public final RtspBinding host;

    public RtspChannelListener(RtspBinding host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onSelect(int i) {
        switch (this.kind) {
            case 0: {
                host.mode.saveSelection(i);
                HawkStore.buttonLayout2().getClass();
                Hawk.put("RTSP\u901a\u9053", i);
                LivePlayActivity livePlayActivity = host.activity;
                // The view is released before start, so playback begins again only after the
                // channel is stored.
                livePlayActivity.videoView.release();
                livePlayActivity.videoView.start();
                return;
            }
            default:
                this.host.mode.type(i);
                return;
        }
    }
}
