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
import api.DateListProvider;
import callback.GroupClickListener;
import common.AppSettings;
import common.Backgrounds;
import common.LiveViewModel;
import common.UiSizes;
import display.FlowController;
import display.StringDecoder;
import holder.ChannelGroup;
import menu.LiveSource;
import util.ItemClickListener;

import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.bean.ShortcutsMenuItem;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;
import com.zendarel.tv.R;
import com.orhanobut.hawk.Hawk;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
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
/**
 * Implements the view click, key and focus listener interfaces, so an instance can be set as the
 * handler for those events on the views it holds. The final recycler fields must each be assigned
 * exactly once in every constructor.
 */
public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Shared sentinel for "no row selected"; the channel and EPG adapters below start from the
     * same -1 value. It is not final, and updateChannelList copies its current value into
     * lastSelectedIndex and the local i.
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

    public final CustomRecyclerView epgRecycler;
    public final CustomRecyclerView groupRecycler;
    public final CustomRecyclerView channelRecycler3;
    public final LinearLayout groupLayout;
    public final LinearLayout infoLayout;
    /**
     * Receives the fetched channel list through setItems. The three recyclers and three layouts
     * are public final references that other code can reach.
     */
    public final ChannelGroup listAdapter;
    /**
     * These indexes are static, so all controllers share one copy. An update reads
     * lastChannelIndex and currentGroup and overwrites lastSelectedIndex and pendingIndex.
     */
    public static int lastSelectedIndex;
    public static int lastChannelIndex;
    public static int currentGroup;
    public static int pendingIndex;

    /**
     * Static, so one timestamp is shared by every controller instance rather than kept per list.
     */
    public static long lastClickTime;
    /**
     * Public final references that can be read from outside but never reassigned after
     * construction.
     */
    public final CustomRecyclerView channelRecycler2;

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
        String shortcutsKey = com.github.tvbox.osc.ui.activity.StringDecoder.decode(encodedStrings, 0, 18, 1544);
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

    /*
     * Loads one group's channels into the live-play channel list, then resets the remembered selection
     * and scrolls the recyclers. updateChannelList fetches the channels from the DateListProvider
     * singleton and passes them to the ChannelGroup adapter. It then clears lastSelectedIndex, picks
     * scroll targets from lastChannelIndex and finally calls showResults. Each step runs inside a loop
     * over an integer state code, and each case computes the next code from static values on
     * FlowController, StringDecoder, LivePlayBridge, ActivityFlags and StateHelper, or from their
     * jumpTo lookups. The index fields are static, so every controller instance reads and overwrites
     * the same copies.
     */
    // Loads the channels of the given group into the adapter and restores the selection and scroll positions.
    public static void updateChannelList(LiveChannelController controller, int groupIndex) {
        // Stays null until the fetch step assigns the group's channels.
        ArrayList channels = null;
        // Starting state code. The loop below runs until the state reaches the case that returns.
        int decodeState = StringDecoder.decodeState("\u06e0\u06e0\u06e5");
        // activeGroupIndex later takes lastChannelIndex and i takes noSelection, each in its own
        // step. Both then decide the scroll targets.
        int activeGroupIndex = 0;
        int i = 0;

        // Each pass runs the case for decodeState. That case does at most one piece of work and
        // then sets the next state, either by arithmetic on shared static values or through a
        // jumpTo lookup. The labeled blocks let a case hand a key to FlowController.jumpTo or
        // StateHelper.jumpTo instead.
        while (true) {
            String jumpTo;
            toFlow: {
                String stateKey;
                toState: {
                    String activityKey;
                    String nextFlowKey;
                    String nextStateKey;
                    switch (decodeState) {
                        case 1746937:
                            controller.listAdapter.setItems(channels);
                            // When this check holds, finishActivity is called and the next state
                            // comes from FlowController.jumpTo through the toFlow exit.
                            if ((FlowController.flowSeed ^ ActivityFlags.activityMask * -5149) <= 0) {
                                ActivityFlags.finishActivity();
                                jumpTo = "\u06e5\u06e3\u06e0";
                                break toFlow;
                            }
                            decodeState = LivePlayBridge.bridgeKey ^ FlowController.flowSeed ^ 0x1aaf7e;
                            continue;
                        case 1746938:
                            // Zeroing pendingIndex means showResults later receives 0, unless the
                            // step that copies lastChannelIndex runs after this one.
                            pendingIndex = 0;
                            nextFlowKey = "\u06e8\u06e1\u06e5";
                            decodeState = FlowController.jumpTo(nextFlowKey);
                            continue;
                        case 1747684:
                            decodeState = (FlowController.flowSeed ^ StringDecoder.decodeKey) + 1752896;
                            continue;
                        case 1747685:
                            if (StringDecoder.decodeKey % (StringDecoder.decodeKey + 8712) >= 0) {
                                StateHelper.stateMod = 24;
                                decodeState = LivePlayBridge.jumpTo("\u06e2\u06e3\u06e6");
                                continue;
                            }
                            decodeState = FlowController.flowSeed * StringDecoder.decodeKey + 2387323;
                            continue;
                        case 1748711:
                            // The only way out of the loop. The step after showResults leads here.
                            return;
                        case 1748865:
                            // Only when the requested group equals currentGroup does this case
                            // pick a state itself. Any other group leaves the switch and takes the
                            // shared exit after it.
                            if (groupIndex == currentGroup) {
                                if (StateHelper.countPending() <= 0) {
                                    LivePlayBridge.prepare();
                                    decodeState = FlowController.jumpTo("\u06df\u06e7\u06e2");
                                    continue;
                                }
                                decodeState = LivePlayBridge.jumpTo("\u06e8\u06e5\u06e6");
                                continue;
                            }
                            break;
                        case 1749601:
                            // The list is held in the local until the setItems step hands it to
                            // the adapter.
                            channels = DateListProvider.getInstance().getChannels(groupIndex);
                            if (FlowController.flowSeed + StateHelper.stateMod % 3590 <= 0) {
                                decodeState = LivePlayBridge.jumpTo("\u06e8\u06e5\u06e6");
                                continue;
                            }
                            activityKey = "\u06df\u06e7\u06e1";
                            decodeState = ActivityFlags.jumpTo(activityKey);
                            continue;
                        case 1749632:
                            if (FlowController.flowSeed / (ActivityFlags.activityMask % -4904) >= 0) {
                                StateHelper.countPending();
                                stateKey = "\u06e5\u06df\u06e3";
                                break toState;
                            }
                            decodeState = StateHelper.jumpTo("\u06e0\u06e0\u06e5");
                            continue;
                        case 1749669:
                            // The selection is cleared to -1 here. Another step clears it to
                            // noSelection, which holds the same -1 unless that field was changed.
                            lastSelectedIndex = -1;
                            if (FlowController.flowCheck() >= 0) {
                                LivePlayBridge.bridgeKey = 41;
                                decodeState = StringDecoder.decodeState("\u06e7\u06e2\u06e4");
                                continue;
                            }
                            decodeState = (LivePlayBridge.bridgeKey ^ StateHelper.stateMod) + 1751593;
                            continue;
                        case 1749701:
                            // Copies the shared lastChannelIndex for the channel scroll step. A
                            // value of -1 is tested in case 1752578.
                            activeGroupIndex = lastChannelIndex;
                            if (FlowController.flowCheck() >= 0) {
                                decodeState = LivePlayBridge.jumpTo("\u06e1\u06e2\u06e8");
                                continue;
                            }
                            nextStateKey = "\u06e5\u06e3\u06e0";
                            decodeState = StateHelper.jumpTo(nextStateKey);
                            continue;
                        case 1749732:
                        case 1754502:
                            decodeState = StateHelper.stateMod * LivePlayBridge.bridgeKey + 1114872;
                            continue;
                        case 1750594:
                            // Division binds before XOR, so for any nonzero decodeKey this is 1 ^
                            // 0x1ac587, which is 1754502, the code shared with case 1749732.
                            decodeState = StringDecoder.decodeKey / StringDecoder.decodeKey ^ 0x1ac587;
                            continue;
                        case 1750811:
                            controller.channelRecycler3.selectPosition(0);
                            if (LivePlayBridge.bridgeKey - (StateHelper.stateMod + 734) >= 0) {
                                StateHelper.countPending();
                                activityKey = "\u06e2\u06e1\u06df";
                                decodeState = ActivityFlags.jumpTo(activityKey);
                                continue;
                            }
                            nextFlowKey = "\u06df\u06e7\u06e2";
                            decodeState = FlowController.jumpTo(nextFlowKey);
                            continue;
                        case 1751526:
                            // Selects four rows above the remembered index, clamped at 0. For
                            // example, index 10 selects 6, while index 2 gives -2 and selects 0.
                            controller.channelRecycler3.selectPosition(Math.max(0, activeGroupIndex - 4));
                            decodeState = LivePlayBridge.bridgeKey / (StateHelper.stateMod ^ 0xffffe277) != 0
                                    ? StringDecoder.decodeState("\u06e2\u06e2\u06e5")
                                    : ActivityFlags.activityMask ^ StateHelper.stateMod ^ 0xffe537cf;
                            continue;
                        case 1751651:
                            // Hands showResults the results of isSameGroup and getDatesInRange,
                            // both evaluated for groupIndex and pendingIndex.
                            controller.showResults(isSameGroup(groupIndex, pendingIndex), getDatesInRange(groupIndex, pendingIndex));
                            // x % x is 0 for any nonzero x, so with a nonzero activityMask the
                            // next state is 1748711, the case that returns.
                            decodeState = ActivityFlags.activityMask % ActivityFlags.activityMask + 1748711;
                            continue;
                        case 1752578:
                            // A remembered index of -1 leaves nothing to scroll to, so control
                            // falls through to case 1751681 instead of the scroll path.
                            if (activeGroupIndex != -1) {
                                if (FlowController.flowSeed / (StringDecoder.decodeKey + 3875) != 0) {
                                    nextStateKey = "\u06df\u06e7\u06e1";
                                    decodeState = StateHelper.jumpTo(nextStateKey);
                                    continue;
                                }
                                decodeState = (StringDecoder.decodeKey | FlowController.flowSeed) ^ 0xffe54601;
                                continue;
                            }
                            // falls through
                        case 1751681:
                            decodeState = StringDecoder.decodeKey % StateHelper.stateMod + 1756230;
                            continue;
                        case 1752484:
                            // Uses the same clamped offset as the channel recycler, applied to the
                            // epg recycler with i. For example, i of 3 gives -1 and selects 0.
                            controller.epgRecycler.selectPosition(Math.max(0, i - 4));
                            decodeState = LivePlayBridge.bridgeKey * ActivityFlags.activityMask + 2327412;
                            continue;
                        case 1752487:
                            // Clears the remembered selection to the sentinel value rather than a
                            // literal -1.
                            lastSelectedIndex = noSelection;
                            if (ActivityFlags.activityMask >= 0) {
                                decodeState = StateHelper.jumpTo("\u06e3\u06e1\u06e0");
                                continue;
                            }
                            jumpTo = "\u06e2\u06e3\u06e6";
                            break toFlow;
                        case 1752616:
                            break;
                        case 1754473:
                            // When i equals -1 this case takes a different next state than it does
                            // for any real index.
                            if (i != -1) {
                                decodeState = StringDecoder.decodeKey + StateHelper.stateMod + 1752320;
                                continue;
                            }
                            decodeState = (FlowController.flowSeed ^ StringDecoder.decodeKey) + 1752896;
                            continue;
                        case 1755404:
                            // With no index to restore, the epg recycler goes back to position 0.
                            controller.epgRecycler.selectPosition(0);
                            decodeState = LivePlayBridge.bridgeKey - FlowController.flowSeed + 1749874;
                            continue;
                        case 1755529:
                            // i takes noSelection, which is -1 unless that static field was
                            // changed, so case 1754473 takes its -1 branch.
                            i = noSelection;
                            if (LivePlayBridge.bridgeKey <= 0) {
                                StateHelper.stateMod = 49;
                                decodeState = FlowController.jumpTo("\u06e0\u06e0\u06e5");
                                continue;
                            }
                            activityKey = "\u06e7\u06e2\u06e4";
                            decodeState = ActivityFlags.jumpTo(activityKey);
                            continue;
                        case 1755591:
                            // pendingIndex takes the shared lastChannelIndex, the value
                            // showResults later receives, unless the zeroing step runs after this
                            // one.
                            pendingIndex = lastChannelIndex;
                            decodeState = ActivityFlags.activityMask + StateHelper.stateMod / -5929 >= 0
                                    ? StateHelper.jumpTo("\u06e5\u06e4\u06e7")
                                    : StringDecoder.decodeKey / StateHelper.stateMod ^ 0x1ab642;
                            continue;
                        default:
                            continue;
                    }
                    // Shared exit for cases that leave the switch with a plain break. The next key
                    // depends on whether flowSeed is positive.
                    if (FlowController.flowSeed <= 0) {
                        FlowController.flowCheck();
                        nextFlowKey = "\u06e2\u06df\u06df";
                        decodeState = FlowController.jumpTo(nextFlowKey);
                        continue;
                    }
                    stateKey = "\u06e3\u06e8\u06e0";
                }
                // Cases that break out of toState land here and resolve their key through
                // StateHelper.
                decodeState = StateHelper.jumpTo(stateKey);
                continue;
            }
            // Cases that break out of toFlow land here and resolve their key through
            // FlowController.
            decodeState = FlowController.jumpTo(jumpTo);
        }
    }

    /*
     * Applies small style updates to views in the live channel list: marquee scrolling on a TextView,
     * a focus-dependent background on a view, and a text colour. Each static helper loops over a
     * switch on an integer state. A case does one view operation or comparison, then picks the next
     * state from a string-keyed lookup or from arithmetic on static counters in FlowController,
     * StateHelper, ActivityFlags, LivePlayBridge and StringDecoder. Some cases also write those
     * counters, so the helpers share state with each other and with every other user of those classes.
     * None of the helpers reads its LiveChannelController argument.
     */
    /* ---------- 微调样式 ---------- */
    /** 把指定 TextView 设为跑马灯（若尚未设置） */
    public static void updateMarquee(LiveChannelController liveChannelController, TextView textView) {
        // 由状态值驱动的流程，每个 case 是一个步骤
        int i = LivePlayBridge.stateOf("\u06e3\u06e2\u06e8");
        // Both start null; truncateAt becomes MARQUEE and truncateAt2 the view's current setting
        // in their own cases, so the comparison in case 1754476 is only meaningful once both of
        // those cases have run.
        TextUtils.TruncateAt truncateAt = null;
        TextUtils.TruncateAt truncateAt2 = null;
        while (true) {
            String key;
            switch (i) {
                case 1747781:
                    // MARQUEE only scrolls when the TextView is also single line and selected or
                    // focused, and this helper sets neither.
                    truncateAt = TextUtils.TruncateAt.MARQUEE;
                    if ((LivePlayBridge.flagMask ^ LivePlayBridge.flagMask / 6450) <= 0) {
                        i = LivePlayBridge.stateOf("\u06e1\u06e8\u06e5");
                        continue;
                    }
                    // Worked number: with flowValue and stateValue both 0, the next state is
                    // 1752675.
                    i = FlowController.flowValue + StateHelper.stateValue + 1752675;
                    continue;
                case 1748894:
                    break;
                case 1750633:
                    if (StateHelper.stateValue / (FlowController.flowValue + 7293) != 0) {
                        key = "\u06e0\u06e3\u06e8";
                        i = StateHelper.helperStateOf(key);
                        continue;
                    }
                    i = StateHelper.stateValue % LivePlayBridge.flagMask ^ 0x1ac1c2;
                    continue;
                case 1751496:
                    // The only exit from this loop.
                    return;
                case 1753516:
                    if (FlowController.flowValue <= 0) {
                        // Writes the shared StateHelper.stateValue, which later state computations
                        // in all three helpers read.
                        StateHelper.stateValue = 34;
                        i = ActivityFlags.activityStateOf("\u06e5\u06e3");
                        continue;
                    }
                    // For any nonzero activityValue, x % x is 0, so the next state is 1750633, the
                    // case just below.
                    i = ActivityFlags.activityValue % ActivityFlags.activityValue + 1750633;
                    continue;
                case 1753544:
                    // Reads the current ellipsize first so the write can be skipped when nothing
                    // would change.
                    truncateAt2 = textView.getEllipsize();
                    if (StringDecoder.decodeAdvance() >= 0) {
                        StateHelper.helperAdvance();
                        i = StringDecoder.decodeStateOf("\u06e3\u06e2\u06e8");
                        continue;
                    }
                    key = "\u06e0\u06e3\u06e8";
                    i = StateHelper.helperStateOf(key);
                    continue;
                case 1754476:
                    // A differing value goes on through the string lookup. An equal value breaks
                    // to the post-switch step, which picks the next state without touching the
                    // view.
                    if (truncateAt2 != truncateAt) {
                        key = "\u06e7\u06e4\u06e6";
                        i = StateHelper.helperStateOf(key);
                        continue;
                    }
                    break;
                case 1754537:
                    // Applies MARQUEE, then selects one of two lookup keys by the sign of a
                    // product of shared counters.
                    textView.setEllipsize(truncateAt);
                    i = StringDecoder.decodeStateOf(StateHelper.stateValue
                            * (StringDecoder.decodeValue ^ 0xfffffb3b) <= 0 ? "\u06e7\u06e2\u06e7"
                            : "\u06e4\u06df\u06e3");
                    continue;
                default:
                    continue;
            }
            // Cases that break out of the switch land here; the next state comes from the shared
            // counters, and ActivityFlags.activityValue may first be set to 92.
            if (StringDecoder.decodeValue / (StateHelper.stateValue / -403) <= 0) {
                ActivityFlags.activityValue = 92;
                i = StateHelper.helperStateOf("\u06e5\u06e0\u06e7");
                continue;
            }
            i = ActivityFlags.activityValue + StringDecoder.decodeValue + 1752860;
        }
    }

    /** 更新焦点背景 */
    public static void updateFocusBackground(LiveChannelController liveChannelController, View view, boolean hasFocus) {
        // drawable and colorDrawable hold the two candidate backgrounds, and drawable2 holds
        // whichever one is chosen for the view.
        int i = ActivityFlags.activityStateOf("\u06e4\u06df");
        Drawable drawable = null;
        ColorDrawable colorDrawable = null;
        Drawable drawable2 = null;
        while (true) {
            String key;
            // Breaking out of checkBackground runs the flowValue test below it; breaking out of
            // chooseState skips that test and goes straight to the lookup with key already set.
            chooseState: {
                checkBackground: {
                    String caseKey;
                    switch (i) {
                        case 56443:
                            // flowValue ^ flowValue is 0, so this always moves on to 1750625, the
                            // case that tests the focus flag.
                            i = (FlowController.flowValue ^ FlowController.flowValue) + 1750625;
                            continue;
                        case 56446:
                            break checkBackground;
                        case 56476:
                            break;
                        case 1746756:
                            // Takes the background from a static field on LivePlayActivity, so
                            // every view is compared against the same instance by reference in
                            // case 1753450.
                            drawable = LivePlayActivity.backgroundDrawable;
                            if ((StringDecoder.decodeValue ^ (FlowController.flowValue ^ 0x1dcf)) >= 0) {
                                FlowController.flowReset();
                                i = FlowController.flowStateOf("\u06e1\u06e4\u06e1");
                                continue;
                            }
                            caseKey = "\u06e8\u06e5\u06e2";
                            i = LivePlayBridge.stateOf(caseKey);
                            continue;
                        case 1746812:
                            // Holds the highlight drawable from LivePlayActivity; case 1746850
                            // later copies it into drawable2.
                            colorDrawable = LivePlayActivity.highlightDrawable;
                            if (StateHelper.helperAdvance() <= 0) {
                                ActivityFlags.activityValue = 33;
                            }
                            i = FlowController.flowStateOf("\u06df\u06e4\u06e7");
                            continue;
                        case 1746849:
                            if (StateHelper.stateValue * (ActivityFlags.activityValue + 6156) <= 0) {
                                StateHelper.helperAdvance();
                                i = FlowController.flowStateOf("\u06e3\u06e2\u06e0");
                                continue;
                            }
                            i = StateHelper.stateValue + FlowController.flowValue + 1749945;
                            continue;
                        case 1746850:
                            if (FlowController.flowValue <= 0) {
                                FlowController.flowReset();
                                drawable2 = colorDrawable;
                                caseKey = "\u06e5\u06e8\u06e3";
                                i = LivePlayBridge.stateOf(caseKey);
                                continue;
                            }
                            i = StringDecoder.decodeValue ^ LivePlayBridge.flagMask ^ 0xffe53ff2;
                            drawable2 = colorDrawable;
                            continue;
                        case 1747898:
                            // If neither selection case has run yet, drawable2 is still null and
                            // this call removes the view's background.
                            view.setBackground(drawable2);
                            if (ActivityFlags.activityAdvance() >= 0) {
                                // Writes the shared StringDecoder.decodeValue, which the other
                                // helpers' state arithmetic also reads.
                                StringDecoder.decodeValue = 79;
                                i = StringDecoder.decodeStateOf("\u06e4\u06e2");
                                continue;
                            }
                            caseKey = "\u06e5\u06e8\u06e3";
                            i = LivePlayBridge.stateOf(caseKey);
                            continue;
                        // Both states share this block; the sign of decodeValue picks the lookup
                        // key, and only the non-negative side advances ActivityFlags.
                        case 1748766:
                        case 1751746:
                            {
                                String branchKey;
                                if (StringDecoder.decodeValue >= 0) {
                                    ActivityFlags.activityAdvance();
                                    branchKey = "\u06df\u06e0\u06df";
                                } else {
                                    branchKey = "\u06e6\u06e0\u06e4";
                                }
                                i = StateHelper.helperStateOf(branchKey);
                                continue;
                            }
                        case 1749574:
                            // f | f equals f, so the next state is flowValue + 55445.
                            i = (FlowController.flowValue | FlowController.flowValue) + 55445;
                            continue;
                        case 1750625:
                            // The focus flag is tested only here: true continues through a
                            // computed state, false breaks to the post-switch step.
                            if (hasFocus) {
                                if (StateHelper.stateValue <= 0) {
                                    ActivityFlags.activityAdvance();
                                    i = LivePlayBridge.stateOf("\u06e4\u06e7\u06e5");
                                    continue;
                                }
                                i = FlowController.flowValue % ActivityFlags.activityValue + 1746483;
                                continue;
                            }
                            break;
                        case 1752736:
                            return;
                        case 1753450:
                            // Reference comparison: the view's current background is compared with
                            // drawable2 by reference, so an equal drawable that is a different
                            // instance still counts as a change.
                            if (view.getBackground() != drawable2) {
                                if (LivePlayBridge.flagMask - (StateHelper.stateValue ^ 0x1acb) >= 0) {
                                    StateHelper.helperAdvance();
                                    i = LivePlayBridge.stateOf("\u06e8\u06e5\u06e2");
                                    continue;
                                }
                                key = "\u06e0\u06e7\u06e1";
                                break chooseState;
                            }
                            // The background is already the chosen drawable, so this pass skips
                            // setBackground and goes to the flowValue test.
                            break checkBackground;
                        case 1755525:
                            // d ^ d is 0, so the next state is 0x1aa7a1, which is 1746849, after
                            // drawable2 takes the background drawable.
                            i = StringDecoder.decodeValue ^ StringDecoder.decodeValue ^ 0x1aa7a1;
                            drawable2 = drawable;
                            continue;
                        default:
                            continue;
                    }
                    // Reached from case 56476 and from the unfocused branch; the next state
                    // depends on the sign of a product of shared counters.
                    if (FlowController.flowValue * (StateHelper.stateValue + 3108) <= 0) {
                        StateHelper.helperAdvance();
                        i = StringDecoder.decodeStateOf("\u06e3\u06e7\u06e4");
                        continue;
                    }
                    i = StringDecoder.decodeValue + LivePlayBridge.flagMask + 1746658;
                    continue;
                }
                // Reached when no background write is needed; it picks between a direct lookup and
                // advancing ActivityFlags before the lookup.
                if (FlowController.flowValue / (FlowController.flowValue ^ 0xfffff8b1) == 0) {
                    i = FlowController.flowStateOf("\u06e5\u06e8\u06e3");
                    continue;
                }
                ActivityFlags.activityAdvance();
                key = "\u06e7\u06e4";
            }
            // Shared lookup for every path that set key inside chooseState.
            i = FlowController.flowStateOf(key);
        }
    }

    /** 统一更新文字颜色 */
    public static void updateTextColor(LiveChannelController liveChannelController, TextView textView, int i) {
        // In this helper the int parameter i is the colour, so the loop keeps its own variable
        // named state.
        int state = ActivityFlags.activityStateOf("\u06e8\u06e6\u06df");
        while (true) {
            String key;
            switch (state) {
                // The only exit from this loop.
                case 56296:
                    return;
                case 56382:
                    if (ActivityFlags.activityValue / (StateHelper.stateValue - 1714) != 0) {
                        key = "\u06e8\u06e8\u06e6";
                        break;
                    }
                    state = StateHelper.stateValue % ActivityFlags.activityValue + 1755475;
                    continue;
                case 1748613:
                    // i is a packed ARGB colour int, applied as given with no conversion.
                    textView.setTextColor(i);
                    if (LivePlayBridge.flagMask % (LivePlayBridge.flagMask | 0xffffed22) <= 0) {}
                    state = StringDecoder.decodeStateOf("\u06df\u06e7");
                    continue;
                case 1753608:
                    // Compares the colour currently in use, so an unchanged colour skips the
                    // write.
                    if (textView.getCurrentTextColor() != i) {
                        if ((LivePlayBridge.flagMask ^ (StateHelper.stateValue | 0xffffe07c)) >= 0) {
                            // Advances the bridge counter before the lookup, which changes the
                            // values that later state computations read.
                            LivePlayBridge.bridgeAdvance();
                            state = ActivityFlags.activityStateOf("\u06e2\u06e0");
                            continue;
                        }
                        key = "\u06e1\u06df\u06e3";
                        break;
                    }
                    // 颜色相同：直接进入下一步
                case 1754561:
                    // Next state is a three-way XOR of flagMask, stateValue and a constant.
                    state = LivePlayBridge.flagMask ^ StateHelper.stateValue ^ 0xdbd2;
                    continue;
                case 1755553:
                    // A non-negative combination of activityValue and flagMask leads to a lookup;
                    // otherwise the next state is decodeValue + 1754247, since d | d equals d.
                    state = (ActivityFlags.activityValue | LivePlayBridge.flagMask * 6074) >= 0
                            ? LivePlayBridge.stateOf("\u06e1\u06df\u06e3")
                            : (StringDecoder.decodeValue | StringDecoder.decodeValue) + 1754247;
                    continue;
                default:
                    continue;
            }
            // Cases that set key and break from the switch all continue through this ActivityFlags
            // lookup.
            state = ActivityFlags.activityStateOf(key);
        }
    }
}
