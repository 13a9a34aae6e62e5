/*
 * Holds public references to a week label and three image views for one RecyclerView row; the
 * constructor only hands the view to the base holder, so callers assign these fields.
 */
package app.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EpgDayViewHolder extends RecyclerView.ViewHolder {
    public TextView weekView;
    public ImageView leftIcon;
    public ImageView centerIcon;
    public ImageView rightIcon;
    public EpgDayViewHolder(View view) {
        super(view);
    }
}
