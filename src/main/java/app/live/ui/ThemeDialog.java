/*
 * Dialog that ThemeSelectListener closes after any option pick except 3.
 */
package app.live.ui;

import android.content.Context;

public final class ThemeDialog extends BaseDialog {
    public ThemeDialog(Context context, int i) {
        super(context, i);
    }
}
