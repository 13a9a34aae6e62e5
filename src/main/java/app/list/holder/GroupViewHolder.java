/*
 * Holds one row of a channel-group list. A click asks the owning channel listener to update its
 * channel list for the clicked group. It then moves the static highlighted-group index to that
 * row, redraws both the old and the new row and refreshes the channels.
 */
package app.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.live.ui.EpgRegistry;
import com.zendarel.tv.R;

public final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView activity;
    /**
     * Parent adapter; its activity field supplies the click listener, and clicks do nothing while
     * that field is null.
     */
    public final AppConfig categoryRecycler;

    public GroupViewHolder(AppConfig parentAdapter, View view) {
        super(view);
        this.categoryRecycler = parentAdapter;
        this.activity = (TextView) view.findViewById(R.id.tvChannelGroupName);
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int layoutPosition = getLayoutPosition();
        OnGroupClickListener groupClickListener = this.categoryRecycler.activity;
        if (groupClickListener != null) {
            // The cast requires the listener to be a PopupLayout.GroupHolder whose
            // categoryRecycler field holds a LiveChannelListener.
            EpgRegistry.LiveChannelListener liveChannelListener = (EpgRegistry.LiveChannelListener) ((PopupLayout.GroupHolder) groupClickListener).categoryRecycler;
            EpgRegistry.LiveChannelListener.updateChannelList(liveChannelListener, layoutPosition);
            RecyclerView.Adapter adapter = liveChannelListener.channelGroupAdapter;
            adapter.getClass();
            // The old index is kept before the new one is stored, so both rows get a partial
            // rebind with payload 0. For example, moving from 2 to 5 notifies row 2 and then row
            // 5, and an index of -1 is skipped.
            int i = EpgRegistry.LiveChannelListener.savedChannelIndex;
            EpgRegistry.LiveChannelListener.savedChannelIndex = layoutPosition;
            if (i != -1) {
                adapter.notifyItemChanged(i, 0);
            }
            int i2 = EpgRegistry.LiveChannelListener.savedChannelIndex;
            if (i2 != -1) {
                adapter.notifyItemChanged(i2, 0);
            }
            liveChannelListener.refreshChannels();
        }
    }
}
