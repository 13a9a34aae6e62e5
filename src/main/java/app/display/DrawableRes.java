/*
 * Keeps one shared set of rounded-shape backgrounds and recolours them in place when the theme
 * changes. get() must run first: it inflates sixteen shape resources from the application context
 * into the static fields, plus a second load of two of them, and remembers that it has done so.
 * applyTheme then maps a theme index to a colour list and passes every field to applyColors, each
 * with its own opacity. Holders of these drawables see the change, since the objects are altered
 * rather than replaced.
 */
package app.display;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.LoginActivity;
import com.zendarel.tv.R;

import app.menu.MenuValue;

import java.util.ArrayList;

public final class DrawableRes {
    /**
     * Static fields, so all callers share one set; they stay null until get() fills them, and
     * applyColors skips a null drawable, so applyTheme before get() changes nothing.
     */
    public static GradientDrawable shortcutsMenu, largeChannelGroup, channelGroup, channelNameRight, channelNameLeft,
            divLeft, channelEpgGroup, channelEpgText, divRight, liveBgBottom, dialog, channelNameCloseRight;
    public static GradientDrawable epgShowEpgText, epgShowChannelName, setGroupLeft, setGroupRight, shortcutsMenuDup, dialogDup;
    public static DrawableRes res;
    /**
     * Default two-colour gradient: used by theme 9 and whenever applyColors meets a colour string
     * that is null or fails LoginActivity.pattern; being mutable, a change here alters both cases.
     */
    public static String[] colors = {"#036D80", "#052D49"};
    /**
     * Direction of every multi-colour gradient, read on each applyColors call, so the first colour
     * sits at the bottom-left corner.
     */
    public static GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BL_TR;
    /**
     * themeStyles and themeColors each hold ten entries, matching the 0–9 index range applyTheme
     * accepts; position i in themeColors is theme i's base colour.
     */
    public static final ArrayList<MenuValue> themeStyles = new ArrayList<>();
    public static final ArrayList<MenuValue> themeColors = new ArrayList<>();
    /**
     * get() reads this array by position, so index 0 becomes shortcutsMenu and index 15
     * setGroupRight; inserting or reordering entries shifts which field receives which shape. Each
     * resource must inflate to a GradientDrawable or the cast in get() fails.
     */
    public static final int[] drawableIds = {R.drawable.shape_shortcutsmenu_layout_drawable,
            R.drawable.shape_large_channelgroup_layout_drawable,
            R.drawable.shape_channelgroup_layout_drawable,
            R.drawable.shape_channelname_rightlayout_drawable,
            R.drawable.shape_channelname_leftlayout_drawable,
            R.drawable.shape_divleft_drawable,
            R.drawable.shape_channel_epggroup_layout_drawable,
            R.drawable.shape_channel_epgtext_layout_drable,
            R.drawable.shape_divright_drawable,
            R.drawable.shape_live_bg_bottom,
            R.drawable.shape_dialog_drawable,
            R.drawable.shape_channelname_close_rightlayout_drawable,
            R.drawable.shape_epgshow_epgtextlayout_drawable,
            R.drawable.shape_epgshow_channelnamelayout_drawable,
            R.drawable.shape_setgroup_leftlayout_drawable,
            R.drawable.shape_setgroup_rightlayout_drawable
    };

    static {
        themeStyles.add(new MenuValue(R.style.TextView_Theme0));
        themeStyles.add(new MenuValue(R.style.TextView_Theme1));
        themeStyles.add(new MenuValue(R.style.TextView_Theme2));
        themeStyles.add(new MenuValue(R.style.TextView_Theme3));
        themeStyles.add(new MenuValue(R.style.TextView_Theme4));
        themeStyles.add(new MenuValue(R.style.TextView_Theme5));
        themeStyles.add(new MenuValue(R.style.TextView_Theme6));
        themeStyles.add(new MenuValue(R.style.TextView_Theme7));
        themeStyles.add(new MenuValue(R.style.TextView_Theme8));
        themeStyles.add(new MenuValue(R.style.TextView_Theme9));

        // Entry 9 is listed, but applyTheme uses the gradient pair for that index instead.
        themeColors.add(new MenuValue("#1A1D30"));
        themeColors.add(new MenuValue("#036D80"));
        themeColors.add(new MenuValue("#052D49"));
        themeColors.add(new MenuValue("#373333"));
        themeColors.add(new MenuValue("#000000"));
        themeColors.add(new MenuValue("#6B0521"));
        themeColors.add(new MenuValue("#1E1F22"));
        themeColors.add(new MenuValue("#0A1E59"));
        themeColors.add(new MenuValue("#26021B"));
        themeColors.add(new MenuValue("#ff7200"));

    }

    /**
     * Recolours all eighteen drawables for theme i, e.g. i = 1 gives "#036D80" at alpha 0.7 on
     * shortcutsMenu, so its fill becomes argb(178, 3, 109, 128).
     */
    public static void applyTheme(int i) {
        // Any index outside 0–9, negative ones included, falls back to theme 6 ("#1E1F22") instead
        // of throwing from themeColors.get.
        if (i < 0 || i > 9) {
            i = 6;
        }
        // Wrapped in a one-element array so applyColors takes the single-colour branch.
        String[] co = {themeColors.get(i).text};
        // the last theme uses the two-colour gradient instead of a single colour
        String[] dgs = i == 9 ? DrawableRes.colors : co;
        applyColors(shortcutsMenu, dgs, 0.7f);
        applyColors(largeChannelGroup, dgs, 0.95f);
        applyColors(channelGroup, dgs, 0.9f);
        applyColors(channelNameRight, dgs, 0.8f);
        applyColors(channelNameLeft, dgs, 0.8f);
        applyColors(divLeft, dgs, 0.8f);
        applyColors(channelEpgGroup, dgs, 0.7f);
        applyColors(channelEpgText, dgs, 0.6f);
        applyColors(divRight, dgs, 0.7f);
        applyColors(liveBgBottom, dgs, 0.8f);
        applyColors(dialog, dgs, 0.95f);
        applyColors(channelNameCloseRight, dgs, 0.8f);
        applyColors(epgShowEpgText, dgs, 0.7f);
        applyColors(epgShowChannelName, dgs, 0.9f);
        applyColors(setGroupLeft, dgs, 0.8f);
        applyColors(setGroupRight, dgs, 0.9f);
        // The second loads get the same opacity as shortcutsMenu and dialog, so both look alike.
        applyColors(shortcutsMenuDup, dgs, 0.7f);
        applyColors(dialogDup, dgs, 0.95f);
    }

    /**
     * Lazily loads on the first call and returns res unchanged afterwards, so the shapes are
     * loaded once per process; App.instance must already be available on that first call.
     */
    public static DrawableRes get() {
        if (res == null) {
            Context context = App.instance;
            DrawableRes nas = new DrawableRes();
            // Assignments through nas write the static fields, not per-instance copies, so the
            // returned object only marks that loading is done.
            nas.shortcutsMenu = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[0]);
            nas.largeChannelGroup = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[1]);
            nas.channelGroup = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[2]);
            nas.channelNameRight = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[3]);
            nas.channelNameLeft = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[4]);
            nas.divLeft = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[5]);
            nas.channelEpgGroup = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[6]);
            nas.channelEpgText = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[7]);
            nas.divRight = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[8]);
            nas.liveBgBottom = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[9]);
            nas.dialog = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[10]);
            nas.channelNameCloseRight = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[11]);
            nas.epgShowEpgText = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[12]);
            nas.epgShowChannelName = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[13]);
            nas.setGroupLeft = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[14]);
            nas.setGroupRight = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[15]);
            // A second getDrawable call for the same ids as shortcutsMenu and dialog.
            nas.shortcutsMenuDup = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[0]);
            nas.dialogDup = (GradientDrawable) ContextCompat.getDrawable(context, drawableIds[10]);
            // Set only after every field is filled, so if a load or cast throws, res stays null
            // and the next call retries.
            res = nas;
        }
        return res;
    }

    /**
     * One colour becomes a solid fill, two or more a linear gradient along orientation. Alpha is
     * scaled to 0–255 and truncated, e.g. 0.95 gives 242.
     */
    public static void applyColors(GradientDrawable drawable, String[] colors, float alpha) {
        // Null or empty input leaves the drawable as it is.
        if (drawable == null || colors == null || colors.length <= 0) {
            return;
        }
        // One bad entry replaces the whole list with the default pair, so a malformed single
        // colour turns into a gradient, not a solid fill.
        for (String color : colors) {
            if (color == null || !LoginActivity.pattern.matcher(color).matches()) {
                colors = DrawableRes.colors;
                break;
            }
        }
        if (colors.length == 1) {
            int color = Color.parseColor(colors[0]);
            // Keeps the parsed RGB and replaces its alpha, so any alpha written in the string is
            // dropped.
            drawable.setColor(Color.argb((int) (255 * alpha), Color.red(color), Color.green(color),
                    Color.blue(color)));
        } else {
            // Every stop gets the same alpha, so the gradient varies in hue only, not
            // transparency.
            int[] coll = new int[colors.length];
            for (int z = 0; z < colors.length; z++) {
                int color = Color.parseColor(colors[z]);
                coll[z] = Color.argb((int) (255 * alpha), Color.red(color), Color.green(color),
                        Color.blue(color));
            }
            // Type, stops and direction are all set on every call, so a drawable that a previous
            // theme gave a solid fill becomes a gradient again.
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setColors(coll);
            drawable.setOrientation(orientation);
            drawable.setGradientRadius(100.0f);
            drawable.setGradientCenter(0.5f, 0.5f);
        }
    }
}
