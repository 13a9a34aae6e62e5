/*
 * Bundles several unrelated callbacks in one class, with kind picking the branch, and owner and
 * value, fixed at construction, cast to whatever that branch needs. Value-change events from live
 * settings dialogs either apply a theme option or post a PostTask onto the owner's view. The
 * callback taking a JSArray either closes a WebSocket or cancels a pending socket task. As a
 * media3 ListenerSet event it passes an event time and one state object to each AnalyticsListener,
 * and the iteration-finished form hands over the player and flags. A kind paired with the wrong
 * owner or value types throws ClassCastException.
 */
package app.live.ui;

import android.os.Handler;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.quickjs.JSArray;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.WebSocket;

import app.display.SocketListener;
import app.display.WebSocketManager;
import app.events.OptionChangeCallback;
import app.events.ValueChangeCallback;
import app.list.holder.LiveSettingAdapter;
import app.list.holder.ThemeOptionAdapter;
import app.player.PostTask;
import app.subscription.Store;

public final class ThemeSelectListener
        implements ValueChangeCallback,
        OptionChangeCallback,
        com.quickjs.O00000o0oO0O0o0Oo0Oo0O0Oo0o0O0oOooOoOO0O_2,
        ListenerSet.Event,
        ListenerSet.IterationFinishedEvent {
    // Selects which of the bundled callbacks this instance performs.
    public final int kind;
    /**
     * Object the callback acts on: a dialog, page, WebSocketManager, event time or collector,
     * depending on kind.
     */
    public final Object owner;
    /**
     * Second operand: an adapter, socket, listener, media3 state object or player, depending on
     * kind.
     */
    public final Object value;

    public ThemeSelectListener(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onValueChanged(int i) {
        // Kinds 0 to 3 are the value-change forms; any other kind falls to default and needs an
        // EpgDialog owner.
        switch (this.kind) {
            case 0:
                RecyclerPopup view = (RecyclerPopup) this.owner;
                // PostTask carries the adapter, the chosen index and a task code, here 9; the
                // other branches pass 12 and 13.
                PostTask postTask = new PostTask((LiveSettingAdapter) this.value, i, 9);
                // View.post runs the task later on the UI thread instead of inside this callback.
                view.recyclerView.post(postTask);
                return;
            case 1:
                ThemeDialog themeDialog = (ThemeDialog) this.owner;
                themeDialog.getClass();
                ThemeOptionAdapter optionAdapter = (ThemeOptionAdapter) this.value;
                optionAdapter.onOptionSelected(i);
                // Choice 3 leaves the dialog open: i = 2 applies the option and dismisses, while i
                // = 3 applies it and stays.
                if (i != 3) {
                    themeDialog.dismiss();
                    return;
                }
                return;
            case 2:
                SimpleRecyclerPage view2 = (SimpleRecyclerPage) this.owner;
                PostTask postTask2 = new PostTask((LiveSettingAdapter) this.value, i, 12);
                view2.recyclerView.post(postTask2);
                return;
            default:
                EpgDialog epgDialog = (EpgDialog) this.owner;
                PostTask postTask3 = new PostTask((LiveSettingAdapter) this.value, i, 13);
                // Posted onto the dialog's view field, since this owner has no recycler view of
                // its own.
                epgDialog.view.post(postTask3);
                return;
        }
    }

    @Override
    public void O000000O000O00O0oOOo0o0oooO0oO0oOO00OooO(JSArray jSArray) {
        // Kind 4 closes a socket; every other kind cancels a scheduled task.
        switch (this.kind) {
            case 4:
                WebSocketManager webSocketManager2 = (WebSocketManager) this.owner;
                Object obj = this.value;
                webSocketManager2.getClass();
                // Arguments from JS: index 0 is the close code and index 1 the reason text.
                int code = jSArray.O000000ooOO0oOoOo00OoooOOo0OO00o0000o0oO(0);
                String string = jSArray.getString(1);
                ConcurrentHashMap concurrentHashMap = webSocketManager2.sockets;
                WebSocket webSocket = (WebSocket) obj;
                // The socket is dropped from the map, keyed by its request URL, before closing, so
                // later lookups by that URL no longer find it; removing an absent key does
                // nothing.
                concurrentHashMap.remove(webSocket.request().url().toString());
                webSocket.close(code, string);
                return;
            default:
                WebSocketManager webSocketManager = (WebSocketManager) this.owner;
                webSocketManager.getClass();
                SocketListener socketListener = (SocketListener) this.value;
                // Task key joins the listener's key and the first JS argument, e.g. key "a" and
                // argument "t1" give "a-t1".
                String str = socketListener.key + "-" + jSArray.getString(0);
                Store store = webSocketManager.store;
                // Taking the runnable out of the map and off the handler cancels it if it has not
                // yet run; a missing key yields null and nothing else happens.
                Runnable runnable = (Runnable) ((HashMap) store.tasks).remove(str);
                if (runnable != null) {
                    ((Handler) store.handler).removeCallbacks(runnable);
                    return;
                }
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        // Called once per registered AnalyticsListener, passed as obj; owner holds the event time
        // and value the new state for that kind.
        switch (this.kind) {
            case 6:
                PlaybackParameters playbackParameters = (PlaybackParameters) this.value;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.O0000O0OoooOO0Oo0oO0oo0O00Oo0oooOOoOOO0o((AnalyticsListener.EventTime) this.owner, playbackParameters, analyticsListener);
                return;
            case 7:
                TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) this.value;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.O0000000Oo0o0O00ooOooooooO0000Oo0oO0O0oO((AnalyticsListener.EventTime) this.owner, trackSelectionParameters, analyticsListener2);
                return;
            case 8:
                Player.Commands commands = (Player.Commands) this.value;
                AnalyticsListener analyticsListener3 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.O0000Oo00O0OOOO00oo000oOO0oOO000oO00OOoo((AnalyticsListener.EventTime) this.owner, commands, analyticsListener3);
                return;
            case 10:
                AudioAttributes audioAttributes = (AudioAttributes) this.value;
                AnalyticsListener analyticsListener4 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.O000000oOoo00OOooOoOOoO000Oo0OoO0o0OOooo((AnalyticsListener.EventTime) this.owner, audioAttributes, analyticsListener4);
                return;
            case 11:
                Metadata metadata = (Metadata) this.value;
                AnalyticsListener analyticsListener5 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.O0000O00o00ooooOOoOo0oOo00o0o0o00oO0o000((AnalyticsListener.EventTime) this.owner, metadata, analyticsListener5);
                return;
            case 12:
                Tracks tracks = (Tracks) this.value;
                AnalyticsListener analyticsListener6 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.O00000o0oO0O0o0Oo0Oo0O0Oo0o0O0oOooOoOO0O((AnalyticsListener.EventTime) this.owner, tracks, analyticsListener6);
                return;
            case 13:
                List list = (List) this.value;
                AnalyticsListener analyticsListener7 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.O0000O0oOo0OOOoOoO0oOOOoO000OOOOOooo0O0o((AnalyticsListener.EventTime) this.owner, list, analyticsListener7);
                return;
            case 14:
                DeviceInfo deviceInfo = (DeviceInfo) this.value;
                AnalyticsListener analyticsListener8 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.O00000o0ooOoO0oO0Oo0O0Oo00O00OOooooo0000((AnalyticsListener.EventTime) this.owner, deviceInfo, analyticsListener8);
                return;
            case 15:
                VideoSize videoSize = (VideoSize) this.value;
                AnalyticsListener analyticsListener9 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.O00000OO000O000Oo0000oOOo0OO0oOoo0o0oo00((AnalyticsListener.EventTime) this.owner, videoSize, analyticsListener9);
                return;
            // Every kind not listed, including 9, treats value as a CueGroup.
            default:
                CueGroup cueGroup = (CueGroup) this.value;
                AnalyticsListener analyticsListener10 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.O0000OoOO0oO0o00OOOOoo0OooOo0ooOOoo0O0oo((AnalyticsListener.EventTime) this.owner, cueGroup, analyticsListener10);
                return;
        }
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        // Iteration-finished form: ignores kind, always casting owner to DefaultAnalyticsCollector
        // and value to Player, and passes on the flags of the events in the finished iteration.
        Player player = (Player) this.value;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.O00000oo000ooOo0oO0ooOo000oo0Oo0o00000O0((DefaultAnalyticsCollector) this.owner, player, analyticsListener, flagSet);
    }
}
