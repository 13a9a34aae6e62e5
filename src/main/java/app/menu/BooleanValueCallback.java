/*
 * Holds a list of stream URLs with a selected index and decides whether the selected stream counts
 * as live. currentUrl pulls the index back into range and stores it before reading, and isLive
 * tests that URL, then checks two other fields.
 */
package app.menu;

import java.util.ArrayList;
import java.util.HashMap;

public final class BooleanValueCallback {
    public int activity;
    public int currentDate;
    public int dividerLayout;
    public String loadingText;
    public ArrayList buttonLayout;
    public ArrayList groupList;
    public int channelList;
    public int selectionIndex;
    public boolean active;
    public ArrayList menuRecycler;
    public String channelLayout;
    public HashMap categoryRecycler;
    public boolean container;
    public String loadingProgress;
    public String groupLayout;
    public BasicPlayerFactory bottomRow;

    /** Clamps the index to the last entry of the list and returns that entry. */
    public final String currentUrl() {
        // Only ever lowers the index: with 3 URLs and index 5 it stops at 2. An empty list drives
        // it to -1, and get then throws.
        while (this.channelList > this.groupList.size() - 1) {
            this.channelList--;
        }
        return (String) this.groupList.get(this.channelList);
    }

    public final boolean isLive() {
        String currentUrl = currentUrl();
        // Any listed substring, or "rtsp" together with "AuthInfo=", means live; failing that, a
        // non-null loadingProgress or bottomRow.container still returns true.
        if (!currentUrl.contains("/PLTV") && !currentUrl.contains("/TVOD") && !currentUrl.contains("/gitv_live") && !currentUrl.contains("/gitv/") && !currentUrl.contains("ysten-businessmobile") && !currentUrl.contains("ysten-business") && !currentUrl.contains("itv.cmvideo.cn") && !currentUrl.contains("/live/program/") && !currentUrl.contains("userid=gf001") && !currentUrl.contains("channel-id=") && !currentUrl.contains("aishang.ctlcdn") && (!currentUrl.contains("rtsp") || !currentUrl.contains("AuthInfo=")) && !currentUrl.contains("/cms001/")) {
            if (this.loadingProgress == null) {
                if (this.bottomRow.container == null) {
                    return false;
                }
            }
        }
        return true;
    }
}
