/*
 * Row holder for the item_track layout that looks up the tvTrack TextView once, so later binds
 * reuse it without searching the view tree.
 */
package track.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.tv.R;

public final class BaseViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tvTrack);
    }
}
