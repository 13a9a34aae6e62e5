/*
 * Creates players for the video library from a type fixed at construction: type 0 yields a
 * ConfigurablePlayer, and any other type yields a PopupBinding.
 */
package app.player;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public final class BasicPlayerFactory extends PlayerFactory {
    public final int playerType;

    public BasicPlayerFactory(int type) {
        this.playerType = type;
    }

    @Override // xyz.doikki.videoplayer.player.PlayerFactory
    public final AbstractPlayer createPlayer(Context context) {
        switch (this.playerType) {
            case 0:
                // userAgent, referer and cookie are assigned before the player is returned, so
                // callers receive it with those fields already set.
                ConfigurablePlayer abstractPlayer = new ConfigurablePlayer(context);
                abstractPlayer.userAgent = "";
                abstractPlayer.referer = "";
                abstractPlayer.cookie = "";
                return abstractPlayer;
            default: return new PopupBinding(context);
        }
    }
}
