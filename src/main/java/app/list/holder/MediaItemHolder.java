/*
 * Holds one RecyclerView row view, with public slots for its badge, icon, label and thumbnail
 * views.
 */
package app.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaItemHolder extends RecyclerView.ViewHolder {

	public ImageView badge, icon;
	public TextView label;
	public ImageView thumbnail;

	/**
	 * The constructor only hands itemView to the superclass, so every view field stays null until
	 * assigned.
	 */
	public MediaItemHolder(View itemView) {
		super(itemView);
	}
}
