/*
 * Observes a lifecycle value holding the channel list and mirrors it into the controller's channel
 * adapter, replacing the old items rather than appending.
 */
package app.live.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.list.holder.ChannelAdapter;

/**
 * 列表观察者：数据变化时替换适配器中的数据并刷新显示。
 */
public final class DataListObserver implements Observer<Object> {

    public final LiveChannelController controller;

    public DataListObserver(LiveChannelController liveChannelController) {
        this.controller = liveChannelController;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast is unchecked, so a non-list value throws ClassCastException before the adapter
        // is touched.
        ArrayList list = (ArrayList) obj;
        ChannelAdapter channelAdapter = this.controller.channelAdapter;
        // Clearing first keeps the adapter equal to the new list; the notify call then redraws
        // every row.
        channelAdapter.items.clear();
        channelAdapter.items.addAll(list);
        channelAdapter.notifyDataSetChanged();
    }

}
