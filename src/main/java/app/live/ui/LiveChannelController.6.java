/*
 * Toggles a live channel's favourite state from the channel list. toggleFavorite reads the current
 * group's channels via getDatesInRange(savedChannelIndex, pendingIndex), checks the Hawk flag, and
 * updates the group-0 list and the adapter. It then shows a toast, stores the inverted flag and
 * copies categoryRecycler from the DateListProvider's first item. The static indices are shared
 * state and must point at the visible group before a toggle.
 */
package app.live.ui;

import android.view.View;
import android.widget.LinearLayout;
import app.data.DateListProvider;
import app.display.AppHolder;
import app.display.FlowController;
import app.display.ToastHelper;
import app.list.ChannelAdapter;
import app.menu.ChannelItem;
import app.menu.LiveSource;
import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;

public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    public static boolean overlayShown;
    /**
     * Index of the group being toggled; toggleFavorite treats 0 as the favourites group.
     */
    public static int savedChannelIndex;
    private static final short[] encodedTable;
    public static int pendingIndex;
    public final LinearLayout channelLayout2;
    public final LinearLayout passwordLayout;
    public final ChannelAdapter channelAdapter;
    public final LinearLayout groupLayout;

    // Toggles the favourite state of the channel at the given position of the current group.
    public final void toggleFavorite(int channelIndex) {
        // While locked, it returns before anything is read or written.
        if (AppHolder.get().isLocked()) {
            return;
        }
        // An index of -1 or one past the list's end does nothing.
        if (channelIndex == -1) {
            return;
        }
        ArrayList channels = getDatesInRange(savedChannelIndex, pendingIndex);
        if (channelIndex >= channels.size()) {
            return;
        }
        LiveSource channel = (LiveSource) channels.get(channelIndex);

        // The favourite flag is stored in Hawk under a key built from the channel's group and name.
        String prefix = FlowController.decodeText(encodedTable, 60, 6, 1860);
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(channel.group.infoText);
        // The same separator joins all four parts, so equal channel names in different groups get
        // different keys.
        String separator = ActivityFlags.decodeText(encodedTable, 66, 1, 2367);
        sb.append(separator);
        sb.append(channel.group.parent.title);
        sb.append(separator);
        sb.append(channel.group.groupName);
        sb.append(separator);
        sb.append(channel.name);
        String favHawkKey = sb.toString();
        Boolean defaultIsFav = Boolean.FALSE;
        boolean alreadyFav = Hawk.get(favHawkKey, defaultIsFav).booleanValue();

        if (alreadyFav) {
            getDatesInRange(0, 0).remove(channel);
            // Group 0 lists the favourites themselves, so the row disappears from it.
            if (savedChannelIndex == 0 && channelAdapter.items.size() > channelIndex) {
                channelAdapter.items.remove(channel);
                channelAdapter.notifyItemRemoved(channelIndex);
                ChannelAdapter adapter = channelAdapter;
                // Rows after the removed one shift up; removing index 2 from five rows moves rows
                // 3 and 4 to 2 and 3.
                adapter.notifyItemRangeChanged(channelIndex, adapter.items.size());
                if (channelAdapter.items.isEmpty()) {
                    filterBar(0, 0);
                }
            }
            ToastHelper.show(0, FlowController.decodeText(encodedTable, 67, 7, 1543));
        } else {
            // In group 0 the channel is already in that list, so it is not added again.
            if (savedChannelIndex != 0) {
                getDatesInRange(0, 0).add(channel);
            }
            ToastHelper.show(0, LivePlayBridge.decodeText(encodedTable, 74, 5, 2484));
        }

        boolean isFav = !alreadyFav;
        // The key is rebuilt exactly as favHawkKey, so the write replaces the flag just read.
        StringBuilder keyBuilder = new StringBuilder(prefix);
        keyBuilder.append(channel.group.infoText);
        keyBuilder.append(separator);
        keyBuilder.append(channel.group.parent.title);
        keyBuilder.append(separator);
        keyBuilder.append(channel.group.groupName);
        keyBuilder.append(separator);
        keyBuilder.append(channel.name);
        Hawk.put(keyBuilder.toString(), isFav);

        channel.selected = isFav;
        // The Integer payload asks for a partial rebind of the row.
        channelAdapter.notifyItemChanged(channelIndex, Integer.valueOf(0));
        DateListProvider.getInstance().categoryRecycler = ((ChannelItem) DateListProvider.getInstance().items
                .get(0)).categoryRecycler;
    }
}
