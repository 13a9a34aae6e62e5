/*
 * Plain data holder pairing one string with an untyped list.
 */
package app.menu;

import java.util.ArrayList;

public final class PopupBinding {
    public String activity;
    public ArrayList categoryRecycler;
}
