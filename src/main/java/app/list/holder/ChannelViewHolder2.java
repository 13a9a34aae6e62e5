/*
 * A RecyclerView row holder whose count label is left null by the constructor, for callers to
 * assign.
 */
package app.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder2 extends RecyclerView.ViewHolder {
    public TextView countView;

    public ChannelViewHolder2(View itemView) {
        super(itemView);
    }

}
