/*
 * Forwards calls and field reads for the live-TV, login, list and settings code through static
 * helpers, most of which take their receiver as a plain Object and cast it to the needed Android,
 * JDK, JSON or app type. Every helper except xorChars, unscramble, keyMask and hashOf first tests
 * a level from ActivityFlags, FlowController, StateHelper or this class's keyMask. Only on the
 * passing side does it perform the cast and the call; the other side returns null, 0, false or
 * nothing. A skipped call and a genuine null, zero or false result therefore look the same to the
 * caller. keyMask is derived from the mutable static key, so changing key flips every
 * keyMask-guarded helper at once.
 */
package app.display;

import app.live.ui.LiveChannelListener;
import app.live.ui.LiveTarget;
import app.live.ui.StateHelper;
import app.list.holder.ChannelAdapter;
import app.list.holder.Column2Adapter;
import com.github.tvbox.osc.ui.activity.ActivityFlags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.east.android.zlive.ZLives;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringDecoder {
    /**
     * Public and non-final, so any code can change it. With this initial value, keyMask() gives
     * 717 ^ -639 = -180, so helpers guarded by keyMask() < 0 perform their call and helpers
     * guarded by keyMask() > 0 skip their early return.
     */
    public static int key = -639;

    /**
     * Builds len chars from data[start] through data[start+len-1], XORing each short with xorKey
     * and keeping the low 16 bits as a char; e.g. 0x42 ^ 1 = 0x43, which is 'C'. A len of 0 gives
     * an empty string, and start+len beyond the array throws ArrayIndexOutOfBoundsException.
     */
    public static String xorChars(short[] data, int start, int len, int xorKey) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    /**
     * Uses <= 0, so a flag level of exactly zero still runs channelGroupLeftLayout; obj must be a
     * LiveChannelListener or the cast throws ClassCastException.
     */
    public static void invokeGroupLeftLayout(Object obj, int a, int b, int c) {
        if (ActivityFlags.flagLevel() <= 0) {
            ((LiveChannelListener) obj).channelGroupLeftLayout(a, b, c);
        }
    }

    /**
     * Strict < 0 here, so a flag level of zero returns null without removing anything.
     * List.remove(int) shifts later elements left and throws IndexOutOfBoundsException for a bad
     * index.
     */
    public static Object removeAt(Object obj, int i) {
        if (ActivityFlags.flagLevel() < 0) {
            return ((List) obj).remove(i);
        }
        return null;
    }

    /**
     * Reads the static flagEnabled directly; a positive flow level yields false, which callers
     * cannot tell from a disabled flag.
     */
    public static boolean isFlagEnabled() {
        if (FlowController.flowLevel() > 0) {
            return false;
        }
        return LiveChannelListener.flagEnabled;
    }

    /**
     * Matcher.find advances the matcher, so repeated calls walk successive matches; when the guard
     * fails it returns false without advancing.
     */
    public static boolean matcherFind(Object obj) {
        if (ActivityFlags.flagLevel() < 0) {
            return ((Matcher) obj).find();
        }
        return false;
    }

    /**
     * Returns the same builder so appends can chain, but a failing guard returns null and a
     * chained call on it would throw NullPointerException.
     */
    public static StringBuilder appendInt(Object obj, int i) {
        if (keyMask() < 0) {
            return ((StringBuilder) obj).append(i);
        }
        return null;
    }

    public static View findView(Object obj, int i) {
        if (FlowController.flowLevel() < 0) {
            return ((AppCompatActivity) obj).findViewById(i);
        }
        return null;
    }

    /**
     * Passes with the initial key since keyMask() is negative; an invalid regex throws
     * PatternSyntaxException.
     */
    public static Pattern compilePattern(Object obj) {
        if (keyMask() > 0) {
            return null;
        }
        return Pattern.compile((String) obj);
    }

    public static Locale chineseLocale() {
        if (StateHelper.helperLevel() < 0) {
            return null;
        }
        return Locale.CHINESE;
    }

    public static Drawable drawableFromPath(Object obj) {
        if (ActivityFlags.flagLevel() > 0) {
            return null;
        }
        return Drawable.createFromPath((String) obj);
    }

    public static String[] splitBy(Object obj, Object obj2) {
        if (FlowController.flowLevel() < 0) {
            return ((String) obj).split((String) obj2);
        }
        return null;
    }

    public static JSONArray putToArray(Object obj, Object obj2) {
        if (StateHelper.helperLevel() > 0) {
            return ((JSONArray) obj).put(obj2);
        }
        return null;
    }

    public static TimeZone defaultTimeZone() {
        if (FlowController.flowLevel() > 0) {
            return null;
        }
        return TimeZone.getDefault();
    }

    /**
     * The flags in i are passed straight to Context.bindService; a skipped call returns false, the
     * same value as a failed bind.
     */
    public static boolean bindService(Object obj, Object obj2, Object obj3, int i) {
        if (FlowController.flowLevel() < 0) {
            return ((Context) obj).bindService((Intent) obj2, (ServiceConnection) obj3, i);
        }
        return false;
    }

    public static boolean isLiveReady() {
        if (FlowController.flowLevel() > 0) {
            return false;
        }
        return LivePlayActivity.liveReady;
    }

    public static String formatDate(Object obj, Object obj2) {
        if (StateHelper.helperLevel() < 0) {
            return null;
        }
        return ((DateFormat) obj).format((Date) obj2);
    }

    /**
     * Thread.start may run only once per thread; a second call on the same object throws
     * IllegalThreadStateException.
     */
    public static void startThread(Object obj) {
        if (keyMask() < 0) {
            ((Thread) obj).start();
        }
    }

    /**
     * mkdirs also returns false when the directory already exists, so false can mean skipped,
     * failed or already present.
     */
    public static boolean makeDirs(Object obj) {
        if (StateHelper.helperLevel() <= 0) {
            return false;
        }
        return ((File) obj).mkdirs();
    }

    public static void setDrawableColor(Object obj, int i) {
        if (ActivityFlags.flagLevel() > 0) {
            return;
        }
        ((GradientDrawable) obj).setColor(i);
    }

    public static String toLowerCase(Object obj) {
        if (FlowController.flowLevel() > 0) {
            return null;
        }
        return ((String) obj).toLowerCase();
    }

    public static String readSavedColumn(Object obj) {
        if (StateHelper.helperLevel() < 0) {
            return null;
        }
        return ((AppConfig) obj).savedColumn;
    }

    public static String formatString(Object obj, Object obj2) {
        if (StateHelper.helperLevel() < 0) {
            return null;
        }
        // obj2 must be an Object[] holding the format arguments; a format that needs more
        // arguments than supplied throws an IllegalFormatException subclass.
        return String.format((String) obj, (Object[]) obj2);
    }

    public static Boolean trueValue() {
        if (ActivityFlags.flagLevel() < 0) {
            return Boolean.TRUE;
        }
        return null;
    }

    /**
     * i becomes the message's what and j is the delay in milliseconds before it is delivered to
     * the handler.
     */
    public static boolean sendDelayedEmpty(Object obj, int i, long j) {
        if (StateHelper.helperLevel() <= 0) {
            return false;
        }
        return ((Handler) obj).sendEmptyMessageDelayed(i, j);
    }

    public static ChannelAdapter getChannelAdapter(Object obj) {
        if (ActivityFlags.flagLevel() < 0) {
            return ((LiveChannelListener) obj).channelAdapter;
        }
        return null;
    }

    /**
     * obj must be a float[] of hue, saturation and value; the skipped path returns 0, which as a
     * color is fully transparent black.
     */
    public static int hsvToColor(Object obj) {
        if (StateHelper.helperLevel() < 0) {
            return 0;
        }
        return Color.HSVToColor((float[]) obj);
    }

    public static String replaceText(Object obj, Object obj2, Object obj3) {
        if (StateHelper.helperLevel() <= 0) {
            return null;
        }
        return ((String) obj).replace((CharSequence) obj2, (CharSequence) obj3);
    }

    public static int dimensionPixelSize(Object obj, int i) {
        if (StateHelper.helperLevel() <= 0) {
            return 0;
        }
        return ((Resources) obj).getDimensionPixelSize(i);
    }

    public static boolean isPlayerReady(Object obj) {
        if (FlowController.flowLevel() > 0) {
            return false;
        }
        return ((LivePlayActivity) obj).isPlayerReady();
    }

    /**
     * Turns str into bytes two characters at a time, using each character's position in the
     * alphabet built below as its nibble value.
     */
    public static String unscramble(String str) {
        int i3 = 0;
        String str2 = "";
        String str3 = str2;
        // hex alphabet and a key of random digits
        for (int i = 0; i < 15; i++) {
            str2 = str2 + Integer.toHexString(i);
            str3 = str3 + (((int) (Math.random() * 10.0d)) ^ i);
        }
        // Sized at half the input because each character pair yields one byte; str must have even
        // length, or charAt(i2 + 1) throws StringIndexOutOfBoundsException on the last pair.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            // The first character supplies the high nibble and the second the low; e.g. "4a" gives
            // (4 << 4) | 10 = 74.
            byteArrayOutputStream.write((str2.indexOf(str.charAt(i2)) << 4) | str2.indexOf(str.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = str3.length();
        while (length > 0) {
            byteArray[-1] = (byte) (byteArray[-1] ^ str3.charAt(-1 % length2));
        }
        for (; i3 < byteArray.length; i3 = "".length() + 1) {
        }
        // new String(byte[]) decodes with the platform default charset.
        return new String(byteArray);
    }

    /**
     * With the initial key, keyMask() is negative, so this always asks the AppConfig and never
     * takes the false shortcut.
     */
    public static boolean isAppConfigured(Object obj) {
        if (keyMask() > 0) {
            return false;
        }
        return ((AppConfig) obj).isConfigured();
    }

    public static Iterator iteratorOf(Object obj) {
        if (FlowController.flowLevel() < 0) {
            return ((List) obj).iterator();
        }
        return null;
    }

    public static int getBackStackCount(Object obj) {
        if (StateHelper.helperLevel() < 0) {
            return 0;
        }
        return ((FragmentManager) obj).getBackStackEntryCount();
    }

    public static ZLives getZLives(Object obj) {
        if (StateHelper.helperLevel() <= 0) {
            return null;
        }
        return ((LivePlayActivity) obj).zLives;
    }

    public static Context getAppContext(Object obj) {
        if (ActivityFlags.flagLevel() < 0) {
            return ((Context) obj).getApplicationContext();
        }
        return null;
    }

    public static ViewGroup.LayoutParams getLayoutParams(Object obj) {
        if (keyMask() < 0) {
            return ((View) obj).getLayoutParams();
        }
        return null;
    }

    /**
     * Executor.execute may run obj2 on another thread, so its effects may not have happened when
     * this returns.
     */
    public static void executeTask(Object obj, Object obj2) {
        if (keyMask() < 0) {
            ((Executor) obj).execute((Runnable) obj2);
        }
    }

    /**
     * Calendar.compareTo orders by time in milliseconds; the skipped path's 0 reads as "equal".
     */
    public static int compareCalendar(Object obj, Object obj2) {
        if (ActivityFlags.flagLevel() < 0) {
            return ((Calendar) obj).compareTo((Calendar) obj2);
        }
        return 0;
    }

    public static String getLiveTitle() {
        if (FlowController.flowLevel() > 0) {
            return null;
        }
        return LivePlayActivity.liveTitle;
    }

    public static void bindTextView(Object obj, Object obj2) {
        if (ActivityFlags.flagLevel() < 0) {
            ((LivePlayActivity) obj).bindTextView((TextView) obj2);
        }
    }

    public static void setCalendar(Object obj, int i, int i2) {
        if (ActivityFlags.flagLevel() > 0) {
            return;
        }
        ((Calendar) obj).set(i, i2);
    }

    public static Iterator arrayListIterator(Object obj) {
        if (StateHelper.helperLevel() < 0) {
            return null;
        }
        return ((ArrayList) obj).iterator();
    }

    public static savedRow.LoadingIndicator getLoadingProgress(Object obj) {
        if (FlowController.flowLevel() < 0) {
            return ((LivePlayActivity) obj).loadingProgress;
        }
        return null;
    }

    /**
     * Configuration.orientation of 0 is ORIENTATION_UNDEFINED, so a skipped call reads as an
     * undefined orientation rather than portrait or landscape.
     */
    public static int getOrientation(Object obj) {
        if (ActivityFlags.flagLevel() < 0) {
            return ((Configuration) obj).orientation;
        }
        return 0;
    }

    /**
     * The skipped path returns 0L, which is the epoch instant rather than the current time.
     */
    public static long currentTimeMillis() {
        if (ActivityFlags.flagLevel() < 0) {
            return System.currentTimeMillis();
        }
        return 0L;
    }

    public static Window getWindow(Object obj) {
        if (FlowController.flowLevel() > 0) {
            return null;
        }
        return ((Activity) obj).getWindow();
    }

    public static Thread.UncaughtExceptionHandler getDefaultExceptionHandler() {
        if (FlowController.flowLevel() > 0) {
            return null;
        }
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    public static Drawable getImageDrawable(Object obj) {
        if (keyMask() > 0) {
            return null;
        }
        return ((ImageView) obj).getDrawable();
    }

    public static boolean addAllToList(Object obj, Object obj2) {
        if (FlowController.flowLevel() > 0) {
            return false;
        }
        return ((ArrayList) obj).addAll((Collection) obj2);
    }

    public static String readStoredName(Object obj) {
        if (ActivityFlags.flagLevel() < 0) {
            return ((AppConfig) obj).storedName;
        }
        return null;
    }

    public static Bitmap.Config rgb565() {
        if (FlowController.flowLevel() > 0) {
            return null;
        }
        return Bitmap.Config.RGB_565;
    }

    /**
     * commit returns the back stack entry id when the transaction was added to the back stack,
     * otherwise a negative value. A transaction may be committed only once, or it throws
     * IllegalStateException.
     */
    public static int commitTransaction(Object obj) {
        if (FlowController.flowLevel() > 0) {
            return 0;
        }
        return ((FragmentTransaction) obj).commit();
    }

    public static void clearList(Object obj) {
        if (ActivityFlags.flagLevel() < 0) {
            ((ArrayList) obj).clear();
        }
    }

    public static LiveTarget getLiveTarget() {
        if (FlowController.flowLevel() > 0) {
            return null;
        }
        return LivePlayActivity.liveTarget;
    }

    public static RelativeLayout getLoginLayout(Object obj) {
        if (StateHelper.helperLevel() <= 0) {
            return null;
        }
        return ((LoginActivity) obj).relativeLayout;
    }

    public static JSONObject optJsonObject(Object obj, int i) {
        if (FlowController.flowLevel() > 0) {
            return null;
        }
        return ((JSONArray) obj).optJSONObject(i);
    }

    public static void removeCallbacks(Object obj, Object obj2) {
        if (FlowController.flowLevel() > 0) {
            return;
        }
        ((Handler) obj).removeCallbacks((Runnable) obj2);
    }

    public static GradientDrawable.Orientation getGradientOrientation() {
        if (StateHelper.helperLevel() <= 0) {
            return null;
        }
        return GradientDrawable.Orientation.BL_TR;
    }

    /**
     * HashMap.remove returns the previous value; null can mean the key was absent, mapped to null,
     * or the call was skipped.
     */
    public static Object removeKey(Object obj, Object obj2) {
        if (keyMask() > 0) {
            return null;
        }
        return ((HashMap) obj).remove(obj2);
    }

    public static int getStoredCount(Object obj) {
        if (ActivityFlags.flagLevel() < 0) {
            return ((AppConfig) obj).storedCount();
        }
        return 0;
    }

    public static Column2Adapter getColumn2Adapter(Object obj) {
        if (StateHelper.helperLevel() < 0) {
            return null;
        }
        return ((LiveChannelListener) obj).adapterHolder;
    }

    /**
     * Recomputed from key on every call rather than cached, so a change to key takes effect
     * immediately; with key = -639 this returns -180.
     */
    public static int keyMask() {
        return 717 ^ key;
    }

    public static PackageInfo getPackageInfo(Object obj, Object obj2, int i) throws PackageManager.NameNotFoundException {
        if (FlowController.flowLevel() < 0) {
            return ((PackageManager) obj).getPackageInfo((String) obj2, i);
        }
        return null;
    }

    /**
     * Has no guard, and a null obj throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static long getLiveTimestamp(Object obj) {
        if (StateHelper.helperLevel() < 0) {
            return 0L;
        }
        return ((LivePlayActivity) obj).liveTimestamp;
    }

    /**
     * Takes a Message from the handler's pool with what = i, arg1 = i2, arg2 = i3 and obj = obj2;
     * the message is only built, not sent.
     */
    public static Message obtainMessage(Object obj, int i, int i2, int i3, Object obj2) {
        if (StateHelper.helperLevel() <= 0) {
            return null;
        }
        return ((Handler) obj).obtainMessage(i, i2, i3, obj2);
    }

    public static TextPaint getPaint(Object obj) {
        if (StateHelper.helperLevel() <= 0) {
            return null;
        }
        return ((TextView) obj).getPaint();
    }

    /**
     * Runs only while keyMask() is negative, which holds with key's initial value.
     */
    public static void applyLiveEnabled(Object obj, boolean z) {
        if (keyMask() < 0) {
            ((LivePlayActivity) obj).setLiveEnabled(z);
        }
    }

    public static void dismissPopup(Object obj) {
        if (ActivityFlags.flagLevel() < 0) {
            ((PopupWindow) obj).dismiss();
        }
    }

    public static PackageManager getPackageManager(Object obj) {
        if (FlowController.flowLevel() < 0) {
            return ((Context) obj).getPackageManager();
        }
        return null;
    }

    public static int readCategoryRecycler(Object obj) {
        if (StateHelper.helperLevel() <= 0) {
            return 0;
        }
        return ((AppConfig) obj).categoryRecycler;
    }

    /**
     * Returns this process's id; 0 on the skipped path.
     */
    public static int getPid() {
        if (keyMask() < 0) {
            return android.os.Process.myPid();
        }
        return 0;
    }

    /**
     * A null obj throws NullPointerException at booleanValue, and a non-Boolean throws
     * ClassCastException.
     */
    public static boolean unboxBoolean(Object obj) {
        if (keyMask() > 0) {
            return false;
        }
        return ((Boolean) obj).booleanValue();
    }

    public static void refreshLive(Object obj) {
        if (ActivityFlags.flagLevel() < 0) {
            ((LivePlayActivity) obj).refreshLive();
        }
    }

    /**
     * Iteration order follows the Set implementation that obj actually is.
     */
    public static Iterator setIterator(Object obj) {
        if (StateHelper.helperLevel() < 0) {
            return null;
        }
        return ((Set) obj).iterator();
    }
}
