/*
 * Supplies players to the video library's factory hook, building a BaseDialog from the stored url
 * and a mode derived from the stored type.
 */
package app.player;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public final class AutoStartSwitchListener extends PlayerFactory {
    public final int playerType;
    public final String url;

    public AutoStartSwitchListener(String url, int type) {
        this.playerType = type;
        this.url = url;
    }

    @Override // xyz.doikki.videoplayer.player.PlayerFactory
    public final AbstractPlayer createPlayer(Context context) {
        // Type 0 maps to mode 1; every other type, negative included, maps to mode 0.
        switch (this.playerType) {
            case 0:return new BaseDialog(context, 1, this.url);
            default:return new BaseDialog(context, 0, this.url);
        }
    }
}
