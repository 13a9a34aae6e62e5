/*
 * Dialog exposing its recycler view so listeners can post work onto it.
 */
package app.live.ui;

import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

public final class RecyclerPopup extends BaseDialog {
    public CustomRecyclerView recyclerView;

    protected RecyclerPopup() {
        super(null);
    }
}
