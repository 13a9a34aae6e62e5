/*
 * Plain data holder with two public string fields and no behavior.
 */
package app.menu;

public final class ScrollSyncListener {
    public String activity;
    public String categoryRecycler;
}
