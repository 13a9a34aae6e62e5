/*
 * Holds an icon, a thumbnail and a title view for one RecyclerView row.
 */
package app.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public ImageView thumbnail;
    public TextView title;

    /**
     * The constructor sets none of the fields, so they stay null until a caller assigns them.
     */
    public MediaViewHolder(View view) {
        super(view);
    }
}
