/*
 * Plain data holder with two strings, an int and a Date.
 */
package app.menu;

import java.util.Date;

public final class ControllerBinding {
    public String loadingText;
    public String categoryRecycler;
    public int activity;
    public Date loadingProgress;
}
