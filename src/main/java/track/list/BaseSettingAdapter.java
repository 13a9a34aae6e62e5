/*
 * Base RecyclerView adapter for a list of string options, marking each row two ways: the current
 * option reported by the subclass through getCurrentSelection gets a check mark and the activity's
 * selected color, and the focused row in selectedPosition gets a highlighted background. Rows are
 * inflated from item_track and bound in bindTrack; a click moves the focus, redraws the old and
 * new rows, then calls the onItemSelected hook.
 */
package track.list;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.zendarel.tv.R;

import java.util.ArrayList;

import util.ViewUtil;

public abstract class BaseSettingAdapter extends RecyclerView.Adapter {

    /**
     * Focused row index, or NO_POSITION when none; change it through setSelectedPosition so both
     * affected rows get redrawn.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public final ArrayList items;
    public final LivePlayActivity activity;

    public OptionChangeCallback selectListener;

    public BaseSettingAdapter(LivePlayActivity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
        setHasStableIds(true);
    }


    public static String withCheckMark(String s) {
        return ViewUtil.join("√ ", s);
    }

    public abstract int getCurrentSelection();


    /**
     * Each element is cast to String, so items must hold only strings. The focus branch runs
     * second, so a focused row that is also the current option gets white text instead of the
     * selected color.
     */
    public void bindTrack(BaseViewHolder holder, int position) {
        String text = (String) items.get(position);
        if (getCurrentSelection() == position) {
            holder.titleView.setText(withCheckMark(text));
            int color = activity.getSelectedColor();
            holder.titleView.setTextColor(color);
        } else {
            holder.titleView.setText(text);
            holder.titleView.setTextColor(Color.WHITE);
        }

        if (selectedPosition == position) {
            holder.titleView.setTextColor(Color.WHITE);
            holder.itemView.setBackgroundResource(R.drawable.shape_recycleview_item_selected);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_recycleview_item_no_selected);
        }

        holder.itemView.setOnClickListener(v -> {
            // Focus moves before the hook runs, so onItemSelected already sees selectedPosition
            // equal to the clicked row.
            setSelectedPosition(position);
            onItemSelected(position);
        });
    }

    public void onItemSelected(int position) {

    }


    public final void setSelectedPosition(int newPosition) {
        int oldPosition = selectedPosition;
        selectedPosition = newPosition;

        if (oldPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldPosition);
        }
        if (selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * prev is read at call time, so calling this before the subclass changes what
     * getCurrentSelection returns redraws both the old and the new current row.
     */
    public final void refreshSelection(int position) {
        int prev = getCurrentSelection();
        if (prev != RecyclerView.NO_POSITION) {
            notifyItemChanged(prev);
        }
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position);
        }
    }


    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * With stable ids enabled in the constructor, each id is simply the row index.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindTrack((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtil.inflate(parent, R.layout.item_track, parent, false);
        return new BaseViewHolder(view);
    }

    public void setOnSelectListener(OptionChangeCallback listener) {
        this.selectListener = listener;
    }

}
