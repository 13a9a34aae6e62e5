/*
 * Handles the video tag dialog: type 0 saves the selected tag index, and other types post a task
 * onto the list view.
 */
package app.live.ui;

import app.display.HawkStore;
import app.player.MainThreadTask;
import com.orhanobut.hawk.Hawk;

/**
 * 视频标签切换
 */
public final class TagChangeListener implements EventContracts.OptionChangeCallback, EventContracts.ValueChangeCallback {
    public final int type;
    public final PlayerViewHolder holder;

    public TagChangeListener(PlayerViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onValueChange(int value) {
        switch (this.type) {
            case 0:
                // Marks the row in the adapter and stores the index in Hawk under "视频标签".
                this.holder.owner.setSelectedIndex(value);
                HawkStore.getInstance();
                Hawk.put("视频标签", value);
                break;
            default:
                // The work goes through the list view's message queue instead of running directly.
                // The task receives the holder, the value and 16.
                this.holder.listView.post(new MainThreadTask.PostTask(this.holder, value, 16));
                break;
        }
    }
}
