/*
 * Controls a popup with a password field: verifyPassword takes the trimmed text, looks up the
 * channel at the static currentGroup and currentChannel indexes, and on a match marks it selected,
 * calls selectChannel and resets lastGroup to -1, otherwise shows a Notifier notice.
 */
package app.live.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.display.Notifier;
import app.display.StringDecoder;
import app.menu.enabled.ChannelInfo;
import app.source.DateListProvider;
import java.util.ArrayList;

public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {

    public static boolean isVisible;
    public static int currentGroup;
    public static int lastGroup;
    private static final short[] ENCODED_STRINGS;
    public static int currentChannel;

    // View references
    public final PopupWindow pw;
    public final LinearLayout llOnly;
    public final EditText etPass;

    // Unlocks the current channel when the entered password matches it, otherwise shows an error message.
    public final void verifyPassword() {
        // Trimming means spaces typed before or after the text do not affect the comparison.
        String input = etPass.getText().toString().trim();
        DateListProvider provider = DateListProvider.create();
        int groupIndex = currentGroup;
        int channelIndex = currentChannel;
        ArrayList<ChannelInfo> list = provider.getItems(groupIndex);
        ChannelInfo candidate = null;
        // An index of -1 or a channel index past the list end leaves candidate null, so the notice
        // branch runs; e.g. channelIndex 3 with a list of size 3 fails the size check.
        if (groupIndex != -1 && channelIndex != -1 && list.size() > channelIndex) {
            candidate = list.get(channelIndex);
        }
        if (candidate != null && input.equals(candidate.name)) {
            candidate.selected = true;
            selectChannel(currentGroup, currentChannel);
            lastGroup = -1;
        } else {
            Notifier.show(1, StringDecoder.decode(ENCODED_STRINGS, 244, 4, 933));
        }
    }
}
