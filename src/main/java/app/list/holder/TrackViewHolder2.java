/*
 * Caches the tvTrack text view of one track row so the name can be set without repeated lookups;
 * it sets no click handling.
 */
package app.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.tv.R;

public final class TrackViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * 音轨名称
     */
    public final TextView trackText;


    public TrackViewHolder2(@NonNull View itemView) {
        super(itemView);
        trackText = itemView.findViewById(R.id.tvTrack);
    }
}
