/*
 * Handles picks from an EPG setting list shown in the live player. Any value other than 3 is saved
 * through Hawk as the EPG parse type; it also resets the player, shows a confirmation naming the
 * picked entry and saves a download flag that is true only for 2. Picking 2 also hands a new
 * ParseEpgTask to an executor. Picking 3 saves nothing and opens a theme dialog instead, built on
 * first use, kept in menuRecycler and focused on the saved theme index each time it is shown.
 */
package app.list.holder;

import app.display.AppHolder;
import app.live.ui.EpgRegistry;
import app.menu.ParseEpgTask;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import com.zendarel.tv.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import org.eclipse.jetty.util.O000000ooO00OO0OoOO0OO0o00000oo000oo0oO0_2;

public final class EpgTypeSelector extends EventContracts.BaseSettingAdapter {
    /**
     * Null until 3 is first picked; after that the same dialog, with its adapter and listeners, is
     * shown again and not rebuilt.
     */
    public EpgRegistry.ThemeDialog2 menuRecycler;

    @Override // app.list.holder.EventContracts.BaseSettingAdapter
    public final int getEpgType() {
        // Reads the saved type through the shared HawkStore singleton, so it reflects what
        // onValueSelected last stored.
        return AppHolder.HawkStore.getInstance().getEpgType();
    }

    @Override // app.list.holder.EventContracts.BaseSettingAdapter
    public final void onValueSelected(int i) {
        // Index 3 opens the theme picker, so it is never saved as an EPG type and the player is
        // not reset for it.
        if (i != 3) {
            AppHolder.HawkStore hawkStore = AppHolder.HawkStore.getInstance();
            hawkStore.getClass();
            Hawk.put("EPG解析类型", i);
            LivePlayActivity.playerCore.playerInstance.reset();
            // The message adds the entry at index i of categoryRecycler, so i must be within that
            // list's bounds.
            AppHolder.CryptoUtils.showMessage(0, "EPG解析已设为 " + this.categoryRecycler.get(i));
            AppHolder.HawkStore hawkStore2 = AppHolder.HawkStore.getInstance();
            // need_download_xmltvepg is true for 2 and false for 0, 1 or any other value except 3.
            Boolean b = i == 2;
            hawkStore2.getClass();
            Hawk.put("need_download_xmltvepg", b);
        }
        LivePlayActivity activity = this.activity;
        if (i == 2) {
            activity.getClass();
            // Runs after both preferences above are written; picking 2 submits a fresh
            // ParseEpgTask on every pick.
            O000000ooO00OO0OoOO0OO0o00000oo000oo0oO0_2.O00000oOOOooooo0ooO0O0OO0o00o0OooOOOo00O().execute(new ParseEpgTask(29));
        } else if (i == 3) {
            if (this.menuRecycler == null) {
                EpgRegistry.ThemeDialog2 themeDialog2 = new EpgRegistry.ThemeDialog2(activity);
                themeDialog2.setContentView(R.layout.dialog_theme);
                themeDialog2.setCanceledOnTouchOutside(true);
                CustomRecyclerView customRecyclerView = (CustomRecyclerView) themeDialog2.findViewById(R.id.theme_GridView);
                themeDialog2.activity = customRecyclerView;
                customRecyclerView.addItemDecoration(new EventContracts.GridSpacingDecoration(6));
                ArrayList arrayList = EpgRegistry.ThemeDialog2.loadingText;
                ThemeAdapter themeAdapter = new ThemeAdapter();
                ArrayList arrayList2 = new ArrayList();
                themeAdapter.activity = arrayList2;
                // The adapter starts with -1 in categoryRecycler and gets its own list filled from
                // the shared static loadingText list, so later changes to the adapter's list leave
                // the shared one as it was.
                themeAdapter.categoryRecycler = -1;
                themeAdapter.loadingText = activity;
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                themeDialog2.categoryRecycler = themeAdapter;
                customRecyclerView.setAdapter(themeAdapter);
                // The adapter's select listener and the recycler's item listener are separate
                // DialogListener objects, both bound to this dialog.
                themeAdapter.setOnSelectListener(new EpgRegistry.DialogListener(themeDialog2));
                customRecyclerView.setOnItemListener(new EpgRegistry.DialogListener(themeDialog2));
                this.menuRecycler = themeDialog2;
            }
            this.menuRecycler.show();
            EpgRegistry.ThemeDialog2 themeDialog22 = this.menuRecycler;
            themeDialog22.getClass();
            // Applied on every show and not just on creation, so reopening the dialog moves focus
            // and selection to the theme index saved last.
            int themeIndex = AppHolder.HawkStore.getInstance().getThemeIndex();
            CustomRecyclerView customRecyclerView2 = themeDialog22.activity;
            if (customRecyclerView2 != null) {
                customRecyclerView2.setFocusPosition(themeIndex);
                customRecyclerView2.setSelection(themeIndex);
            }
        }
    }

    public EpgTypeSelector(LivePlayActivity activity, ArrayList list) {
        super(activity, list);
    }
}
