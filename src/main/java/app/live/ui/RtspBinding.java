/*
 * Dialog holding the adapter and activity that RtspChannelListener reads; both fields start unset.
 */
package app.live.ui;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import liveaddresshost.LiveSettingAdapter;

public final class RtspBinding extends BaseDialog {
    public LiveSettingAdapter mode;
    public LivePlayActivity activity;

    protected RtspBinding() {
        super(null);
    }
}
