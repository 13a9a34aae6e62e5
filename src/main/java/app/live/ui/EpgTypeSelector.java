/*
 * Forwards every scroll-state change of the RecyclerView it is attached to into
 * controller.syncScroll after the base handler runs; the new state value is not inspected.
 */
package app.live.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 滚动状态变化时通知 LiveChannelController 同步滚动。
 */
public final class EpgTypeSelector extends RecyclerView.OnScrollListener {

    public final LiveChannelController controller;

    public EpgTypeSelector(LiveChannelController liveChannelController) {
        this.controller = liveChannelController;
    }

    @Override
    public final void onScrollStateChanged(
            RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        this.controller.syncScroll();
    }

}
