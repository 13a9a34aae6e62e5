/*
 * Packages one deferred call as a Runnable whose fields, fixed at construction, decide in run
 * which object receives the position. Mode 0 seeks an AbstractPlayer to that position and then
 * starts playback.
 */
package app.list.holder;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import xyz.doikki.videoplayer.player.AbstractPlayer;

public final class PlayerAction implements Runnable {

    public final int mode;
    public final Object target; // AbstractPlayer, AudioRendererEventListener.EventDispatcher, PreloadMediaSource
    public final long position;

    public PlayerAction(Object target, long position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        // Mode 1 casts target to EventDispatcher, and every other mode casts to
        // PreloadMediaSource, so a target not matching its mode throws ClassCastException.
        switch (mode) {
            case 0:
                var player = (AbstractPlayer) target;
                player.seekTo(position);
                player.start();
                break;
            case 1:
                AudioRendererEventListener.EventDispatcher.O000000o0ooOOOOoO0OO0000OOOoo0oo0OOOOoo0((AudioRendererEventListener.EventDispatcher) target, position);
                break;
            default:
                PreloadMediaSource.O000000o0ooOOOOoO0OO0000OOOoo0oo0OOOOoo0((PreloadMediaSource) target, position);
                break;
        }
    }
}
