/*
 * Handles a group selection from the holder's page by branching on the group index fixed at
 * construction. Group 0 notifies the holder's value callback and saves the chosen index through
 * Hawk.
 */
package app.live.ui;

import app.callback.OptionChangeCallback;
import app.callback.ValueChangeCallback;
import app.display.AppHolder;
import app.player.MainThreadTask;
import com.orhanobut.hawk.Hawk;

public final class GroupSwitchListener implements OptionChangeCallback, ValueChangeCallback {

    public final int groupIndex;
    public final RecyclerPageHolder holder;


    public GroupSwitchListener(RecyclerPageHolder recyclerPageHolder, int groupIndex) {
        this.groupIndex = groupIndex;
        holder = recyclerPageHolder;
    }

    @Override
    public final void setGroup(int index) {
        switch (groupIndex) {
            case 0:
                holder.callback.onValueChanged(index);
                AppHolder.getInstance();
                Hawk.put("\u672c\u5730\u5206\u7ec4", index);
                break;
            default:
                // Other groups do not act inline: the holder and index are posted to the recycler
                // view's message queue and handled later.
                holder.recyclerView.post(new MainThreadTask(holder, index, 11));
                break;
        }
    }
}
