/*
 * Wraps one menu row, forcing its height to the shared AppHolder.itemHeight. A tap on the row is
 * forwarded as a menu-item click, at the row's layout position, to the owner of the adapter's
 * playLine listener.
 */
package app.list.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.display.AppHolder;
import app.live.ui.MenuListener;
import com.zendarel.tv.R;

public final class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * 菜单图标
     */
    public final ImageView menuIcon;
    /**
     * 适配器
     */
    public final Column4Adapter2 adapter;

    public MenuViewHolder(@NonNull Column4Adapter2 adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        menuIcon = itemView.findViewById(R.id.menuIcon);
        // 设置固定高度
        final var layoutParams = itemView.getLayoutParams();
        // itemView must already have layout params, or this line throws. Every row gets the same
        // height whatever its content.
        layoutParams.height = AppHolder.itemHeight;
        itemView.setLayoutParams(layoutParams);
        itemView.setOnClickListener(this);
    }

    /**
     * Throws ClassCastException unless adapter.playLine is a MenuListener.
     */
    @Override
    public void onClick(@NonNull View view) {
        ((MenuListener) adapter.playLine).owner.onMenuItemClick(getLayoutPosition());
    }
}
