/*
 * Applies a render-type selection to the live player or forwards it to the settings adapter,
 * depending on kind. For kind 0 it records and stores the index, then swaps the video view's
 * render view factory. It then rebuilds the render view and reloads the player, in that order.
 */
package app.live.ui;

import app.display.HawkStore;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;
import track.list.OptionChangeCallback;
import track.list.ValueChangeCallback;
import player.ScaleSettings;
import render.SurfaceRenderViewFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

public final class RenderTypeListener implements OptionChangeCallback, ValueChangeCallback {
    // 0 applies the chosen render type, any other value forwards to the adapter
    public final int kind;
    public final RenderTypeBinding host;

    public RenderTypeListener(RenderTypeBinding host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onSelect(int i) {
        switch (this.kind) {
            case 0: {
                host.mode.saveSelection(i);
                HawkStore.buttonLayout2().getClass();
                Hawk.put("\u6e32\u67d3\u7c7b\u578b", i);
                LivePlayActivity livePlayActivity = host.activity;
                ScaleSettings scaleSettings = livePlayActivity.scaleSettings;
                BaseVideoView baseVideoView = livePlayActivity.videoView;
                scaleSettings.getClass();
                // Index 0 picks a texture render view and 1 a surface render view; any other index
                // passes null as the factory.
                baseVideoView.setRenderViewFactory(i == 0 ? TextureRenderViewFactory.create()
                        : i == 1
                        ? new SurfaceRenderViewFactory()
                        : null);
                // The render view is rebuilt after the factory is set, so the new factory is in
                // place before the activity reloads the player.
                baseVideoView.initRenderView();
                livePlayActivity.reloadPlayer();
                return;
            }
            default:
                // Other kinds hand the index to the adapter's type method without storing
                // anything.
                this.host.mode.type(i);
                return;
        }
    }
}
