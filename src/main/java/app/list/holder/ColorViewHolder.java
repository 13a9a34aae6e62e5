/*
 * Holds the views of one color row and turns a tap on the row into an item-click call. The call
 * goes to the owner of the adapter's backgroundText listener and passes the row's layout position
 * and the flag true. The three view fields are looked up once in the constructor and stay fixed
 * for the holder's lifetime.
 */
package app.list.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ui.ListenerDelegate;
import com.github.tvbox.osc.ui.tv.CustomView.MarqueeTextView;
import com.zendarel.tv.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * 适配器
     */
    public final ColorAdapter adapter;

    /**
     * 标签文本
     */
    public final MarqueeTextView viewColorText;
    /**
     * 背景文本
     */
    public final MarqueeTextView backgroundText;

    /**
     * 徽章视图
     */
    public final ImageView badgeView;

    public ColorViewHolder(@NonNull ColorAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;

        viewColorText = itemView.findViewById(R.id.viewColor);
        backgroundText = itemView.findViewById(R.id.backgroundLayer);
        badgeView = itemView.findViewById(R.id.badgeContainer);

        // Every holder sets the subscript drawable once, at creation.
        badgeView.setImageResource(R.drawable.shape_subscript_drawable);
        itemView.setOnClickListener(this);
    }

    /**
     * The cast fails with ClassCastException unless adapter.backgroundText is a ListenerDelegate.
     * getLayoutPosition gives the row's current place in the layout, so taps made after list
     * changes report the position shown.
     */
    @Override
    public void onClick(@NonNull View view) {

        ((ListenerDelegate) adapter.backgroundText).owner.onItemClick(getLayoutPosition(), true);
    }
}
