/*
 * Handles one button of a ThemeSelectController, choosing the behaviour from the action code fixed
 * at construction. Codes 0 and 1 each build a grid dialog on the controller's activity from the
 * dialog_theme layout. Code 0 fills the grid with the controller's themeList through a
 * ThemeAdapter, and code 1 fills it with its settingList through a LiveSettingAdapter. Each then
 * restores the saved index from HawkStore. Code 2 clears the controller's search and group inputs
 * and turns off its adapter's copy mode. Any other code shows the activity's default message and
 * dismisses the controller.
 */
package app.live.ui;

import android.view.View;

import app.display.AppHolder.HawkStore;
import app.list.holder.LiveAddressHost.LiveSettingAdapter;
import app.list.holder.LiveAddressHost.ThemeAdapter;
import app.live.ui.EpgRegistry.BaseSettingAdapter;
import app.live.ui.EpgRegistry.GridSpaceDecoration;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import com.zendarel.tv.R;

import java.util.ArrayList;

final public class ThemeDialogClickListener implements View.OnClickListener {
    // selects which button of the controller this listener serves
    public final int action;
    public final ThemeSelectController owner;


    /**
     * The action value is stored as given, so a code outside 0 to 2 is not rejected here and later
     * falls through to the default branch.
     */
    public ThemeDialogClickListener(ThemeSelectController mThemeSelectController, int n) {
        this.action = n;
        owner = mThemeSelectController;
    }

    @Override
    public final void onClick(final View view) {
        final ThemeSelectController mThemeSelectController;
        switch (action) {
            case 0: {
                mThemeSelectController = owner;
                final ArrayList themeList = mThemeSelectController.themeList;
                final LivePlayActivity activity = mThemeSelectController.activity;
                final ThemeDialog dialog = new ThemeDialog(activity, R.style.CustomDialogStyleDim);
                dialog.setContentView(R.layout.dialog_theme);
                dialog.setCanceledOnTouchOutside(true);
                final CustomRecyclerView gridView = (CustomRecyclerView) dialog.findViewById(R.id.theme_GridView);
                gridView.addItemDecoration(new GridSpaceDecoration(6));
                final BaseSettingAdapter adapter = new ThemeAdapter(activity, themeList);
                gridView.setAdapter(adapter);
                // The select listener and the item listener both receive mode 1 and share the same
                // adapter instance.
                adapter.setOnSelectListener(new ThemeSelectListener(dialog, adapter, 1));
                gridView.setOnItemListener(new ThemeItemListener(adapter, 1));
                dialog.show();
                // The saved theme index is read only after show(), and it is passed to both
                // setSelectedPosition and setSelection, so a stored 3 targets the fourth grid
                // item.
                final int index = HawkStore.getInstance().getThemeIndex();
                gridView.setSelectedPosition(index);
                gridView.setSelection(index);
                return;
            }
            case 1: {
                mThemeSelectController = owner;
                final ArrayList settingList = mThemeSelectController.settingList;
                final LivePlayActivity activity = mThemeSelectController.activity;
                final ThemeSelectDialog dialog = new ThemeSelectDialog(activity, R.style.CustomDialogStyleDim);
                dialog.setContentView(R.layout.dialog_theme);
                dialog.setCanceledOnTouchOutside(true);
                final CustomRecyclerView gridView = (CustomRecyclerView) dialog.findViewById(R.id.theme_GridView);
                // The grid is stored on the dialog before the listeners that receive that dialog
                // are attached.
                dialog.recyclerView = gridView;
                gridView.addItemDecoration(new GridSpaceDecoration(6));
                final LiveSettingAdapter adapter = new LiveSettingAdapter(settingList, activity, 2);
                gridView.setAdapter(adapter);
                // One listener class serves both roles, with mode 0 for selection events and mode
                // 1 for grid item events.
                adapter.setOnSelectListener(new ThemeSelectDialogListener(dialog, adapter, 0));
                gridView.setOnItemListener(new ThemeSelectDialogListener(dialog, adapter, 1));
                dialog.show();
                final int index = HawkStore.getInstance().getSettingIndex();
                gridView.setSelectedPosition(index);
                gridView.setSelection(index);
                return;
            }
            case 2: {
                mThemeSelectController = owner;
                mThemeSelectController.searchInput.setText("");
                mThemeSelectController.groupInput.setText("");
                mThemeSelectController.adapter.copyMode = false;
                return;
            }
            // Reached for every action other than 0, 1 and 2, including negative values.
            default: {
                mThemeSelectController = owner;
                final String defaultMessage = LivePlayActivity.defaultMessage;
                mThemeSelectController.activity.showMessage(1, defaultMessage);
                mThemeSelectController.dismiss();
                return;
            }
        }
    }
}
