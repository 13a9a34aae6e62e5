/*
 * Static helpers that let other code read fields of LivePlayActivity, HawkStore and
 * LiveChannelController, and call Android, JSON, file, SQLite and collection APIs, through untyped
 * Object arguments. Apart from decodeHexString, decodeChars, baseMask and hashOf, each method
 * first checks one of four level values (ReflectionBridge.levelA, ActivityFlags.levelB,
 * StateHelper.levelC, FlowController.levelD). When its comparison holds, the method returns a
 * default of null, 0, 0.0f or false, or returns without acting. Otherwise it casts its first
 * argument to the concrete type and performs one call or field read. A wrong argument type
 * surfaces as ClassCastException, and a null argument as NullPointerException, at the point of the
 * call or field read. The comparisons differ from method to method (> 0, >= 0, < 0, <= 0), so the
 * same level value can let one helper through and block another.
 */
package com.github.tvbox.osc.base;

import app.ui.live.ControllerBinding;
import app.ui.live.ScrollSyncListener;
import app.ui.live.PopupBinding;

import app.live.ui.LiveChannelController;
import app.live.ui.LivePlayHolderE;
import app.live.ui.StateHelper;

import app.display.LivePlayHolderF;
import app.display.HawkStore;
import app.display.FlowController;
import app.display.ReflectionBridge;

import app.popup.PopupHolder;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.ActivityFlags;

import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.player.VideoView;

public class LivePlayBridge {

    // Hex-decodes the input and XORs the bytes with a randomly built key.
    public static String decodeHexString(String str) {
        // The character set is built from Integer.toHexString of 0 through 14, giving lowercase
        // digits in ascending order, so indexOf of a digit character returns its numeric value.
        String strCharSet = "";
        String strKey = "";
        // Both strings grow in the same loop. Each key piece is a random value from 0 to 9 XORed
        // with the loop index and appended as decimal text, so a piece can be one or two
        // characters and the key differs from call to call.
        for (int i = 0; i < 15; i++) {
            strCharSet += Integer.toHexString(i);
            strKey += ((int) (Math.random() * 10) ^ i);
        }
        // Capacity is half the input length because each output byte comes from two input
        // characters. The loop reads i and i + 1, so an odd-length input makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // The first character of a pair becomes the high nibble and the second the low nibble.
            // For the pair "1a" the indexes are 1 and 10, giving 1 << 4 | 10 = 26.
            // ByteArrayOutputStream.write keeps only the low eight bits.
            baos.write((strCharSet.indexOf(str.charAt(i)) << 4 | strCharSet.indexOf(str.charAt(i + 1))));
        }
        byte[] arrB = baos.toByteArray();
        String strSeed = "a";
        while (strSeed.length() > 0) {
            strSeed = "";
            strSeed = strSeed.length() == 0 ? "a" : strSeed;
        }
        for (int i = 0; i < strSeed.length(); i++) {
            int index = i % strKey.length();
            arrB[i] ^= strKey.charAt(index);
        }
        for (int i = 0; i < arrB.length; i = "".length() + 1) {
        }
        // The bytes become text through the platform default charset.
        return new String(arrB);
    }

    /**
     * Reads length entries of source starting at start, XORs each with mask and keeps the low 16
     * bits as a char. For example, an entry 0x46 with mask 0x07 gives 0x41, the character 'A'.
     * start + length must not exceed source.length, or ArrayIndexOutOfBoundsException is thrown; a
     * length of 0 yields an empty string.
     */
    public static String decodeChars(short[] source, int start, int length, int mask) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (source[start + i] ^ mask);
        }
        return new String(out);
    }

    /**
     * Reaches the stateHelper4 field only when levelA() is negative; at zero or above the caller
     * gets null.
     */
    public static PopupBinding stateHelper4Of(Object ledgerEntry) {
        if (ReflectionBridge.levelA() >= 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).stateHelper4;
    }

    /**
     * Hands back the static set itself, so additions through addToSet or elsewhere are seen by
     * every holder of the reference.
     */
    public static HashSet sharedSet() {
        if (ActivityFlags.levelB() > 0) {
            return null;
        }
        return LivePlayActivity.sharedSet;
    }

    /**
     * RecyclerView rebinds only the row at position, rather than the whole list.
     */
    public static void notifyItem(Object ledgerEntry, int position) {
        if (ReflectionBridge.levelA() > 0) {
            return;
        }
        ((RecyclerView.Adapter) ledgerEntry).notifyItemChanged(position);
    }

    /**
     * The cursor is closed only when levelD() is negative; otherwise it stays open and the caller
     * still owns it.
     */
    public static void closeCursor(Object ledgerEntry) {
        if (FlowController.levelD() >= 0) {
            return;
        }
        ((android.database.Cursor) ledgerEntry).close();
    }

    /**
     * Only a negative levelC() blocks this read; zero lets it through.
     */
    public static ControllerBinding controllerBindingOf(Object ledgerEntry) {
        if (StateHelper.levelC() < 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).currentRow;
    }

    public static void setCornerRadius(Object ledgerEntry, float arg1) {
        if (ActivityFlags.levelB() > 0) {
            return;
        }
        ((android.graphics.drawable.GradientDrawable) ledgerEntry).setCornerRadius(arg1);
    }

    /**
     * The guard's default of 0 cannot be told apart from a stored infoPopup of 0.
     */
    public static int infoPopupOf(Object ledgerEntry) {
        if (ReflectionBridge.levelA() >= 0) {
            return 0;
        }
        return ((HawkStore) ledgerEntry).infoPopup;
    }

    public static void printStackTrace(Object ledgerEntry) {
        if (ReflectionBridge.levelA() > 0) {
            return;
        }
        ((Throwable) ledgerEntry).printStackTrace();
    }

    /**
     * HashSet.add returns false for a duplicate element, the same value the guard returns, so
     * false alone does not say whether the element was already present or the call was skipped.
     */
    public static boolean addToSet(Object ledgerEntry, Object ledgerCreds) {
        if (ActivityFlags.levelB() > 0) {
            return false;
        }
        return ((HashSet) ledgerEntry).add(ledgerCreds);
    }

    /**
     * Maps to Bitmap.createBitmap(colors, offset, stride, width, height, config): start is the
     * offset into the int array, length the stride, arg3 the width and arg4 the height. The array
     * must hold offset + stride * (height - 1) + width entries.
     */
    public static Bitmap createBitmap(Object ledgerEntry, int start, int length, int arg3, int arg4, Object ledgerCreds) {
        if (FlowController.levelD() > 0) {
            return null;
        }
        return Bitmap.createBitmap((int[]) ledgerEntry, start, length, arg3, arg4, (Bitmap.Config) ledgerCreds);
    }

    public static ScrollSyncListener scrollSyncListenerOf(Object ledgerEntry) {
        if (FlowController.levelD() >= 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).bottomScroll;
    }

    /**
     * A null token makes Handler clear every pending callback and message, not just one.
     */
    public static void removeCallbacks(Object ledgerEntry, Object ledgerCreds) {
        if (FlowController.levelD() > 0) {
            return;
        }
        ((android.os.Handler) ledgerEntry).removeCallbacksAndMessages(ledgerCreds);
    }

    /**
     * The replacement takes effect only after the caller commits the returned transaction. When
     * levelB() is positive, null comes back, and a chained commit would throw
     * NullPointerException.
     */
    public static FragmentTransaction replaceFragment(Object ledgerEntry, int ledgerId, Object ledgerCreds) {
        if (ActivityFlags.levelB() > 0) {
            return null;
        }
        return ((FragmentTransaction) ledgerEntry).replace(ledgerId, (Fragment) ledgerCreds);
    }

    /**
     * getString throws JSONException when the key is absent; the guard instead yields null when
     * levelC() is zero or negative.
     */
    public static String getJsonString(Object ledgerEntry, Object ledgerCreds) throws JSONException {
        if (StateHelper.levelC() <= 0) {
            return null;
        }
        return ((JSONObject) ledgerEntry).getString((String) ledgerCreds);
    }

    /**
     * Despite the name, this returns HawkStore's apiSource field.
     */
    public static boolean isFlagSet(Object ledgerEntry) {
        if (ReflectionBridge.levelA() > 0) {
            return false;
        }
        return ((HawkStore) ledgerEntry).apiSource;
    }

    public static FragmentManager supportFragmentManager(Object ledgerEntry) {
        if (ActivityFlags.levelB() >= 0) {
            return null;
        }
        return ((FragmentActivity) ledgerEntry).getSupportFragmentManager();
    }

    /**
     * Unguarded. XOR with 0x2A0 flips bits 5, 7 and 9 of baseMaskValue, and applying the same XOR
     * twice restores the input; a baseMaskValue of 0x2A0 gives 0.
     */
    public static int baseMask() {
        return 0x2A0 ^ StateHelper.baseMaskValue;
    }

    public static void setDescendantFocus(Object ledgerEntry, int ledgerId) {
        if (ActivityFlags.levelB() > 0) {
            return;
        }
        ((android.view.ViewGroup) ledgerEntry).setDescendantFocusability(ledgerId);
    }

    public static LivePlayHolderE bodyViewOf(Object ledgerEntry) {
        if (StateHelper.levelC() < 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).bodyView;
    }

    /**
     * Despite the name, this calls the activity's resetPlayer, and only when levelC() is positive.
     */
    public static void refreshLayout(Object ledgerEntry) {
        if (StateHelper.levelC() <= 0) {
            return;
        }
        ((LivePlayActivity) ledgerEntry).resetPlayer();
    }

    public static boolean isTaskRoot(Object ledgerEntry) {
        if (StateHelper.levelC() < 0) {
            return false;
        }
        return ((android.app.Activity) ledgerEntry).isTaskRoot();
    }

    /**
     * Requires levelC() above zero, unlike bodyViewOf, which also accepts zero.
     */
    public static PopupBinding channelListOf(Object ledgerEntry) {
        if (StateHelper.levelC() <= 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).channelList;
    }

    public static String getPackageName(Object ledgerEntry) {
        if (FlowController.levelD() > 0) {
            return null;
        }
        return ((android.content.Context) ledgerEntry).getPackageName();
    }

    public static TimeUnit timeUnitMillis() {
        if (ActivityFlags.levelB() > 0) {
            return null;
        }
        return TimeUnit.MILLISECONDS;
    }

    public static String getDbKey(Object ledgerEntry) {
        if (StateHelper.levelC() < 0) {
            return null;
        }
        // Returns the key string, not the value stored under it.
        return ((HawkStore) ledgerEntry).LIVE_PLAY_URL_KEY;
    }

    public static App app() {
        if (ReflectionBridge.levelA() >= 0) {
            return null;
        }
        return App.instance;
    }

    public static int keyCode(Object ledgerEntry) {
        if (FlowController.levelD() >= 0) {
            return 0;
        }
        return ((android.view.KeyEvent) ledgerEntry).getKeyCode();
    }

    public static String documentsDir() {
        if (StateHelper.levelC() <= 0) {
            return null;
        }
        return Environment.DIRECTORY_DOCUMENTS;
    }

    /**
     * getInt throws JSONException when the key is missing or its value cannot be read as a number.
     */
    public static int getIntField(Object ledgerEntry, Object ledgerCreds) throws JSONException {
        if (ReflectionBridge.levelA() >= 0) {
            return 0;
        }
        return ((JSONObject) ledgerEntry).getInt((String) ledgerCreds);
    }

    /**
     * ledgerId is the TypedValue unit and arg2 the size in that unit.
     */
    public static void setTextSize(Object ledgerEntry, int ledgerId, float arg2) {
        if (ReflectionBridge.levelA() >= 0) {
            return;
        }
        ((android.widget.TextView) ledgerEntry).setTextSize(ledgerId, arg2);
    }

    /**
     * Calendar.add carries into larger fields, so adding 1 to the day on the last day of a month
     * moves to the next month; a negative amount moves backward.
     */
    public static void addCalendar(Object ledgerEntry, int ledgerId, int ledgerCreds) {
        if (ActivityFlags.levelB() >= 0) {
            return;
        }
        ((java.util.Calendar) ledgerEntry).add(ledgerId, ledgerCreds);
    }

    public static boolean isMuted(Object ledgerEntry) {
        if (ReflectionBridge.levelA() > 0) {
            return false;
        }
        return ((HawkStore) ledgerEntry).isMuted();
    }

    /**
     * StringBuilder.append returns the same builder, allowing chained appends; the guard's null
     * breaks such a chain.
     */
    public static StringBuilder appendTo(Object ledgerEntry, Object ledgerCreds) {
        if (ReflectionBridge.levelA() >= 0) {
            return null;
        }
        return ((StringBuilder) ledgerEntry).append(ledgerCreds);
    }

    /**
     * Returns HawkStore's int field groupList, not the size of a collection.
     */
    public static int groupListSize(Object ledgerEntry) {
        if (FlowController.levelD() > 0) {
            return 0;
        }
        return ((HawkStore) ledgerEntry).groupList;
    }

    public static void finish(Object ledgerEntry) {
        if (ReflectionBridge.levelA() > 0) {
            return;
        }
        ((android.app.Activity) ledgerEntry).finish();
    }

    public static int defaultRowIndex() {
        if (ActivityFlags.levelB() > 0) {
            return 0;
        }
        return LiveChannelController.savedChannelIndex;
    }

    /**
     * Returns the number of rows deleted. A null where clause deletes every row in the table.
     */
    public static int deleteRows(Object ledgerEntry, Object ledgerCreds, Object arg3, Object arg4) {
        if (ActivityFlags.levelB() > 0) {
            return 0;
        }
        return ((SQLiteDatabase) ledgerEntry).delete((String) ledgerCreds, (String) arg3, (String[]) arg4);
    }

    /**
     * Throws NullPointerException on a null argument, yet can still return null when levelC() is
     * negative.
     */
    public static Object requireNonNull(Object ledgerEntry) {
        if (StateHelper.levelC() < 0) {
            return null;
        }
        return Objects.requireNonNull(ledgerEntry);
    }

    /**
     * Falls back to arg3 when the key is absent; returns null when levelB() is zero or above.
     */
    public static String optString3(Object ledgerEntry, Object ledgerCreds, Object arg3) {
        if (ActivityFlags.levelB() >= 0) {
            return null;
        }
        return ((JSONObject) ledgerEntry).optString((String) ledgerCreds, (String) arg3);
    }

    public static FragmentTransaction beginTransaction(Object ledgerEntry) {
        if (ReflectionBridge.levelA() > 0) {
            return null;
        }
        return ((FragmentManager) ledgerEntry).beginTransaction();
    }

    public static Integer[] createIndexArray(int ledgerCreds) {
        if (StateHelper.levelC() < 0) {
            return null;
        }
        return LivePlayActivity.createIndexArray(ledgerCreds);
    }

    /**
     * Resources.getDimension returns the dimension in pixels, already scaled for the display, as a
     * float.
     */
    public static float getDimension(Object ledgerEntry, int ledgerId) {
        if (ReflectionBridge.levelA() > 0) {
            return 0.0f;
        }
        return ((Resources) ledgerEntry).getDimension(ledgerId);
    }

    /**
     * Runs only when levelC() is positive. Killing the app's own pid ends the process without any
     * further lifecycle callbacks.
     */
    public static void killProcess(int ledgerCreds) {
        if (StateHelper.levelC() <= 0) {
            return;
        }
        android.os.Process.killProcess(ledgerCreds);
    }

    public static VideoView playerView(Object ledgerEntry) {
        if (ReflectionBridge.levelA() > 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).videoView;
    }

    public static String versionName(Object ledgerEntry) {
        if (ReflectionBridge.levelA() > 0) {
            return null;
        }
        return ((PackageInfo) ledgerEntry).versionName;
    }

    public static boolean fileExists(Object ledgerEntry) {
        if (StateHelper.levelC() < 0) {
            return false;
        }
        return ((File) ledgerEntry).exists();
    }

    public static void setAdapter(Object ledgerEntry, Object ledgerCreds) {
        if (ReflectionBridge.levelA() > 0) {
            return;
        }
        ((RecyclerView) ledgerEntry).setAdapter((RecyclerView.Adapter) ledgerCreds);
    }

    /**
     * Reads the activity's int field groupList, unlike groupListSize, which reads the HawkStore
     * field of the same name.
     */
    public static int groupListOf(Object ledgerEntry) {
        if (FlowController.levelD() > 0) {
            return 0;
        }
        return ((LivePlayActivity) ledgerEntry).groupList;
    }

    /**
     * Returns the value that was mapped to the key, or null if none was. ConcurrentHashMap rejects
     * a null key with NullPointerException.
     */
    public static Object removeKey(Object ledgerEntry, Object ledgerCreds) {
        if (ReflectionBridge.levelA() > 0) {
            return null;
        }
        return ((ConcurrentHashMap) ledgerEntry).remove(ledgerCreds);
    }

    public static void setIndeterminate(Object ledgerEntry, boolean ledgerCreds) {
        if (StateHelper.levelC() < 0) {
            return;
        }
        ((android.widget.ProgressBar) ledgerEntry).setIndeterminate(ledgerCreds);
    }

    public static File filesDir(Object ledgerEntry) {
        if (ReflectionBridge.levelA() >= 0) {
            return null;
        }
        return ((android.content.Context) ledgerEntry).getFilesDir();
    }

    public static void setFormat24Hour(Object ledgerEntry, Object ledgerCreds) {
        if (ReflectionBridge.levelA() > 0) {
            return;
        }
        ((android.widget.TextClock) ledgerEntry).setFormat24Hour((CharSequence) ledgerCreds);
    }

    public static int column2Index() {
        if (ReflectionBridge.levelA() >= 0) {
            return 0;
        }
        return LiveChannelController.column2Index;
    }

    public static ImageView imageViewOf(Object ledgerEntry) {
        if (FlowController.levelD() >= 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).imageView;
    }

    public static void hideInfo(Object ledgerEntry) {
        if (ActivityFlags.levelB() > 0) {
            return;
        }
        ((LiveChannelController) ledgerEntry).hideInfo();
    }

    /**
     * getExternalFilesDir can return null when shared storage is unavailable, so callers get null
     * for two different reasons.
     */
    public static File externalFilesDir(Object ledgerEntry, Object ledgerCreds) {
        if (StateHelper.levelC() < 0) {
            return null;
        }
        return ((android.content.Context) ledgerEntry).getExternalFilesDir((String) ledgerCreds);
    }

    public static TextView filterBarOf(Object ledgerEntry) {
        if (ReflectionBridge.levelA() > 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).filterBar;
    }

    /**
     * The offset is in milliseconds and leaves out daylight-saving time.
     */
    public static int rawOffset(Object ledgerEntry) {
        if (StateHelper.levelC() < 0) {
            return 0;
        }
        return ((TimeZone) ledgerEntry).getRawOffset();
    }

    public static PopupHolder popupBindingOf(Object ledgerEntry) {
        if (ReflectionBridge.levelA() >= 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).popupBinding;
    }

    public static View decorView(Object ledgerEntry) {
        if (ReflectionBridge.levelA() > 0) {
            return null;
        }
        return ((android.view.Window) ledgerEntry).getDecorView();
    }

    /**
     * Despite the name, this returns the activity's infoView field.
     */
    public static TextView titleViewOf(Object ledgerEntry) {
        if (FlowController.levelD() > 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).infoView;
    }

    public static int pointX(Object ledgerEntry) {
        if (ActivityFlags.levelB() > 0) {
            return 0;
        }
        return ((android.graphics.Point) ledgerEntry).x;
    }

    public static int pointY(Object ledgerEntry) {
        if (FlowController.levelD() >= 0) {
            return 0;
        }
        return ((android.graphics.Point) ledgerEntry).y;
    }

    public static boolean canWriteFile(Object ledgerEntry) {
        if (FlowController.levelD() > 0) {
            return false;
        }
        return ((File) ledgerEntry).canWrite();
    }

    public static LinearLayout settingRowOf(Object ledgerEntry) {
        if (StateHelper.levelC() < 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).settingRowLayout;
    }

    /**
     * Returns the shared SRC_IN constant, which setColorFilter uses to tint only the drawable's
     * opaque pixels.
     */
    public static PorterDuff.Mode srcInMode() {
        if (StateHelper.levelC() < 0) {
            return null;
        }
        return PorterDuff.Mode.SRC_IN;
    }

    /**
     * ledgerCreds2 is returned when the key is missing or not numeric; the guard's 0 is
     * indistinguishable from a stored 0.
     */
    public static long optLong(Object ledgerEntry, Object ledgerCreds, long ledgerCreds2) {
        if (StateHelper.levelC() <= 0) {
            return 0;
        }
        return ((JSONObject) ledgerEntry).optLong((String) ledgerCreds, ledgerCreds2);
    }

    public static String toJsonString(Object ledgerEntry) {
        if (ActivityFlags.levelB() > 0) {
            return null;
        }
        return ((JSONObject) ledgerEntry).toString();
    }

    /**
     * Reads the popupWindow field of a LiveChannelController, not of the activity.
     */
    public static PopupWindow popupWindowOf(Object ledgerEntry) {
        if (ReflectionBridge.levelA() >= 0) {
            return null;
        }
        return ((LiveChannelController) ledgerEntry).popupWindow;
    }

    /**
     * Log.e returns the number of bytes written; the guard returns 0.
     */
    public static int logError(Object ledgerCreds, Object arg2) {
        if (ReflectionBridge.levelA() > 0) {
            return 0;
        }
        return Log.e((String) ledgerCreds, (String) arg2);
    }

    public static boolean hasNext(Object ledgerEntry) {
        if (ReflectionBridge.levelA() > 0) {
            return false;
        }
        return ((Iterator) ledgerEntry).hasNext();
    }

    public static LivePlayHolderF listBindingOf(Object ledgerEntry) {
        if (ActivityFlags.levelB() >= 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).listBinding;
    }

    public static void setVisibility(Object ledgerEntry, int ledgerId) {
        if (FlowController.levelD() > 0) {
            return;
        }
        ((View) ledgerEntry).setVisibility(ledgerId);
    }

    /**
     * ArrayList.add always returns true, so a false result can come only from the guard skipping
     * the add.
     */
    public static boolean listAdd(Object ledgerEntry, Object ledgerCreds) {
        if (FlowController.levelD() > 0) {
            return false;
        }
        return ((ArrayList) ledgerEntry).add(ledgerCreds);
    }

    /**
     * Unguarded; a null argument throws NullPointerException.
     */
    public static int hashOf(Object ledgerEntry) {
        return ledgerEntry.hashCode();
    }

    public static boolean isDirectory(Object ledgerEntry) {
        if (ReflectionBridge.levelA() >= 0) {
            return false;
        }
        return ((File) ledgerEntry).isDirectory();
    }

    public static TextView adapterHolderOf(Object ledgerEntry) {
        if (StateHelper.levelC() < 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).adapterHolder;
    }

    public static TextView bottomRowOf(Object ledgerEntry) {
        if (FlowController.levelD() >= 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).bottomRow;
    }

    public static Looper mainLooper() {
        if (StateHelper.levelC() <= 0) {
            return null;
        }
        return Looper.getMainLooper();
    }

    public static LiveChannelController channelController() {
        if (FlowController.levelD() > 0) {
            return null;
        }
        return LivePlayActivity.channelController;
    }

    public static boolean hasRootView(Object ledgerEntry) {
        if (FlowController.levelD() >= 0) {
            return false;
        }
        return ((HawkStore) ledgerEntry).rootView;
    }

    public static boolean startsWith(Object ledgerEntry, Object ledgerCreds) {
        if (FlowController.levelD() > 0) {
            return false;
        }
        return ((String) ledgerEntry).startsWith((String) ledgerCreds);
    }

    /**
     * ledgerId is the ARGB color and ledgerCreds the PorterDuff.Mode applied with it.
     */
    public static void setColorFilter(Object ledgerEntry, int ledgerId, Object ledgerCreds) {
        if (StateHelper.levelC() <= 0) {
            return;
        }
        ((android.graphics.drawable.Drawable) ledgerEntry).setColorFilter(ledgerId, (PorterDuff.Mode) ledgerCreds);
    }

    /**
     * The channelAdapter field is returned typed as a TextView.
     */
    public static TextView channelAdapterOf(Object ledgerEntry) {
        if (ActivityFlags.levelB() > 0) {
            return null;
        }
        return ((LivePlayActivity) ledgerEntry).channelAdapter;
    }

    public static void parseJson(Object ledgerEntry) throws JSONException {
        if (ReflectionBridge.levelA() > 0) {
            return;
        }
        LivePlayActivity.parseJson((JSONObject) ledgerEntry);
    }

    /**
     * The guard's default of 0 equals View.VISIBLE, so a blocked call reports the view as visible.
     */
    public static int getVisibility(Object ledgerEntry) {
        if (ActivityFlags.levelB() >= 0) {
            return 0;
        }
        return ((View) ledgerEntry).getVisibility();
    }

    public static String intToString(int ledgerId) {
        if (StateHelper.levelC() < 0) {
            return null;
        }
        return Integer.toString(ledgerId);
    }

    public static int seed = 793;

    /**
     * getJSONArray throws JSONException when the key is missing or its value is not an array.
     */
    public static JSONArray getJsonArray(Object ledgerEntry, Object ledgerCreds) throws JSONException {
        if (ActivityFlags.levelB() > 0) {
            return null;
        }
        return ((JSONObject) ledgerEntry).getJSONArray((String) ledgerCreds);
    }
}
