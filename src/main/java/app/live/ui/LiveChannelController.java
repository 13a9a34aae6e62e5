/*
 * Builds lists of dated entries for the live channel screen, and hands out date lists through a
 * range check. Both static methods are loops that switch on an integer state. Each case does one
 * step, then picks the next state in one of two ways: arithmetic on static counters shared with
 * LivePlayBridge, FlowController, StringDecoder, StateHelper and ActivityFlags, or a goTo lookup
 * by a key string. buildRecentDates makes one DateEntry per day for nine consecutive days, each
 * with index, date, weekday and label. getDatesInRange either passes the request on to
 * DateListProvider or returns an empty list.
 */
package app.live.ui;

import app.apisource.DateListProvider;
import app.display.FlowController;
import app.display.StringDecoder;
import app.menu.DateEntry;
import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The three layout fields are final, so each instance sets them once and keeps the same views. The
 * date helpers are static and need no instance.
 */
public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Static and public, so one value is shared by every controller and any class can change it.
     */
    public static boolean overlayShown;

    // ==================== 静态变量 ====================
    /** 加密字符数组 */
    private static final short[] encodedTable;

    // ==================== 视图 ====================
    public final LinearLayout groupLayout;

    public final LinearLayout channelLayout;

    public final LinearLayout settingRowLayout;

    // ==================== 核心方法 ====================
    /**
     * 从六天前开始构建连续九天的日期列表（经混淆的状态机）
     */
    public static ArrayList buildRecentDates() {
        // The locals below stay null until the cases that create them have run. The order of
        // states therefore matters: the case that creates calendar and result must come before the
        // one that sets the calendar time, and the formatters must exist before any entry is
        // formatted.
        int state = LivePlayBridge.goTo("\u06e4\u06e8\u06e7");
        DateFormat dateFormat = null;
        DateEntry entry = null;
        Calendar calendar = null;
        Date date = null;
        DateFormat weekdayFormat = null;
        ArrayList<DateEntry> result = null;
        Locale locale = null;
        // Counts entries from 0. The loop test in case 1748769 stops adding once it reaches 9.
        int dayIndex = 0;

        while (true) {
            String stateKey;
            // Cases that break out of this labelled block skip the FlowController.current() check
            // below and go straight to the key lookup at the bottom. Cases that use a plain break
            // pass through that check first.
            resolve: {
                String nextKey;
                String jumpKey;
                switch (state) {
                    case 56321:
                        if (StateHelper.check() <= 0) {
                            LivePlayBridge.phase = 71;
                            state = FlowController.goTo("\u06e5\u06e5\u06e5");
                            continue;
                        }
                        state = StringDecoder.step % LivePlayBridge.phase + 1755232;
                        continue;

                    case 56323:
                    case 1750691:
                        // Subtraction binds tighter than XOR, so this is (step - step) ^ 0x1aaf21
                        // = 0 ^ 0x1aaf21 = 1748769 for any step. Control always returns to the
                        // dayIndex < 9 loop test.
                        state = StringDecoder.step - StringDecoder.step ^ 0x1aaf21;
                        continue;

                    case 56351:
                        if (dayIndex == 6) {
                            // Index 6 is today's entry, since the calendar was moved back six days
                            // before index 0. Its formatted date label is replaced here by a fixed
                            // string from encodedTable.
                            entry.label = LivePlayBridge.decodeChars(encodedTable, 25, 2, 2158);
                            if (FlowController.counter - FlowController.counter % -346 <= 0) {
                                StringDecoder.step = 86;
                                state = StringDecoder.goTo("\u06e1\u06e2");
                                continue;
                            }
                            state = FlowController.counter * StringDecoder.step + 694043;
                            continue;
                        }
                        break;

                    case 56353:
                        if (dayIndex == 8) {
                            // Index 8 is the day after tomorrow and also gets a fixed label in
                            // place of the formatted date.
                            entry.label = StringDecoder.decodeChars(encodedTable, 29, 2, 3159);
                            state = StateHelper.mode / StringDecoder.step ^ 0xffe53dd9;
                            continue;
                        }
                        stateKey = "\u06e7\u06e1\u06e3";
                        break resolve;

                    case 56511:
                        stateKey = "\u06e7\u06e1\u06e3";
                        break resolve;

                    case 1746975:
                        // The same precedence rule gives 0 ^ 0x1abae3 = 1751779, the state that
                        // creates the result list and the calendar.
                        state = FlowController.counter - FlowController.counter ^ 0x1abae3;
                        continue;

                    case 1747657:
                    case 1748673:
                    case 1753450:
                    case 1754593:
                        if (FlowController.current() >= 0) {
                            FlowController.counter = 9;
                            state = StateHelper.goTo("\u06e5\u06e3\u06df");
                            continue;
                        }
                        state = LivePlayBridge.phase * StateHelper.mode + 1115775;
                        continue;

                    case 1747809:
                        // Resets the calendar to the current moment. The same locale is then
                        // passed to both formatters, so the date and weekday text follow
                        // Simplified Chinese conventions.
                        calendar.setTime(new Date());
                        locale = Locale.SIMPLIFIED_CHINESE;
                        if (FlowController.current() >= 0) {
                            ActivityFlags.flag = 69;
                        }
                        state = StringDecoder.goTo("\u06e2\u06e1\u06df");
                        continue;

                    case 1747865:
                        break;

                    case 1747928: {
                        result.add(entry);
                        // Field 5 is Calendar.DATE. Adding one moves to the next day and rolls
                        // over month and year ends, for example from the 31st to the 1st of the
                        // next month.
                        calendar.add(5, 1);
                        if (FlowController.counter + ActivityFlags.flag / -9258 <= 0) {
                            ActivityFlags.flag = 88;
                            state = FlowController.goTo("\u06e5\u06e8\u06e5");
                            continue;
                        }
                        state = StringDecoder.step % LivePlayBridge.phase + 1755982;
                        continue;
                    }

                    case 1748769:
                        // Takes a fresh Date snapshot of the current calendar day for this entry,
                        // before the calendar is advanced.
                        if (dayIndex < 9) {
                            date = calendar.getTime();
                            if (LivePlayBridge.poll() <= 0) {
                                StateHelper.check();
                                state = LivePlayBridge.goTo("\u06e1\u06e4\u06e4");
                                continue;
                            }
                            // OR of a value with itself is the value, so this is counter +
                            // 1747896.
                            state = (FlowController.counter | FlowController.counter) + 1747896;
                            continue;
                        }
                        state = StateHelper.check() <= 0
                                ? FlowController.goTo("\u06df\u06e7\u06e2")
                                : LivePlayBridge.phase % StringDecoder.step + 1754255;
                        continue;

                    case 1748894:
                        // A new DateEntry is made for every day, so the entries in the list are
                        // separate objects.
                        entry = new DateEntry();
                        entry.index = dayIndex;
                        if ((ActivityFlags.flag | (FlowController.counter | 0xffffe339)) >= 0) {
                            state = FlowController.goTo("\u06e4\u06e3\u06e3");
                            continue;
                        }
                        state = StateHelper.goTo("\u06e1\u06e0");
                        continue;

                    case 1749632:
                        // Both patterns come from encodedTable at fixed offsets, and both
                        // formatters use the locale chosen earlier.
                        dateFormat = new SimpleDateFormat(FlowController.decodeChars(encodedTable, 18, 2, 894), locale);
                        weekdayFormat = new SimpleDateFormat(LivePlayBridge.decodeChars(encodedTable, 20, 5, 680), locale);
                        if ((FlowController.counter | StateHelper.mode / 4511) <= 0) {
                            LivePlayBridge.phase = 44;
                            jumpKey = "\u06e0\u06e6\u06df";
                            state = LivePlayBridge.goTo(jumpKey);
                            continue;
                        }
                        state = 0x1ab612 ^ FlowController.counter % LivePlayBridge.phase;
                        continue;

                    case 1750751:
                        // Moves back six days so that nine entries run from six days ago to two
                        // days ahead. If today is the 10th, index 0 is the 4th, index 6 is the
                        // 10th and index 8 is the 12th.
                        calendar.add(5, -6);
                        if (ActivityFlags.check() >= 0) {
                            LivePlayBridge.poll();
                            state = StringDecoder.goTo("\u06e5\u06e2\u06e7");
                            continue;
                        }
                        stateKey = "\u06e5\u06e8\u06e5";
                        break resolve;

                    case 1751620:
                        if (ActivityFlags.check() >= 0) {
                            ActivityFlags.check();
                            state = StateHelper.goTo("\u06e1\u06e0");
                            continue;
                        }
                        state = StringDecoder.step + StringDecoder.step + 1748935;
                        continue;

                    case 1751779:
                        // A new list is made on every call, so callers never share one result.
                        result = new ArrayList<>();
                        calendar = Calendar.getInstance();
                        state = LivePlayBridge.goTo("\u06e0\u06e4\u06e5");
                        continue;

                    case 1752554:
                        // The weekday text and the date come from the same snapshot, so they
                        // always match.
                        entry.weekday = weekdayFormat.format(date);
                        entry.date = date;
                        if ((StringDecoder.step | FlowController.counter - 5089) >= 0) {
                            StateHelper.mode = 22;
                            nextKey = "\u06e8\u06df\u06e6";
                            state = LivePlayBridge.goTo(nextKey);
                            continue;
                        }
                        state = StateHelper.mode % ActivityFlags.flag + 1747850;
                        continue;

                    case 1752645:
                        // Index 7 is tomorrow and gets its own fixed label.
                        if (dayIndex == 7) {
                            entry.label = LivePlayBridge.decodeChars(encodedTable, 27, 2, 2183);
                            if (LivePlayBridge.phase <= 0) {
                                StringDecoder.step = 29;
                                state = StateHelper.goTo("\u06e8\u06e4\u06e3");
                                continue;
                            }
                            nextKey = "\u06e4\u06e3\u06e3";
                            state = LivePlayBridge.goTo(nextKey);
                            continue;
                        }
                        // 不是第 7 项时继续执行下一分支
                    case 1755495:
                        if (ActivityFlags.flag >= 0) {
                            StringDecoder.reset();
                            state = ActivityFlags.goTo("\u06e3\u06e1\u06e7");
                            continue;
                        }
                        stateKey = "\u06e1\u06e2";
                        break resolve;

                    case 1752738:
                        state = StringDecoder.step / StateHelper.mode + 1748769;
                        // The counter is reset before the loop test, so every run starts at index
                        // 0, however a previous call ended.
                        dayIndex = 0;
                        continue;

                    case 1753638:
                        state = (LivePlayBridge.phase ^ (FlowController.counter ^ 0x18c0)) <= 0
                                ? FlowController.goTo("\u06e7\u06e1\u06e3")
                                : (ActivityFlags.flag | FlowController.counter) ^ 0xffe5512e;
                        continue;

                    case 1753666:
                        state = StateHelper.check() <= 0
                                ? FlowController.goTo("\u06df\u06e7\u06e2")
                                : LivePlayBridge.phase % StringDecoder.step + 1754255;
                        continue;

                    case 1753669:
                        state = ActivityFlags.flag / StringDecoder.step + 56322;
                        continue;

                    case 1754409:
                        // Entries were added oldest first, so the list is in date order with
                        // dayIndex equal to list position.
                        return result;

                    case 1754441:
                        // Every entry first gets its formatted date as its label. For indexes 6 to
                        // 8 this is later overwritten.
                        entry.label = dateFormat.format(date);
                        state = ActivityFlags.flag - StateHelper.mode ^ 0xffe547e2;
                        continue;

                    case 1755343:
                        // Incremented only after the entry was added and the calendar advanced, so
                        // index and day stay in step.
                        dayIndex++;
                        if (ActivityFlags.flag / (StateHelper.mode ^ 0x989) != 0) {
                            state = StringDecoder.goTo("\u06e0\u06e3");
                            continue;
                        }
                        jumpKey = "\u06e6\u06e7\u06e6";
                        state = LivePlayBridge.goTo(jumpKey);
                        continue;

                    default:
                        continue;
                }
                if (FlowController.current() < 0) {
                    // counter / counter is 1 for any nonzero counter, so this goes to 1752645, the
                    // index 7 label check.
                    state = FlowController.counter / FlowController.counter + 1752644;
                    continue;
                }
                stateKey = "\u06e1\u06df\u06e1";
            }
            // Keys collected in the block above are turned back into a state number here.
            state = FlowController.goTo(stateKey);
        }
    }

    /**
     * 获取日期列表，未通过校验时返回空列表（经混淆的状态机）
     */
    public static ArrayList getDatesInRange(int type, int num) {
        // The method returns only two things: the provider's list, or a new empty list.
        int state = StringDecoder.goTo("\u06e0\u06e1\u06e2");

        while (true) {
            ArrayList dates;
            String stateKey;
            switch (state) {
                case 56508:
                    break;

                case 1747713:
                    // Only when isRangeValid accepts type and num does control head toward the
                    // DateListProvider call. A rejected range breaks to the state computed at the
                    // bottom.
                    if (isRangeValid(type, num)) {
                        if (LivePlayBridge.phase <= 0) {
                            StateHelper.mode = 14;
                            state = ActivityFlags.goTo("\u06e0\u06e1\u06e2");
                            continue;
                        }
                        stateKey = "\u06e4\u06e2\u06e4";
                        state = StringDecoder.goTo(stateKey);
                        continue;
                    }
                    break;

                case 1747873:
                    // LivePlayBridge.poll() decides which key the next state is looked up by.
                    stateKey = LivePlayBridge.poll() <= 0 ? "\u06e8\u06e8" : "\u06e0\u06e1\u06e2";
                    state = StringDecoder.goTo(stateKey);
                    continue;

                case 1750784:
                    // Passes type and num unchanged to the shared DateListProvider instance and
                    // returns its list as is.
                    dates = DateListProvider.getInstance().getDatesInRange(type, num);
                    return dates;

                case 1751590:
                    // A new empty list is returned rather than null, so callers can iterate the
                    // result without a null check.
                    dates = new ArrayList<>();
                    return dates;

                default:
                    continue;
            }
            // Reached from case 56508 and from a failed range check. The next state depends on the
            // current step and phase values.
            state = (StringDecoder.step | LivePlayBridge.phase) + 1750887;
        }
    }
}
