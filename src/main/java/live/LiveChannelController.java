/*
 * Builds the channel-list popup for the live player: the constructor inflates one layout, looks up
 * its views and places the whole tree in a full-screen PopupWindow. The controller registers
 * itself as the click, key and focus listener, so events from the password controls, the side
 * dividers and the popup body all come back to this class. It then gives the six lists one common
 * height and attaches their adapters: shortcuts menu, first-level groups, groups, channels, EPG
 * dates and EPG entries. Each adapter gets its own scroll listener and a click listener bound to
 * this controller. Channel data reaches the controller through an observer on the activity-scoped
 * LiveViewModel. Views must be looked up before backgrounds, listeners, heights and adapters touch
 * them.
 */
package live;

import adapter.ChannelAdapter;
import adapter.EpgDateAdapter;
import adapter.EpgInfoAdapter;
import adapter.FirstGroupAdapter;
import adapter.GroupAdapter;
import adapter.ShortcutsMenuAdapter;
import callback.GroupClickListener;
import common.AppSettings;
import common.Backgrounds;
import common.LiveViewModel;
import common.UiSizes;
import menu.LiveSource;
import util.ItemClickListener;

import com.github.tvbox.osc.bean.ShortcutsMenuItem;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.StringDecoder;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import com.zendarel.tv.R;
import com.orhanobut.hawk.Hawk;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Calendar;

// 频道列表
public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Shared sentinel for "no row selected"; the channel and EPG adapters below start from the
     * same -1 value.
     */
    public static int noSelection = -1;
    /**
     * Table that the shortcuts storage key is decoded from with StringDecoder.
     */
    private static final short[] encodedStrings;

    // 弹窗
    public final PopupWindow popupWindow;
    /**
     * Starts as null in the constructor.
     */
    public LiveSource pendingAdapter;

    // 定时任务
    public final Handler handler;
    /**
     * Starts at 0 in the constructor.
     */
    public long lastEventTime;

    /**
     * All six tasks share this controller's Handler context; each is built with this controller
     * and a distinct integer from 0 to 5, which is the only thing that tells them apart.
     */
    public final DelayedHideTask focusRunnable;
    public final DelayedHideTask stateHelper1;
    public final DelayedHideTask stateHelper2;
    public final DelayedHideTask currentItem;
    public final DelayedHideTask stateHelper4;
    public final DelayedHideTask stateHelper5;

    /**
     * Hosting activity; it is the ViewModel owner, the lifecycle owner for the observer, and the
     * context for created views.
     */
    public final LivePlayActivity activity;
    public final LiveViewModel viewModel;
    public final View rootView;
    public final LinearLayout popupLayout;
    public final CustomRecyclerView shortcutsMenuGrid;
    public final CustomRecyclerView firstGroupGrid;
    public final CustomRecyclerView groupGrid;

    //容器
    public final FirstGroupAdapter firstGroupAdapter;
    public final EpgInfoAdapter epgInfoAdapter;
    public LiveChannelDialog dialog;

    public final LinearLayout shortcutsMenuHeightLayout;
    public final LinearLayout largeGroupLeftLayout;
    public final LinearLayout groupLeftLayout;
    public final LinearLayout channelLayout;
    public final LinearLayout groupEpgLayout;
    public final LinearLayout groupEpgTextLayout;
    public final ChannelAdapter channelAdapter;
    public final LinearLayout emptyChannelLayout;

    // password
    public final LinearLayout passwordLayout;
    public final EditText passwordEdit;
    public final TextView passwordOkButton;

    /**
     * Steps run in a fixed order: timers, ViewModel, view lookup, popup setup, listeners, heights,
     * then adapters. Each later step dereferences fields that an earlier step assigned.
     */
    public LiveChannelController(LivePlayActivity activity) {
        pendingAdapter = null;
        handler = new Handler();
        lastEventTime = 0L;
        focusRunnable = new DelayedHideTask(this, 0);
        stateHelper1 = new DelayedHideTask(this, 1);
        stateHelper2 = new DelayedHideTask(this, 2);
        currentItem = new DelayedHideTask(this, 3);
        stateHelper4 = new DelayedHideTask(this, 4);
        stateHelper5 = new DelayedHideTask(this, 5);
        this.activity = activity;
        // The provider is scoped to the activity, so any other code that asks the same activity
        // for LiveViewModel gets this same instance.
        LiveViewModel model = new ViewModelProvider(activity).get(LiveViewModel.class);
        viewModel = model;
        // With the activity as lifecycle owner, channel updates are delivered to
        // ChannelDataObserver only while the activity is started, and the observer is removed when
        // it is destroyed.
        model.channelData.observe(activity, new ChannelDataObserver(this));
        // Created only when not already set, so an existing date adapter is reused rather than
        // replaced.
        if (epgDateAdapter == null) {
            epgDateAdapter = new EpgDateAdapter();
        }

        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_channel_group, null);
        popupLayout = (LinearLayout) rootView.findViewById(R.id.mPoPuLayout);
        shortcutsMenuGrid = (CustomRecyclerView) rootView.findViewById(R.id.mShortcutsMenuGridView);
        firstGroupGrid = (CustomRecyclerView) rootView.findViewById(R.id.mFirstGroupGridView);
        groupGrid = (CustomRecyclerView) rootView.findViewById(R.id.mGroupGridView);
        channelGrid = (CustomRecyclerView) rootView.findViewById(R.id.mChannelGridView);
        divRight = (LinearLayout) rootView.findViewById(R.id.mDivRight);
        divLeft = (LinearLayout) rootView.findViewById(R.id.mDivLeft);
        epgDateGrid = (CustomRecyclerView) rootView.findViewById(R.id.mEpgDateGridView);
        epgInfoGrid = (CustomRecyclerView) rootView.findViewById(R.id.mEpgInfoGridView);
        shortcutsMenuLayout = (LinearLayout) rootView.findViewById(R.id.mShortcutsMenuLayout);
        shortcutsMenuHeightLayout = (LinearLayout) rootView.findViewById(R.id.mShortcutsMenuHeight);
        largeGroupLeftLayout = (LinearLayout) rootView.findViewById(R.id.mLargeChannelGroupLeftLayout);
        groupLeftLayout = (LinearLayout) rootView.findViewById(R.id.mChannelGroupLeftLayout);
        channelLayout = (LinearLayout) rootView.findViewById(R.id.mChannelLayout);
        groupEpgLayout = (LinearLayout) rootView.findViewById(R.id.mGroupEpgLayout);
        groupEpgTextLayout = (LinearLayout) rootView.findViewById(R.id.mGroupEPGtext);
        emptyChannelLayout = (LinearLayout) rootView.findViewById(R.id.mEmptyChannelLayout);
        passwordLayout = (LinearLayout) rootView.findViewById(R.id.mPasswordLayout);
        passwordEdit = (EditText) rootView.findViewById(R.id.mPasswordEdit);
        passwordOkButton = (TextView) rootView.findViewById(R.id.passwordOkButton);
        descChannelLayout = (LinearLayout) rootView.findViewById(R.id.mDescChannelLayout);
        descText = (TextView) rootView.findViewById(R.id.mDescText);
        epgText = (TextView) rootView.findViewById(R.id.epgText);
        epgTime = (TextView) rootView.findViewById(R.id.epgTime);
        divRight.setBackground(Backgrounds.divRight);
        divLeft.setBackground(Backgrounds.divLeft);
        shortcutsMenuLayout.setBackground(Backgrounds.shortcutsMenu);
        descChannelLayout.setBackground(Backgrounds.descChannel);

        // MATCH_PARENT on both axes makes the popup cover the whole window; rootView is its
        // content.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Gives the popup a fully transparent background drawable so that it can be dismissed by
        // touching outside it and by the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setTouchable(true);
        // A window built on the line above is not showing yet, so the animation style is applied
        // here.
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.Channel_Group_PopupAnimation);
        }
        // Dismissal is reported to PopupDismissListener, which holds this controller.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        divRight.setOnClickListener(this);
        divLeft.setOnClickListener(this);
        passwordOkButton.setOnClickListener(this);
        popupLayout.setOnClickListener(this);
        // Key events on the root, the password field and the OK button are routed to this
        // controller's onKey. The two password controls also report focus changes here.
        rootView.setOnKeyListener(this);
        passwordEdit.setOnKeyListener(this);
        passwordOkButton.setOnKeyListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        passwordOkButton.setOnFocusChangeListener(this);

        // 统一各列表高度
        int height = UiSizes.listHeight;
        ViewGroup.LayoutParams menuParams = shortcutsMenuHeightLayout.getLayoutParams();
        menuParams.height = height;
        shortcutsMenuHeightLayout.setLayoutParams(menuParams);
        ViewGroup.LayoutParams firstGroupParams = firstGroupGrid.getLayoutParams();
        firstGroupParams.height = height;
        firstGroupGrid.setLayoutParams(firstGroupParams);
        ViewGroup.LayoutParams groupParams = groupGrid.getLayoutParams();
        groupParams.height = height;
        groupGrid.setLayoutParams(groupParams);
        ViewGroup.LayoutParams channelParams = channelGrid.getLayoutParams();
        channelParams.height = height;
        channelGrid.setLayoutParams(channelParams);
        ViewGroup.LayoutParams epgDateParams = epgDateGrid.getLayoutParams();
        epgDateParams.height = height;
        epgDateGrid.setLayoutParams(epgDateParams);
        ViewGroup.LayoutParams epgInfoParams = epgInfoGrid.getLayoutParams();
        epgInfoParams.height = height;
        epgInfoGrid.setLayoutParams(epgInfoParams);
        // Runs only after descText and the EPG text views have been looked up above.
        updateDescText();

        // 快捷菜单
        if (shortcutsMenuAdapter == null) {
            ShortcutsMenuAdapter menuAdapter = new ShortcutsMenuAdapter();
            menuAdapter.setHasStableIds(true);
            shortcutsMenuAdapter = menuAdapter;
        }
        shortcutsMenuGrid.setAdapter(shortcutsMenuAdapter);
        AppSettings.get();
        String shortcutsKey = StringDecoder.decode(encodedStrings, 0, 18, 1544);
        // The same decoded key is used both to read and to write back the saved shortcut list; if
        // nothing is stored, Hawk returns the empty default list.
        ArrayList<ShortcutsMenuItem> shortcuts = Hawk.get(shortcutsKey, new ArrayList<>());
        // An empty list is seeded with the MENU entry and saved, so the grid never starts empty
        // and later reads find the stored entry.
        if (shortcuts.isEmpty()) {
            shortcuts.add(0, ShortcutsMenuItem.MENU);
            AppSettings.get();
            Hawk.put(shortcutsKey, shortcuts);
        }
        // ShortcutsMenuAdapter.items is reached through the class, so it is shared; clearing it
        // first keeps entries from an earlier load from being duplicated.
        ArrayList<ShortcutsMenuItem> menuItems = ShortcutsMenuAdapter.items;
        menuItems.clear();
        menuItems.addAll(shortcuts);
        shortcutsMenuAdapter.notifyDataSetChanged();
        shortcutsMenuGrid.addOnScrollListener(new ShortcutsScrollListener(this));
        shortcutsMenuAdapter.setOnItemClickListener(new GridItemClickListener(this));

        // 一级分组
        FirstGroupAdapter firstGroups = new FirstGroupAdapter();
        firstGroups.setHasStableIds(true);
        firstGroupAdapter = firstGroups;
        firstGroupGrid.setAdapter(firstGroupAdapter);
        firstGroupGrid.addOnScrollListener(new FirstGroupScrollListener(this));
        // The integer passed to each click listener (10 here, 9 for groups) selects which handling
        // the listener applies for this controller.
        firstGroupAdapter.setOnItemClickListener(new GroupClickListener(this, 10));

        // 分组
        GroupAdapter groups = new GroupAdapter();
        groups.items = new ArrayList<>();
        groups.setHasStableIds(true);
        groupAdapter = groups;
        groupGrid.setAdapter(groups);
        groupGrid.addOnScrollListener(new GroupScrollListener(this));
        groupAdapter.setOnItemClickListener(new ItemClickListener(this, 9));

        // 频道
        ChannelAdapter channels = new ChannelAdapter();
        channels.items = new ArrayList<>();
        // -1 means no channel is highlighted until one is chosen.
        channels.selectedPosition = -1;
        channels.setHasStableIds(true);
        // A single TextView is kept on the adapter; its text size is set in raw pixels as the font
        // setting plus UiSizes.textSizeOffset. For example, a font size of 20 and an offset of 4
        // give 24px.
        if (channels.textView == null) {
            channels.textView = new TextView(activity);
        }
        int fontSize = AppSettings.get().getFontSize();
        channels.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize + UiSizes.textSizeOffset);
        channelAdapter = channels;
        channelGrid.setAdapter(channels);
        channelGrid.addOnScrollListener(new ChannelScrollListener(this));
        channelAdapter.setOnItemClickListener(new ListItemClickListener(this));

        // 节目单日期
        epgDateGrid.setAdapter(epgDateAdapter);
        EpgDateAdapter dates = epgDateAdapter;
        // Dates from getEpgDates replace the adapter's list in place, which is cleared first; the
        // adapter instance itself is kept.
        ArrayList epgDates = getEpgDates();
        dates.items.clear();
        dates.items.addAll(epgDates);
        dates.notifyDataSetChanged();
        epgDateGrid.addOnScrollListener(new EpgDateScrollListener(this));
        epgDateAdapter.setOnItemClickListener(new GridItemClickListener(this));

        // 节目单
        EpgInfoAdapter epg = new EpgInfoAdapter();
        // Both selection and focus start at -1, so no EPG entry is marked; the adapter also keeps
        // a reference to the activity.
        epg.items = new ArrayList<>();
        epg.selectedPosition = -1;
        epg.focusedPosition = -1;
        epg.activity = activity;
        epg.setHasStableIds(true);
        epgInfoAdapter = epg;
        epgInfoGrid.setAdapter(epgInfoAdapter);
        epgInfoGrid.addOnScrollListener(new EpgInfoScrollListener(this));
        epgInfoAdapter.setOnItemClickListener(new ListItemClickListener(this));

        // 当天 23:59:59.999 的秒数
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        dayEndTime = calendar.getTimeInMillis() / 1000L;
        // The dialog is created only once and reused if it already exists.
        if (dialog == null) {
            dialog = new LiveChannelDialog(activity);
        }
    }
}
