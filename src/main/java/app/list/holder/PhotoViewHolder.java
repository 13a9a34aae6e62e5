/*
 * Gives one RecyclerView row public slots for its label, thumbnail and badge views.
 */
package app.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public ImageView thumbnail;
    public ImageView badge;

    /**
     * The fields stay null here; callers assign them from itemView before use.
     */
    public PhotoViewHolder(View itemView) { super(itemView); }
}
