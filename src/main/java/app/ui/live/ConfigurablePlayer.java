/*
 * Holds one static helper that compares a LocaleList with any object through LocaleList.equals.
 */
package app.ui.live;

import android.os.LocaleList;

public abstract class ConfigurablePlayer {
    public static boolean localeListEquals(Object obj, LocaleList localeList) {
        return localeList.equals(obj);
    }
}
