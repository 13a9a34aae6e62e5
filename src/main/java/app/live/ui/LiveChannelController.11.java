/*
 * Controls the live channel popup. showPopup chooses the column layout from LiveSettings, queues
 * the hide and follow-up tasks on the shared Handler, and keeps the date list and its marked row
 * current. Selection and playback positions are static fields, so every instance and any code
 * reading them sees the same group, channel and focus row. The focus row is an index into
 * dateAdapter, and each move rebinds both the old row and the new one.
 */
package app.live.ui;

import adapters.DateListAdapter;
import adapters.ListState;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import dispatch.ActionRunnable;
import java.util.ArrayList;
import support.LiveDrawables;
import support.LiveSettings;

/*
 * Members used here and declared elsewhere in this class:
 *   public static ArrayList buildRecentDates()
 *   public final void refreshChannelList()
 */
public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {
    /**
     * Reset to false whenever the non-compact layout is shown; the compact layout leaves it
     * unchanged.
     */
    public static boolean panelHighlighted;
    public static int selectedGroup;
    public static int selectedChannel = -1;
    public static int playingChannel;
    /**
     * Row of dateAdapter that is currently marked. It starts at 6, the same row showPopup falls
     * back to, and -1 means no row is marked.
     */
    public static int focusedIndex = 6;
    /**
     * Row restored when the selection matches what is playing; -1 until it is set.
     */
    public static int savedIndex = -1;
    public static int playingGroup;
    public final PopupWindow popupWindow;
    public final Handler handler;
    public final AutoHideRunnable autoHideTask;
    public final LivePlayActivity activity;
    public final LinearLayout primaryTab;
    public final LinearLayout secondaryTab;
    public final LinearLayout listContainer;
    public final LinearLayout groupColumn;
    public final LinearLayout sideColumn;
    /**
     * Compared against the current time in seconds. Because it is final, once it has passed it
     * stays passed, so every later showPopup rebuilds the dates.
     */
    public final long dateListExpiry;
    public final DateListAdapter dateAdapter;
    public final TextView titleView;
    public final LinearLayout placeholderColumn;
    public final LinearLayout secondaryContent;
    public final CustomRecyclerView recyclerView;
    public final LinearLayout infoBar;

    /*
     * Shows the popup and lays out its columns according to the current settings,
     * refreshes the date list once it has expired and moves the focus marker.
     */
    public final void showPopup() {
        int displayMode = LiveSettings.get().getDisplayMode();
        LivePlayActivity activity = this.activity;
        if (displayMode != 2) {
            // The popup layout is adjusted for every display mode except 2.
            activity.adjustPopupLayout(true, popupWindow.getContentView());
        }
        popupWindow.update();
        popupWindow.showAtLocation(activity.contentRoot, 8388627, 0, 0);
        int infoVisibility = activity.infoPanel.getVisibility();
        Handler handler = this.handler;
        // Visibility 0 is View.VISIBLE, so an info panel that is showing and set to auto-hide gets
        // its hide task queued at once.
        if (infoVisibility == 0 && activity.infoAutoHide) {
            handler.post(activity.hideInfoRunnable);
        }
        // The queued action runs no sooner than 150 ms after this call.
        handler.postDelayed(new ActionRunnable(this, 5), 150L);
        refreshChannelList();
        int layoutStyle = LiveSettings.get().getLayoutStyle();
        boolean compact = LiveSettings.get().isCompactMode();
        boolean infoBarEnabled = LiveSettings.get().isInfoBarEnabled();
        View view = infoBar;
        view.setVisibility(infoBarEnabled ? 0 : 8);
        // Compact mode hides all three side columns (8 is View.GONE) and sets only the compact
        // background.
        if (compact) {
            sideColumn.setVisibility(8);
            groupColumn.setVisibility(8);
            placeholderColumn.setVisibility(8);
            listContainer.setBackground(LiveDrawables.compactBackground);
        } else {
            // Style 0 shows only the placeholder column; any other style shows the group and side
            // columns instead.
            if (layoutStyle == 0) {
                sideColumn.setVisibility(8);
                groupColumn.setVisibility(8);
                placeholderColumn.setVisibility(0);
                listContainer.setBackground(LiveDrawables.listBackground);
            } else {
                sideColumn.setVisibility(0);
                groupColumn.setVisibility(0);
                placeholderColumn.setVisibility(8);
                listContainer.setBackground(LiveDrawables.expandedBackground);
            }
            groupColumn.setBackground(LiveDrawables.groupBackground);
            sideColumn.setBackground(LiveDrawables.sideBackground);
            panelHighlighted = false;
        }
        primaryTab.setVisibility(0);
        primaryTab.setBackground(LiveDrawables.tabSelectedBackground);
        secondaryTab.setBackground(LiveDrawables.tabBackground);
        secondaryContent.setVisibility(8);
        // Restart the auto-hide timer unless the popup is pinned with the group column shown
        if (!LiveSettings.get().isPinned() || groupColumn.getVisibility() == 8) {
            // Removing first keeps a single pending auto-hide, so repeated shows restart the timer
            // instead of stacking.
            handler.removeCallbacks(autoHideTask);
            handler.post(autoHideTask);
        }
        // The expiry is kept in seconds
        if (System.currentTimeMillis() / 1000L > dateListExpiry) {
            DateListAdapter listAdapter = dateAdapter;
            ArrayList dates = buildRecentDates();
            ArrayList items = listAdapter.items;
            // The items are cleared and refilled in place. notifyDataSetChanged follows because
            // any row may differ.
            items.clear();
            items.addAll(dates);
            listAdapter.notifyDataSetChanged();
            // The program cache is cleared together with the date list.
            LivePlayActivity.programCache.clear();
        }
        int newIndex;
        // The saved row is restored only while a selection is active and points at the playing
        // group and channel; otherwise row 6 is marked.
        if (ListState.selectionActive
                && selectedGroup == playingGroup
                && selectedChannel == playingChannel) {
            newIndex = savedIndex;
        } else {
            newIndex = 6;
        }
        RecyclerView.Adapter adapter = dateAdapter;
        int previousIndex = focusedIndex;
        focusedIndex = newIndex;
        // A non-null payload passes through to onBindViewHolder, so only the marked state of those
        // rows needs rebinding.
        Integer payload = 0;
        // For example, with previous 6 and new 3, rows 6 and then 3 are rebound. If savedIndex is
        // still -1, only the old row is rebound and no row ends up marked.
        if (previousIndex != -1) {
            adapter.notifyItemChanged(previousIndex, payload);
        }
        int currentIndex = focusedIndex;
        if (currentIndex != -1) {
            adapter.notifyItemChanged(currentIndex, payload);
        }
    }
}
