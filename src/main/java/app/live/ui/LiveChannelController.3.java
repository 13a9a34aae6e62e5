/*
 * Handles clicks on the live-TV program guide and keeps the hide timer for its panels.
 * selectChannel sorts the clicked entry into three cases by date index and by the adapter's
 * playing index. A later program books a reminder, or cancels one already booked, and saves it
 * under one Hawk key. The program now on air returns to the live stream. An earlier program starts
 * playback over its full time range. Static fields hold the current selection and the playback
 * window, and other code reads these shared values.
 */
package app.live.ui;

import app.display.CryptoUtils;
import app.display.FlowController;
import app.display.HawkStore;
import app.display.StringDecoder;
import app.list.holder.LiveAddressHost;
import app.menu.EpgDate;
import app.menu.LiveSource;
import app.menu.TextHolder;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.bean.Appoint;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;

public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener    {

    public static boolean overlayShown;
    public static int savedChannelIndex;
    public static int lastSelectedIndex;
    //选中的日期
    public static int list2Index = 6;
    private static final short[] encodedTable;
    public static int pendingIndex;
    /**
     * Playback window in epoch seconds, set by selectChannel from the chosen program's millisecond
     * times.
     */
    public static long startTime2;
    public static long endTime;
    public static long lastClickTime;
    public final Handler handler;
    public final DelayedHideTask focusRunnable;
    public final LivePlayActivity activity;
    public final LiveAddressHost.ChannelNavigator epgAdapter;
    public final LinearLayout groupLayout;
    public final LiveAddressHost.Column2Adapter list2Adapter;
    public final CustomRecyclerView channelList;
    public final CustomRecyclerView groupList;

    // 点击节目单：未来节目预约（再次点击取消），当前节目回到直播，已播节目回看
    public final void selectChannel(int epgDateIdx, int epgIdx, int largeGroupIdx, int groupIdx, int channelIdx) {
        // A -1 index means nothing is selected, so the click is ignored. largeGroupIdx is exempt
        // from this check.
        if (epgDateIdx == -1 || epgIdx == -1 || groupIdx == -1 || channelIdx == -1) {
            return;
        }
        ArrayList channels = getDatesInRange(largeGroupIdx, groupIdx);
        if (channels.isEmpty() || channelIdx >= channels.size()) {
            return;
        }
        LiveSource channelSource = (LiveSource) channels.get(channelIdx);
        TextHolder epgItem = (TextHolder) epgAdapter.channelRecycler.get(epgIdx);
        int playingIndex = epgAdapter.selectedAddressIndex;

        // A later date, or a later entry on day 6, counts as upcoming. For example, with
        // playingIndex 3, clicking entry 5 on day 6 books a reminder, while clicking entry 2 plays
        // it back.
        if (epgDateIdx > 6 || (epgDateIdx == 6 && playingIndex < epgIdx)) {
            //  设置定时任务
            long startTime = epgItem.startTime / 1000L;
            HawkStore.getInstance();
            String appointKey = ActivityFlags.decode(encodedTable, 35, 11, 3050);
            Appoint date = Hawk.get(appointKey, new Appoint());
            long currentTime = System.currentTimeMillis() / 1000L;
            int savedLargeGroup = date.getLargeGroupIndex();
            int savedGroup = date.getGroupIndex();
            int savedItem = date.getItemIndex();
            int savedEpgDate = date.getEpgDateIndex();
            int savedEpg = date.getEpgIndex();
            // The match uses the static selection fields rather than the parameters. A reminder
            // cancels only if it is still in the future and points at the same group, item, date
            // and entry.
            if (date.getTime() != -1L && date.getTime() > currentTime && savedLargeGroup == savedChannelIndex
                    && savedGroup == pendingIndex && savedItem == lastSelectedIndex && savedEpgDate == list2Index
                    && epgIdx == savedEpg) {
                // 已预约的节目再次点击：取消预约
                date.setTime(-1L);
                epgAdapter.channelRecycler3(epgIdx, false);
                activity.channelNumberBuffer.removeMessages(26248);
            } else {
                // Any other click replaces the single stored reminder, because only one Appoint
                // lives under appointKey.
                date.setLargeGroupIndex(savedChannelIndex);
                date.setGroupIndex(pendingIndex);
                date.setItemIndex(lastSelectedIndex);
                date.setEpgDateIndex(list2Index);
                date.setEpgIndex(epgIdx);
                date.setTime(startTime);

                ArrayList dates = list2Adapter.channelList;
                int dateIndex = list2Index;
                String dateStr = null;
                if (!dates.isEmpty()) {
                    dateStr = ((EpgDate) dates.get(dateIndex)).date;
                }
                date.setDateStr(dateStr);

                ArrayList epgList = epgAdapter.channelRecycler;
                String timeStr = null;
                if (!epgList.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(((TextHolder) epgList.get(epgIdx)).startTimeText);
                    builder.append(FlowController.decode(encodedTable, 46, 1, 1856));
                    builder.append(((TextHolder) epgList.get(epgIdx)).endTimeText);
                    timeStr = builder.toString();
                }
                date.setTimeStr(timeStr);
                epgAdapter.channelRecycler3(epgIdx, true);
                activity.channelNumberBuffer.removeMessages(26248);
                // 到节目开始时间再提醒
                activity.channelNumberBuffer.sendEmptyMessageDelayed(26248, (startTime - currentTime) * 1000L);
            }
            HawkStore.getInstance();
            // Both the cancel path and the booking path reach this point, so the stored reminder
            // always matches the marks on the adapter.
            Hawk.put(appointKey, date);
            return;
        }

        // 回看进度条范围为整个节目时长
        startTime2 = epgItem.startTime / 1000L;
        endTime = epgItem.endTime / 1000L;
        lastClickTime = 0L;
        LivePlayActivity.playbackPanel.seekBar.setMin(0.0F);
        // The seek bar counts seconds from the program's start. An hour-long program gives a range
        // of 0–3600, and progress resets to 0.
        LivePlayActivity.playbackPanel.seekBar.setMax(endTime - startTime2);
        LivePlayActivity.playbackPanel.seekBar.setProgress(lastClickTime);
        String message = LivePlayBridge.decode(encodedTable, 47, 9, 2650);
        String playbackValue = StringDecoder.decode(encodedTable, 56, 2, 2594);

        if (epgDateIdx == 6 && playingIndex == epgIdx) {
            // 当前正在播出的节目：回到直播
            activity.updateSelection(largeGroupIdx, groupIdx, channelIdx, false, false);
            epgAdapter.clearPlayingIndex();
            handler.post(focusRunnable);
            LivePlayActivity.currentUrl = LivePlayBridge.decode(encodedTable, 58, 2, 1828);
            return;
        }

        // Playback needs a non-null, enabled source. Otherwise message type 2 is shown and the
        // selection stays unchanged.
        if (channelSource != null && channelSource.isEnabled()) {
            // 已播出的节目：回看
            LivePlayActivity.currentUrl = playbackValue;
            epgAdapter.setPlayingIndex(epgIdx);
            PlaybackState.programName = epgAdapter.getItemName(epgIdx);
            PlaybackState.programTime = epgAdapter.getItemTime(epgIdx);
            handler.post(focusRunnable);
            // The playback address is built from the source and the start in seconds.
            // updateSelection is called with true as its last argument in this case, and with
            // false when returning to live.
            String liveChannel = CryptoUtils.buildUrl(channelSource, startTime2, true);
            activity.updateSelection(largeGroupIdx, groupIdx, channelIdx, false, true);
            activity.onUrlChanged2(liveChannel);
        } else {
            CryptoUtils.showMessage(2, message);
        }
    }

    // 重新开始10秒的隐藏计时
    public final void refreshChannelList() {
        // Removing the task first keeps only one hide pending, so an earlier countdown cannot fire
        // before the new ten seconds are up.
        handler.removeCallbacks(focusRunnable);
        handler.postDelayed(focusRunnable, 10 * 1000);
    }
}
