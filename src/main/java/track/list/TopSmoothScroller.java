/*
 * Smooth scroller that asks the TopLinearLayoutManager for the scroll direction toward a target
 * position and stops with the target aligned to the list's top edge.
 */
package track.list;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.github.tvbox.osc.ui.tv.CustomView.TopLinearLayoutManager;

public final class TopSmoothScroller extends LinearSmoothScroller {

    public final TopLinearLayoutManager layoutManager;

    public TopSmoothScroller(TopLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public final int getVerticalSnapPreference() {
        // SNAP_TO_START brings the target's top to the list's top instead of stopping once it is
        // merely visible.
        return LinearSmoothScroller.SNAP_TO_START;
    }

}
