/*
 * Mutable menu-entry record made of public fields. The constructor sets the index fields to -1 and
 * the time fields to 0, and getDisplayValue chooses between two text fields.
 */
package app.menu;

import android.text.TextUtils;

import java.util.ArrayList;

public final class BasicPlayerFactory {
    public int number;
    public String name;
    public String title;
    public ArrayList items;
    public boolean selected;
    public boolean hidden;
    public String group;
    public boolean locked;
    public AutoStartSwitchListener autoStartSwitchListener;
    public String OnFocus;
    public String OnItemClick;
    public int primaryIndex;
    public int secondaryIndex;
    public String label;
    public String description;
    public String tag;
    public String container;
    public String note;
    public long startTime;
    public int startIndex;
    public int endIndex;
    public long endTime;
    public int lastIndex;
    public int currentIndex;
    public String alias;
    public String code;
    public int targetIndex;
    public int savedIndex;

    /**
     * Fields not assigned here keep Java defaults: numbers 0, booleans false, references null, so
     * items and autoStartSwitchListener start as null.
     */
    public BasicPlayerFactory() {
        new ArrayList();
        // Both text fields start empty rather than null, so getDisplayValue returns an empty
        // string until one of them is set.
        this.OnFocus = "";
        this.OnItemClick = "";
        this.primaryIndex = -1;
        this.secondaryIndex = -1;
        this.label = null;
        this.description = null;
        this.tag = null;
        this.container = null;
        this.note = null;
        this.startTime = 0L;
        this.startIndex = -1;
        this.endIndex = -1;
        this.endTime = 0L;
        this.lastIndex = -1;
        this.currentIndex = -1;
        this.alias = null;
        this.code = null;
        this.targetIndex = -1;
        this.savedIndex = -1;
    }

    /** Returns OnFocus when it is not empty, otherwise OnItemClick. */
    public final String getDisplayValue() {
        // TextUtils.isEmpty also counts null as empty, so a null OnFocus falls through too; for
        // example, OnFocus "" and OnItemClick "x" gives "x".
        return !TextUtils.isEmpty(this.OnFocus) ? this.OnFocus : this.OnItemClick;
    }

}
