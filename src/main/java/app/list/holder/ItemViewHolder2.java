/*
 * Keeps a RecyclerView row view plus public slots for a title text and three images.
 */
package app.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;
    public ImageView avatar;
    public ImageView badge;


    /**
     * The constructor stores only the row view, so all four fields stay null until something
     * assigns them.
     */
    public ItemViewHolder2(View view) {
        super(view);
    }
}
