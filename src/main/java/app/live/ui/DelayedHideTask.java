/*
 * A Runnable posted on the controller's handler that performs one UI step chosen by taskType,
 * reading the shared static selection state of LiveChannelController (savedChannelIndex,
 * channelListOffset, lastSelectedIndex and the column indexes) when it runs rather than when it is
 * built. The default branch is a polling loop: while currentGroupIndex is 1 it reposts itself
 * every 100 ms and counts elapsed time in controller.lastEventTime until scrolling stops or the
 * count passes 800.
 */
package app.live.ui;

import android.os.Handler;
import android.view.View;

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

    public DelayedHideTask(LiveChannelController controller, int taskType) {
        this.taskType = taskType;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                if (controller.popupWindow != null && controller.popupWindow.isShowing()) {
                    controller.popupWindow.dismiss();
                    return;
                }
                return;
            case 1:
                LiveChannelController.updateChannelList(controller, LiveChannelController.savedChannelIndex);
                return;
            case 2:
                controller.scrollToChannel(LiveChannelController.savedChannelIndex,
                        LiveChannelController.channelListOffset);
                return;
            case 3:
                if (controller.panel.getVisibility() == View.VISIBLE) {
                    controller.panel.setVisibility(View.GONE);
                    return;
                }
                return;
            case 4:
                if (!HawkStore.getInstance().isLocked()) {
                    controller.applyChannelSelection(
                            LiveChannelController.savedChannelIndex, LiveChannelController.channelListOffset,
                            LiveChannelController.lastSelectedIndex);
                    return;
                }
                return;
            default:
                if (LiveChannelController.currentGroupIndex == 1) {
                    // Each pass adds 100 to match the 100 ms repost delay, so lastEventTime tracks
                    // roughly how long polling has run.
                    controller.lastEventTime += 100;
                    Handler handler = controller.handler;
                    // Example: starting from 0, the ninth pass brings the count to 900, which
                    // exceeds 800, so the offset is applied, the count reset to 0 and scrolling
                    // synced even if still scrolling.
                    if (controller.lastEventTime > 800) {
                        controller.applyOffset(LiveChannelController.lastSelectedIndex);
                        handler.removeCallbacks(this);
                        controller.lastEventTime = 0;
                        controller.syncScroll();
                    } else if (!controller.isScrolling) {
                        LiveChannelController.updateSelection(controller, LiveChannelController.lastSelectedIndex);
                        controller.lastEventTime = 0;
                        handler.removeCallbacks(this);
                    } else {
                        handler.postDelayed(this, 100);
                    }
                } else {
                    // Any pending repost of this task is cancelled before acting on group 3 or 4;
                    // any other group value does nothing further.
                    controller.handler.removeCallbacks(this);
                    int i = LiveChannelController.currentGroupIndex;
                    if (i == 3) {
                        controller.syncPosition(
                                LiveChannelController.column2Index, LiveChannelController.column3Index,
                                LiveChannelController.savedChannelIndex, LiveChannelController.channelListOffset,
                                LiveChannelController.lastSelectedIndex);
                        return;
                    }
                    if (i == 4) {
                        controller.runShortcutAt(LiveChannelController.column4Index);
                        return;
                    }
                    return;
                }
        }
    }

}
