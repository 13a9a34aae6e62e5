/*
 * Turns a list of live sources into search result rows. The activity supplies the inflater context
 * and loads logos, while stored display settings decide whether each row's container and logo are
 * shown. Each bound row shows the source's channel count, its title, and its group's name with the
 * group's channel total in full-width parentheses.
 */
package app.list.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.zendarel.tv.R;

import app.display.HawkStore;
import app.menu.LiveGroup;
import app.menu.LiveSource;

import java.util.ArrayList;

public final class SearchChannelAdapter extends RecyclerView.Adapter {
    public final LivePlayActivity activity;
    public final ArrayList items;
    public OnItemClickListener onItemClickListener;
    public TextView titleView;

    public SearchChannelAdapter(LivePlayActivity livePlayActivity) {
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        this.activity = livePlayActivity;
        // Stable ids are the row positions returned by getItemId.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so an item's id follows its index in the list.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast relies on onCreateViewHolder always creating a SearchChannelViewHolder, and
        // each element of the raw list must be a LiveSource.
        SearchChannelViewHolder searchChannelViewHolder = (SearchChannelViewHolder) viewHolder;
        LiveSource liveSource = (LiveSource) this.items.get(i);
        if (HawkStore.getInstance().isHideContainer()) {
            // 8 is View.GONE, which removes the container from layout; 0 is View.VISIBLE.
            searchChannelViewHolder.container.setVisibility(8);
        } else {
            searchChannelViewHolder.container.setVisibility(0);
        }
        TextView textView = searchChannelViewHolder.nameView;
        TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
        textView.setEllipsize(truncateAt);
        TextView textView2 = searchChannelViewHolder.detailView;
        textView2.setEllipsize(truncateAt);
        searchChannelViewHolder.countView.setText("" + liveSource.channels);
        searchChannelViewHolder.nameView.setText(liveSource.title);
        LiveGroup liveGroup = liveSource.group;
        String str = liveGroup.name;
        // For example, a group named "News" with a channel total of 12 shows as "News（12）".
        textView2.setText(str + "（" + liveGroup.channel.total + "）");
        if (HawkStore.getInstance().isShowLogo()) {
            // The logo is loaded only while showing it is enabled; otherwise the icon is hidden.
            this.activity.loadLogo(liveSource, searchChannelViewHolder.iconView, false);
            searchChannelViewHolder.iconView.setVisibility(0);
        } else {
            searchChannelViewHolder.iconView.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false leaves attaching the row to RecyclerView.
        return new SearchChannelViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.item_search_channel, viewGroup, false));
    }

    /**
     * Replaces any listener set before.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
