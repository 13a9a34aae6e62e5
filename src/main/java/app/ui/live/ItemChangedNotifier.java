/*
 * Runnable that refreshes one row of the shared item adapter held on
 * LivePlayActivity.AdapterHolder.
 */
package app.ui.live;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public final class ItemChangedNotifier implements Runnable {
    public final int position;

    public ItemChangedNotifier(int position) {
        this.position = position;
    }

    @Override
    public final void run() {
        // Passing the payload 0 makes this a partial-change notification for that position.
        LivePlayActivity.AdapterHolder.itemAdapter.notifyItemChanged(this.position, 0);
    }
}
