/*
 * Holds one text view and three image views for a RecyclerView row, all public and left null by
 * the constructor.
 */
package app.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;

    /**
     * Only passes the row view to the superclass, so each view field must be assigned before it is
     * read.
     */
    public ImageTextViewHolder(View view) {
        super(view);
    }
}
