/*
 * Dialog subclass holding a public CustomRecyclerView field that its constructor leaves unset.
 */
package app.live.ui;

import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

public final class RecyclerHolder extends BaseDialog {
    public CustomRecyclerView recyclerView;

    protected RecyclerHolder() {
        super(null);
    }
}
