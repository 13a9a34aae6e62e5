/*
 * Adds spacing between RecyclerView rows, converting a dp amount to pixels once at construction.
 * Because the constructor fixes spanCount at 1, the grid branch always runs: every item at
 * position 1 or later gets the full gap above it and zero side insets.
 */
package track.list;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.base.App;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int spanCount;

    public SpaceItemDecoration(int space) {
        this.spanCount = 1;
        // The int cast truncates; for example 5dp at density 1.5 gives 7.5, stored as 7 pixels.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space, App.instance.getResources().getDisplayMetrics());
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        final int position = parent.getChildAdapterPosition(view);

        final int resolvedSpanCount = this.spanCount;
        final int gap = this.spacing;

        if (position >= 0 && resolvedSpanCount == -1) {
            outRect.left = position == 0 ? 0 : gap / 2;
            outRect.right = position == parent.getAdapter().getItemCount() - 1 ? 0 : gap / 2;
        } else if (position >= 0 && resolvedSpanCount > 0) {
            final int col = position % resolvedSpanCount;
            outRect.left = col * gap / resolvedSpanCount;
            // With one column col is 0, so left is 0 and right is gap minus gap, also 0.
            outRect.right = gap - (col + 1) * gap / resolvedSpanCount;
            if (position >= resolvedSpanCount) {
                outRect.top = gap;
            }
        } else {
            // A negative position, such as NO_POSITION for a view being removed, gets no offsets.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
