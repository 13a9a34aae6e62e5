/*
 * Plain data holder; its boolean field starts explicitly as false.
 */
package app.menu;

public final class DelayedHideTask {
    public String categoryRecycler;
    public int activity;
    public boolean loadingText = false;
}
