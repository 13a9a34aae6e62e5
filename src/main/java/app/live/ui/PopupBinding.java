/*
 * Adapts one LiveChannelController to the EpgListener and ViewAware interfaces by holding a final
 * reference to it.
 */
package app.live.ui;

import app.list.holder.EpgListener;
import app.list.holder.ViewAware;

/**
 * 持有 LiveChannelController 并实现 EpgListener、ViewAware 两个接口。
 */
public final class PopupBinding implements
        EpgListener,
        ViewAware {

    public final LiveChannelController controller;

    public PopupBinding(LiveChannelController liveChannelController) {
        this.controller = liveChannelController;
    }
}
