package com.zendarel.tv

import android.content.Context

/**
 * Holds the user's font scale. init() must run before any view asks for scaledSp or scaledDp; the
 * chosen scale is saved in the app's preferences file and read back on the next start.
 */
object ThemeManager {

    enum class FontScale(val factor: Float) {
        NORMAL(1.0f),
        LARGE(1.15f),
        XLARGE(1.3f)
    }

    private const val PREFS_NAME = "migu_tv_prefs"
    private const val KEY_FONT_SCALE = "font_scale"
    private var appContext: Context? = null
    private var density = 1f

    var scale: FontScale = FontScale.NORMAL
        set(value) {
            field = value
            appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                ?.edit()?.putString(KEY_FONT_SCALE, value.name)?.apply()
        }

    fun init(context: Context) {
        appContext = context.applicationContext
        density = context.resources.displayMetrics.density
        val saved = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_FONT_SCALE, FontScale.NORMAL.name)
        scale = FontScale.values().firstOrNull { it.name == saved } ?: FontScale.NORMAL
    }

    /** A text size in sp, grown by the chosen scale. */
    fun scaledSp(sp: Float): Float = sp * scale.factor

    /** A length in dp, grown by the chosen scale, as pixels. */
    fun scaledDp(dp: Int): Int = (dp * density * scale.factor).toInt()
}
