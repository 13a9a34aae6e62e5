/*
 * Dialog holding the tag list view and its adapter, which TagChangeListener updates and posts work
 * onto.
 */
package app.live.ui;

import app.list.holder.LiveAddressHost;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

/**
 * 视频标签选择
 */
public final class PlayerViewHolder extends BaseDialog {
    public CustomRecyclerView listView;
    public LiveAddressHost.LiveSettingAdapter owner;

    protected PlayerViewHolder() {
        super(null);
    }
}
