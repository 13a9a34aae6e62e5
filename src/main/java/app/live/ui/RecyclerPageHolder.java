/*
 * Dialog with a public recycler view and value listener that GroupSwitchListener reads directly
 * when a group changes.
 */
package app.live.ui;

import app.list.holder.ValueListener;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

public final class RecyclerPageHolder extends BaseDialog {
    public CustomRecyclerView recyclerView;
    public ValueListener callback;

    protected RecyclerPageHolder() {
        super(null);
    }
}
