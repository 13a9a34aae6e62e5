/*
 * Reacts to choices in the live player's kernel dialog by switching between the system WebView and
 * the X5 (TBS) core, and saves the result in Hawk under "浏览内核". Choosing X5 when no core is
 * installed starts a local install from a package file and reports its progress as status
 * messages. Except on the debug, install and fallback paths, the current channel is then replayed
 * through the player activity. The dialog holder supplies both the adapter to update and the
 * activity to act on.
 */
package app.live.ui;

import app.core.ServiceLocator;
import app.display.AppUtils;
import app.display.CryptoUtils;
import app.display.HawkStore;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.io.File;
import java.util.HashMap;

public final class KernelSwitchListener implements EventContracts.OptionChangeCallback, EventContracts.ValueChangeCallback {
    /**
     * With type 0, onValueChange applies the chosen kernel option; with any other type it only
     * moves the adapter's focus to the given index.
     */
    public final int type;
    public final KernelDialogHolder dialog;

    public KernelSwitchListener(KernelDialogHolder dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    /**
     * Each call acts on whichever dialog and activity the holder points to at that moment, so both
     * fields must be set before the first callback.
     */
    @Override
    public final void onValueChange(int value) {
        switch (this.type) {
            case 0:
                this.dialog.listener.setSelectedIndex(value);
                // 获取对话框所属的Activity
                LivePlayActivity activity = this.dialog.activity;
                
                // Option 2 opens the X5 debug page in the player and closes the dialog. It stores
                // no preference and skips the channel replay below.
                if (value == 2) { // X5内核调试模式
                    // 直接调用X5调试界面
                    String debugUrl = "https://debugtbs.qq.com";
                    activity.openWebPage(-1, debugUrl);
                    this.dialog.dismiss(); // 关闭当前对话框
                } else {
                    if (value == 0) { // 系统内核
                        // The system kernel is saved as 0, and forceSysWebView makes later web
                        // views use the system WebView.
                        HawkStore.getInstance();
                        Hawk.put("浏览内核", value);
                        com.tencent.smtt.sdk.QbSdk.forceSysWebView();
                        if (value == 0) {
                            CryptoUtils.showStatus(0, "切换系统内核成功");
                        }
                    } else if (value == 1) { // X5内核
                        // A TBS version of 0 or less is read as no X5 core being present. This
                        // branch only registers the settings and listener and tries a local
                        // install, then returns, so the saved kernel preference stays unchanged
                        // and no channel is replayed.
                        if (QbSdk.getTbsVersion(ServiceLocator.instance.app) <= 0) {
                            if (QbSdk.getTbsVersion(ServiceLocator.instance.app) > 0) {
                                return;
                            }
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("use_speedy_classloader", true);
                            map.put("use_dexloader_service", true);
                            QbSdk.initTbsSettings(map);
                            QbSdk.setTbsListener(new TbsListener() {
                                @Override
                                public void onDownloadFinish(int i) {
                                    if (i == 100) {
                                        CryptoUtils.showStatus(0, "X5内核下载完成");
                                    }
                                }

                                @Override
                                public void onInstallFinish(int i) {
                                    if (i == 200) {
                                        CryptoUtils.showStatus(0, "X5内核安装完成");
                                    }
                                }

                                @Override
                                public void onDownloadProgress(int i) {
                                    // Progress is shown only at multiples of 10. For example, 37
                                    // is dropped and 40 is shown as "下载进度: 40%".
                                    if (i % 10 == 0) { // 只显示10%的倍数的进度
                                        CryptoUtils.showStatus(3, "下载进度: " + i + "%");
                                    }
                                }
                            });
                            
                            // 检查APK文件是否存在
                            File apkFile = new File(AppUtils.apkPath);
                            // The install runs only when the package file at AppUtils.apkPath
                            // exists, and reset is called before installLocalTbsCore.
                            if (apkFile.exists()) {
                                CryptoUtils.showStatus(2, "X5内核未安装，开始安装");
                                ServiceLocator o = ServiceLocator.instance;
                                QbSdk.reset(o.app);
                                QbSdk.installLocalTbsCore(o.app, 46294, AppUtils.apkPath);
                            } else {
                                CryptoUtils.showStatus(1, "X5内核安装失败: 安装包不存在");
                            }
                            return;
                        } else {
                            // unForceSysWebView lifts an earlier forceSysWebView. canLoadX5 then
                            // decides whether the preference becomes 1, or falls back to 0 and
                            // returns before the replay.
                            QbSdk.unForceSysWebView();
                            if (QbSdk.canLoadX5(activity.getApplicationContext())) {
                                HawkStore.getInstance();
                                Hawk.put("浏览内核", value);
                                if (value == 1) {
                                    CryptoUtils.showStatus(0, "切换X5内核成功");
                                }
                            } else {
                                CryptoUtils.showStatus(2, "X5内核无法加载，使用系统内核");
                                HawkStore.getInstance();
                                Hawk.put("浏览内核", 0);
                                return;
                            }
                        }
                    }
                    // This is reached for option 0, for option 1 when X5 loads, and for any value
                    // outside 0 to 2, which changes no preference. It replays the current channel
                    // using LiveChannelController's saved, last and pending indices, and does
                    // nothing when no channel is playing.
                    if (LivePlayActivity.ChannelState.currentChannel != null) {
                        LivePlayActivity player = this.dialog.activity;
                        int savedChannelIndex = LiveChannelController.savedChannelIndex;
                        int lastChannelIndex = LiveChannelController.lastChannelIndex;
                        int pendingChannelNumber = LiveChannelController.pendingChannelNumber;
                        player.playChannel(savedChannelIndex, lastChannelIndex, pendingChannelNumber, true, false);
                        break;
                    }
                }
                break;
            default:
                this.dialog.listener.setFocusedIndex(value);
                break;
        }
    }
}
