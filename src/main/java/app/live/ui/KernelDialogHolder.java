/*
 * Holds the live player page and the kernel option adapter that KernelSwitchListener reads while
 * it handles a kernel choice.
 */
package app.live.ui;

import app.list.holder.LiveAddressHost;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

/**
 * 直播播放页，内核切换
 */
public final class KernelDialogHolder extends BaseDialog {

    /**
     * 当前正在播放的直播页
     */
    public LivePlayActivity activity;
    /**
     * 内核选项列表
     */
    public LiveAddressHost.LiveSettingAdapter listener;

    protected KernelDialogHolder() {
        super(null);
    }
}
