/*
 * Holds one RecyclerView row view; textView starts null and must be assigned by the caller.
 */
package app.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder
{
    public TextView textView;

    public ItemViewHolder3(View itemView) {
        super(itemView);
    }
}
