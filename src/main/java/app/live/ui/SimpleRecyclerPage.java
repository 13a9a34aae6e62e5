/*
 * Dialog holding only a public recycler view field; its constructor passes null to BaseDialog.
 */
package app.live.ui;

import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

public final class SimpleRecyclerPage extends BaseDialog {
    public CustomRecyclerView recyclerView;

    protected SimpleRecyclerPage() {
        super(null);
    }
}
