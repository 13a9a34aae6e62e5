/*
 * Runs when a popup window closes and hides the inner controller's password edit, but only while
 * the HawkStore switch is off and the controller's own popupWindow is not still showing.
 */
package app.live.ui;

import android.view.View;
import android.widget.PopupWindow;

import app.display.HawkStore;

/**
 * 弹窗消失回调。
 * 开关未启用且弹出窗口未显示时，隐藏输入框。
 */
public final class BooleanValueCallback implements android.widget.PopupWindow.OnDismissListener {

    public final LiveChannelController controller;

    public BooleanValueCallback(LiveChannelController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss() {
        boolean shouldHide = true;
        controller.getClass();
        // With the switch on, the edit is never hidden here, whatever the popup state.
        if (!HawkStore.getInstance().isEnabled()) {
            PopupWindow popupWindow = controller.popupWindow;
            if (popupWindow != null && popupWindow.isShowing()) {
                shouldHide = false;
            }
            if (shouldHide) {
                controller.controller.passwordEdit.setVisibility(View.GONE);
            }
        }
    }
}
