/*
 * Exposes one LiveChannelController through the EpgDataSource and MenuActionCallback interfaces by
 * keeping it in a final public field.
 */
package app.live.ui;

import app.list.holder.EpgDataSource;
import app.list.holder.MenuActionCallback;

/**
 * 持有 LiveChannelController 并实现 EpgDataSource、MenuActionCallback 两个接口。
 */
public final class ControllerBinding implements
        EpgDataSource,
        MenuActionCallback {

    public final LiveChannelController controller;

    public ControllerBinding(LiveChannelController liveChannelController) {
        this.controller = liveChannelController;
    }
}
