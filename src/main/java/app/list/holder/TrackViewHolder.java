/*
 * A track row holder whose trackName stays null until TrackAdapter.onCreateViewHolder assigns it.
 */
package app.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public TextView trackName;
    public TrackViewHolder(View itemView) {
        super(itemView);
    }
}
