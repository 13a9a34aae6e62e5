/*
 * Binds one EPG weekday row, sized to the shared DisplayState.itemHeight, and handles its click. A
 * click stores the row as the static selected position in LiveChannelListener and redraws the old
 * and new rows. It then opens the channel panel for the source at lastSelectedIndex when that
 * index is valid. Finally it refreshes the listener.
 */
package app.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.display.DisplayState;
import app.live.ui.ChannelHolder;
import app.live.ui.LiveChannelListener;
import app.menu.LiveSource;

import com.zendarel.tv.R;

import java.util.ArrayList;

/**
 * <p> EPG 星期item佈局.
 * <p> 显示 星期名称 + 日期
 */
public final class EpgWeekViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView weekView;
    public final TextView monthDayView;
    /**
     * Adapter that owns this row; its host must be a ChannelHolder, since onClick casts it.
     */
    public final Column2Adapter parent;

    public EpgWeekViewHolder(Column2Adapter parent, View itemView) {
        super(itemView);
        this.parent = parent;
        this.weekView = itemView.findViewById(R.id.tvEpgWeek);
        this.monthDayView = itemView.findViewById(R.id.tvEpgMonthDay);
        // The inflated view must already carry layout params, or setting the height throws a
        // NullPointerException.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = DisplayState.itemHeight;
        itemView.setLayoutParams(params);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This can be -1 when the row is not laid out, and the later -1 check then skips that
        // redraw.
        int adapterPosition = getLayoutPosition();
        LiveChannelListener listener = ((ChannelHolder) this.parent.host).listener;
        RecyclerView.Adapter adapter = listener.listAdapter;
        // Remember the old selection so both rows can be redrawn
        int previousPosition = LiveChannelListener.selectedPosition;
        LiveChannelListener.selectedPosition = adapterPosition;
        if (previousPosition != -1) {
            // The non-null payload reaches the adapter's payload-aware bind; for example, previous
            // 2 and click 5 redraws rows 2 and 5.
            adapter.notifyItemChanged(previousPosition, 0);
        }
        if (LiveChannelListener.selectedPosition != -1) {
            adapter.notifyItemChanged(LiveChannelListener.selectedPosition, 0);
        }
        ArrayList list = LiveChannelListener.groupLayout(LiveChannelListener.savedChannelIndex, LiveChannelListener.pendingIndex);
        // Guards against an empty list, an unset index of -1 and an index past the end before the
        // cast below.
        if (!list.isEmpty() && LiveChannelListener.lastSelectedIndex != -1 && list.size() > LiveChannelListener.lastSelectedIndex) {
            LiveSource liveSource = (LiveSource) list.get(LiveChannelListener.lastSelectedIndex);
            listener.channelPanel.panel(liveSource, 1);
        }
        listener.refresh();
    }
}
