/*
 * Holds one title view for a RecyclerView row; the constructor leaves it null for callers to set.
 */
package app.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public TextViewHolder(View view) {
        super(view);
    }
}
