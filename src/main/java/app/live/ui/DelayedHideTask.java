package app.live.ui;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import app.display.HawkStore;

/**
 * LiveChannelController 的延迟任务，按任务类型执行不同操作。
 *
 * <p>类型：
 * <ul>
 *   <li>0：关闭正在显示的弹出窗口</li>
 *   <li>1：更新频道列表</li>
 *   <li>2：滚动到频道</li>
 *   <li>3：隐藏可见的面板</li>
 *   <li>4：未锁定时应用频道选择</li>
 *   <li>其他：按当前分组轮询或同步位置</li>
 * </ul>
 */
public final class DelayedHideTask implements Runnable {

    public final int taskType;
    public final LiveChannelController controller;

    public DelayedHideTask(LiveChannelController liveChannelController, int i) {
        this.taskType = i;
        this.controller = liveChannelController;
    }

    @Override
    public final void run() {
        // The static controller fields are read when the task runs, not when it is posted, so each
        // case sees the latest values.
        switch (this.taskType) {
            case 0:
                LiveChannelController liveChannelController = this.controller;
                PopupWindow popupWindow = liveChannelController.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    liveChannelController.popupWindow.dismiss();
                    return;
                }
                return;
            case 1:
                LiveChannelController channelController = this.controller;
                LiveChannelController.updateChannelList(channelController, LiveChannelController.savedChannelIndex);
                return;
            case 2:
                LiveChannelController scrollController = this.controller;
                scrollController.scrollToChannel(LiveChannelController.savedChannelIndex,
                        LiveChannelController.channelListOffset);
                return;
            case 3:
                LiveChannelController panelVisController = this.controller;
                if (panelVisController.panel.getVisibility() == View.VISIBLE) {
                    panelVisController.panel.setVisibility(View.GONE);
                    return;
                }
                return;
            case 4:
                LiveChannelController selectionController = this.controller;
                if (!HawkStore.getInstance().isLocked()) {
                    selectionController.applyChannelSelection(
                            LiveChannelController.savedChannelIndex, LiveChannelController.channelListOffset,
                            LiveChannelController.lastSelectedIndex);
                    return;
                }
                return;
            default:
                LiveChannelController runnableController = this.controller;
                if (LiveChannelController.currentGroupIndex == 1) {
                    // Each run counts as 100, matching the 100 ms repost below, so the counter
                    // tracks time spent waiting.
                    runnableController.lastEventTime += 100;
                    Handler handler = runnableController.handler;
                    // From zero, the ninth tick reaches 900 and passes 800. The task then stops
                    // waiting: it applies the offset, drops pending reposts, resets the counter
                    // and resyncs the scroll.
                    if (runnableController.lastEventTime > 800) {
                        runnableController.applyOffset(LiveChannelController.lastSelectedIndex);
                        handler.removeCallbacks(this);
                        runnableController.lastEventTime = 0;
                        runnableController.syncScroll();
                    } else if (!runnableController.isScrolling) {
                        LiveChannelController.updateSelection(runnableController, LiveChannelController.lastSelectedIndex);
                        runnableController.lastEventTime = 0;
                        handler.removeCallbacks(this);
                    } else {
                        // While scrolling continues, the task polls again in 100 ms. This is the
                        // only branch that reschedules itself.
                        handler.postDelayed(this, 100);
                    }
                } else {
                    // Any queued copy of this task is removed first, so the group action runs
                    // once. Groups other than 3 and 4 do nothing here.
                    runnableController.handler.removeCallbacks(this);
                    int i = LiveChannelController.currentGroupIndex;
                    if (i == 3) {
                        runnableController.syncPosition(
                                LiveChannelController.column2Index, LiveChannelController.column3Index,
                                LiveChannelController.savedChannelIndex, LiveChannelController.channelListOffset,
                                LiveChannelController.lastSelectedIndex);
                        return;
                    }
                    if (i == 4) {
                        runnableController.runShortcutAt(LiveChannelController.column4Index);
                        return;
                    }
                    return;
                }
        }
    }

}
