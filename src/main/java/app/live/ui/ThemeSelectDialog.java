/*
 * Dialog whose public recycler view ThemeSelectDialogListener posts deferred adapter work onto.
 */
package app.live.ui;

import android.content.Context;

import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

public final class ThemeSelectDialog extends BaseDialog {
    public CustomRecyclerView recyclerView;

    public ThemeSelectDialog(Context context, int i) {
        super(context, i);
    }
}
