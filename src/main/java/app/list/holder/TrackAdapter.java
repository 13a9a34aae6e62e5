/*
 * Shows a list of track name strings: each row inflates item_track, displays one string and
 * reports clicks through a BooleanValueCallback carrying this adapter, the row position and code
 * 1. The public activity and items fields are assigned from outside; while items is null the count
 * is 0, so no row is bound.
 */
package app.list.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.zendarel.tv.R;

import java.util.ArrayList;

import app.view.ViewInflater;

public final class TrackAdapter extends RecyclerView.Adapter {
    public LivePlayActivity activity;
    public ArrayList items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_track, parent, false);
        TrackViewHolder holder = new TrackViewHolder(view);
        // The holder's constructor leaves trackName unset, so it is filled here right after
        // construction.
        holder.trackName = view.findViewById(R.id.tvTrack);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrackViewHolder holder = (TrackViewHolder) viewHolder;
        String item = (String) items.get(position);
        holder.trackName.setText(item);
        holder.itemView.setOnClickListener(new BooleanValueCallback(this, position, 1));
    }

    @Override
    public final int getItemCount() {
        // A null list reads as empty rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so a row's id changes if the list is reordered.
        return position;
    }
}
