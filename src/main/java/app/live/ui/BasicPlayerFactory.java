/*
 * Dialog exposing its recycler view and settings adapter, which AutoStartSwitchListener uses when
 * options change.
 */
package app.live.ui;

import app.list.holder.LiveSettingAdapter;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

public final class BasicPlayerFactory extends BaseDialog {
    public CustomRecyclerView recyclerView;
    public LiveSettingAdapter adapter;

    protected BasicPlayerFactory() {
        super(null);
    }
}
