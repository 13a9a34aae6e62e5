/*
 * Holds one list row's view for RecyclerView plus its title, thumbnail, badge and icon views,
 * which stay null until assigned from outside.
 */
package app.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder
        extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView thumbnail;
    public ImageView badge;
    public ImageView icon;

    public ItemViewHolder(View itemView) {
        // RecyclerView.ViewHolder keeps this row view as itemView.
        super(itemView);
    }
}
