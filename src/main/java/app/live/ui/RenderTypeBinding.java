/*
 * Dialog holding the adapter and activity that RenderTypeListener reads; assign both before any
 * selection.
 */
package app.live.ui;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import liveaddresshost.LiveSettingAdapter;

public final class RenderTypeBinding extends BaseDialog {
    public LiveSettingAdapter mode;
    public LivePlayActivity activity;

    protected RenderTypeBinding() {
        super(null);
    }
}
