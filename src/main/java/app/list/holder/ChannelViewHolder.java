/*
 * Holds a channel row's name text, logo image and EPG text views, looked up by id once in the
 * constructor so later binding reuses these references instead of searching the row again.
 */
package app.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.tv.R;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final TextView epg;
    public final TextView channelName;
    public final ImageView logo;
    
    public ChannelViewHolder(View itemView) {
        super(itemView);
        channelName = itemView.findViewById(R.id.tvChannelName);
        logo = itemView.findViewById(R.id.tv_channel_logo);
        epg = itemView.findViewById(R.id.tvChannelNowEpg);
    }
}
