/*
 * Holds the app's single current color scheme, one of five indexes from dawn to night, and tints
 * the window background, views and drawables to match it. init must run first: it loads or repairs
 * the stored scheme and by-time flag, reads the tag strings and resolves the color. updateTheme
 * turns the scheme index into themeColor and a background drawable by indexing parallel arrays.
 * applyTheme then paints an Activity's window and, for a BaseActivity, walks its view tree, where
 * the tag on each view picks which themify method tints it. Changes made through setStaticTheme or
 * setToByTimeOfDay are written back to the default shared preferences.
 */
package com.drarorex.sirca.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.drarorex.sirca.R
import com.drarorex.sirca.activities.BaseActivity
import com.drarorex.sirca.customViews.SnappingSeekBar

import java.util.Calendar
import java.util.HashSet
import java.util.Locale

import kotlin.jvm.JvmStatic

object ThemeManager {

    const val PREFERENCE_COLOR_SCHEME_BY_TIME: String = "color by time"
    const val PREFERENCE_COLOR_SCHEME: String = "color scheme"

    /**
     * Scheme values double as indexes into the five-entry resource arrays below, so their order
     * must match the order of those arrays.
     */
    const val COLOR_SCHEME_DAWN: Int = 0
    const val COLOR_SCHEME_DAY: Int = 1
    const val COLOR_SCHEME_AFTERNOON: Int = 2
    const val COLOR_SCHEME_SUNSET: Int = 3
    const val COLOR_SCHEME_NIGHT: Int = 4

    const val DEFAULT_COLOR_SCHEME: Int = COLOR_SCHEME_SUNSET
    var currentColorScheme: Int = DEFAULT_COLOR_SCHEME
        private set
    var currentColorSchemeByTime: Boolean = true
        private set
    /**
     * JvmName gives these explicit getters JVM names that do not clash with the getters the
     * properties already generate.
     */
    @JvmName("currentColorSchemeValue") fun getCurrentColorScheme() = currentColorScheme
    @JvmName("currentColorSchemeByTimeValue") fun getCurrentColorSchemeByTime() = currentColorSchemeByTime

    /**
     * Filled from string resources by init and empty until then.
     */
    var THEMED_TAG: String = ""
    var THEMED_BG_TAG: String = ""
    var THEMED_DRAWABLE_RIGHT: String = ""
    var THEMED_DRAWABLE_LEFT: String = ""

    var themeBackgroundResId: Int = R.drawable.background_graadient_fuchsia
        private set

    /**
     * Ordered by scheme index: index 3, sunset, maps to the fuchsia background, which is also the
     * initial themeBackgroundResId.
     */
    private val backgroundResources = intArrayOf(
            R.drawable.background_gradient_green,
            R.drawable.background_gradient_blue,
            R.drawable.background_gradient_orange,
            R.drawable.background_graadient_fuchsia,
            R.drawable.background_gradient_purple
    )
    private val thumbResIds = intArrayOf(
            R.drawable.ic_dawn,
            R.drawable.ic_mid_day,
            R.drawable.ic_afternoon,
            R.drawable.ic_sunset,
            R.drawable.ic_night
    )
    /**
     * Gradient end colors; updateTheme resolves the entry for the current scheme into themeColor.
     */
    val themeColorsIds = intArrayOf(
            R.color.green_gradient_end,
            R.color.blue_gradient_end,
            R.color.orange_gradient_end,
            R.color.fuchsia_gradient_end,
            R.color.purple_gradient_end
    )
    /**
     * Gradient start colors, exposed only as resource ids through currentThemeColorLight.
     */
    val themeLightColorsIds = intArrayOf(
            R.color.green_gradient_start,
            R.color.blue_gradient_start,
            R.color.orange_gradient_start,
            R.color.fuchsia_gradient_start,
            R.color.purple_gradient_start
    )

    /**
     * Starting value, used until updateTheme replaces it with the resolved scheme color.
     */
    var themeColor: Int = Color.parseColor("#b32584")
        private set


    /**
     * Returns the icon drawable id for a scheme; position must be a scheme index from 0 to 4, or
     * the array access throws.
     */
    fun resourceId(position: Int): Int {
        return thumbResIds[position]
    }

    // call at start
    @JvmStatic
    fun init(c: Context) {
        // Missing keys are seeded with defaults, and a stored scheme outside 0 to 4 is reset to
        // the sunset default. Int.MAX_VALUE as the fallback is sure to fail that range check.
        val preferences = PreferenceManager.getDefaultSharedPreferences(c.applicationContext)
        val editor = preferences.edit()
        try {
            if (!preferences.contains(PREFERENCE_COLOR_SCHEME)) {
                editor.putInt(PREFERENCE_COLOR_SCHEME, DEFAULT_COLOR_SCHEME)
            } else {
                currentColorScheme = preferences.getInt(PREFERENCE_COLOR_SCHEME, Int.MAX_VALUE)
                if (currentColorScheme < COLOR_SCHEME_DAWN || currentColorScheme > COLOR_SCHEME_NIGHT) {
                    editor.putInt(PREFERENCE_COLOR_SCHEME, DEFAULT_COLOR_SCHEME)
                    currentColorScheme = DEFAULT_COLOR_SCHEME
                }
            }

            if (!preferences.contains(PREFERENCE_COLOR_SCHEME_BY_TIME)) {
                editor.putBoolean(PREFERENCE_COLOR_SCHEME_BY_TIME, currentColorSchemeByTime)
            } else {
                currentColorSchemeByTime = preferences.getBoolean(PREFERENCE_COLOR_SCHEME_BY_TIME, currentColorSchemeByTime)
            }
        } catch (e: ClassCastException) {
            // A key stored with another type makes the typed getter throw ClassCastException. Both
            // keys are then overwritten with defaults, while the in-memory fields keep whatever
            // was read before the throw.
            editor.putInt(PREFERENCE_COLOR_SCHEME, DEFAULT_COLOR_SCHEME)
            editor.putBoolean(PREFERENCE_COLOR_SCHEME_BY_TIME, currentColorSchemeByTime)
        } finally {
            // Runs on every path, so the queued writes are always committed, asynchronously.
            editor.apply()
        }

        ThemeManager.THEMED_TAG = c.resources.getString(R.string.themed)
        ThemeManager.THEMED_BG_TAG = c.resources.getString(R.string.themedBackground)
        ThemeManager.THEMED_DRAWABLE_RIGHT = c.resources.getString(R.string.themedDrawableRight)
        ThemeManager.THEMED_DRAWABLE_LEFT = c.resources.getString(R.string.themedDrawableLeft)

        // Only computes the color and background here; nothing is painted until applyTheme is
        // called with an Activity.
        updateTheme(c)
    }

    fun setStaticTheme(c: Context, newColorScheme: Int) {
        // Out-of-range input falls back to the default: 7 or -1 becomes 3 (sunset). Choosing a
        // scheme also turns time-based switching off.
        currentColorScheme = if (newColorScheme <= -1 || newColorScheme >= backgroundResources.size) {
            DEFAULT_COLOR_SCHEME
        } else {
            newColorScheme
        }
        currentColorSchemeByTime = false
        applyTheme(c)
        saveToPreferences(c)
    }

    /**
     * When disabled, resolveColorScheme keeps the scheme last resolved by time, so the current
     * look stays as the static choice.
     */
    fun setToByTimeOfDay(c: Context, enable: Boolean) {
        currentColorSchemeByTime = enable
        applyTheme(c)
        saveToPreferences(c)
    }

    private fun updateTheme(c: Context) {
        // Must run before the array lookups so they use the resolved index.
        currentColorScheme = resolveColorScheme()
        themeColor = c.resources.getColor(themeColorsIds[currentColorScheme])
        themeBackgroundResId = backgroundResources[currentColorScheme]
    }

    fun applyTheme(c: Context) {
        updateTheme(c)
        // Only an Activity has a window to repaint, and only a BaseActivity exposes the root view
        // group to traverse.
        if (c is Activity) {
            c.window.setBackgroundDrawableResource(themeBackgroundResId)
        }
        if (c is BaseActivity) {
            themifyChildrenRecursive(c.rootWindowViewGroup)
        }
    }

    /**
     * Tags are matched case-insensitively as substrings. A view group is only checked for a
     * themedbackground tag and then recursed into, and any ProgressBar is tinted whatever its tag.
     * For other views whose tag contains themed, a tag containing background wins first, then the
     * view type decides. EditText is tested before the TextView branch because it is a TextView
     * subclass. Example: themedTextDrawableRight colors the text and the right drawable, while
     * themedDrawableLeft tints only the left drawable and leaves the text color alone.
     */
    fun themifyChildrenRecursive(vg: ViewGroup?) {
        val tagValue: Any? = vg?.getTag()
        val container_tag: String = if (tagValue is String) tagValue else ""
        if (container_tag.lowercase(Locale.ROOT).contains("themedbackground")) {
            themifyBG(vg)
        }
        vg!!
        val cCount = vg.childCount
        for (i in 0 until cCount) {
            val child: View? =vg.getChildAt(i)
            if (child == null) {
                continue
            }
            if (child is ViewGroup) {
                themifyChildrenRecursive(child)
            } else if (child is ProgressBar) {
                themifyProgressBar(child)
            } else {
                val tag = child.tag
                if (tag is String) {
                    val tag_string: String = tag
                    if (tag_string.lowercase(Locale.ROOT).contains("themed")) {
                        if (tag_string.lowercase(Locale.ROOT).contains("background")) {
                            themifyBG(child)
                        } else if (child is ImageView) {
                            themifyIcon(child)
                        } else if (child is EditText) {
                            themifyEditText(child)
                        } else if (child is TextView || child is RadioButton) {
                            if (tag_string.lowercase(Locale.ROOT).contains("text") || !tag_string.lowercase(
                                    Locale.ROOT
                                ).contains("drawable")
                            ) {
                                themifyText(child as TextView)
                            }
                            if (tag_string.lowercase(Locale.ROOT).contains("drawable")) {
                                themifyTextViewDrawables(child as TextView, tag_string)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * compoundDrawables come in the order left, top, right, bottom. Each side named in the tag
     * must have a drawable, or the non-null assertion throws. Bounds are copied and restored
     * because setCompoundDrawables uses each drawable's existing bounds, and a replacement
     * StateListDrawable from themifyDrawable starts without them.
     */
    fun themifyTextViewDrawables(tv: TextView, tag: String) {
        val drawables = tv.compoundDrawables
        var right_drawable = drawables[2]
        var left_drawable = drawables[0]
        var top_drawable = drawables[1]
        var bottom_drawable = drawables[3]

        if (tag.lowercase(Locale.getDefault()).contains("right")) {
            right_drawable!!
            val bounds = right_drawable.copyBounds()
            right_drawable = themifyDrawable(drawables[2], tv.context)
            right_drawable!!
            right_drawable.bounds = bounds
        }

        if (tag.lowercase(Locale.getDefault()).contains("left")) {
            left_drawable!!
            val bounds = left_drawable.copyBounds()
            left_drawable = themifyDrawable(drawables[0], tv.context)
            left_drawable!!
            left_drawable.bounds = bounds
        }

        if (tag.lowercase(Locale.getDefault()).contains("top")) {
            top_drawable!!
            val bounds = top_drawable.copyBounds()
            top_drawable = themifyDrawable(drawables[1], tv.context)
            top_drawable!!
            top_drawable.bounds = bounds
        }

        if (tag.lowercase(Locale.getDefault()).contains("bottom")) {
            bottom_drawable!!
            val bounds = bottom_drawable.copyBounds()
            bottom_drawable = themifyDrawable(drawables[3], tv.context)
            bottom_drawable!!
            bottom_drawable.bounds = bounds
        }

        tv.setCompoundDrawables(left_drawable, top_drawable, right_drawable, bottom_drawable)
    }

    /**
     * The local hour picks the scheme: 5-7 dawn, 8-11 day, 12-16 afternoon, 17-19 sunset, and
     * every other hour night. For example, 18:30 gives hour 18, which is sunset, index 3. Without
     * time mode the current scheme is returned unchanged.
     */
    private fun resolveColorScheme(): Int {
        if (currentColorSchemeByTime) {
            val c = Calendar.getInstance()
            val hour = c.get(Calendar.HOUR_OF_DAY)
            return if (hour >= 5 && hour < 8) {
                COLOR_SCHEME_DAWN
            } else if (hour >= 8 && hour < 12) {
                COLOR_SCHEME_DAY
            } else if (hour >= 12 && hour < 17) {
                COLOR_SCHEME_AFTERNOON
            } else if (hour >= 17 && hour < 20) {
                COLOR_SCHEME_SUNSET
            } else {
                COLOR_SCHEME_NIGHT
            }
        } else {
            return currentColorScheme
        }
    }

    /**
     * Both values are written together with apply, which does not block the caller.
     */
    private fun saveToPreferences(c: Context) {
        val editor = PreferenceManager.getDefaultSharedPreferences(c.applicationContext).edit()
        editor.putInt(PREFERENCE_COLOR_SCHEME, currentColorScheme)
        editor.putBoolean(PREFERENCE_COLOR_SCHEME_BY_TIME, currentColorSchemeByTime)
        editor.apply()
    }

    fun themifyIcons(ivs: HashSet<ImageView>) {
        for (iv in ivs) {
            themifyIcon(iv)
        }
    }
    fun themifyIcon(iv: ImageView?) {
        ViewUtils.changeIconColor(iv, themeColor)
    }

    fun themifyBG(v: View?) {
        ViewUtils.changeBGColor(v, themeColor)
    }

    /**
     * For a LayerDrawable, only the last (top) layer is tinted. A StateListDrawable is replaced by
     * a new one whose checked state uses a tinted check icon and whose other states use a gray
     * icon; without a context the original is returned untouched. Any other drawable is tinted and
     * returned itself.
     */
    fun themifyDrawable(d: Drawable?, c: Context?): Drawable? {
        if (d != null) {
            if (d is LayerDrawable) {
                val ld = d
                if (ld.numberOfLayers > 0) {
                    ViewUtils.setColorFilter(ld.getDrawable(ld.numberOfLayers - 1), themeColor)
                }
            } else if (d is StateListDrawable) {
                if (c != null) {
                    val newStateListDrawable = StateListDrawable()

                    val d_selected: Drawable = c.resources.getDrawable(R.drawable.ic_check_plus_ellipse, null)
                    val d_unselected: Drawable = c.resources.getDrawable(R.drawable.ic_checkmark_ellipse_gray, null)
                    ViewUtils.setColorFilter(d_selected, themeColor)
                    newStateListDrawable.addState(intArrayOf(android.R.attr.state_checked), d_selected)
                    // The empty state set matches every state, so it must be added after the
                    // checked entry to act as the fallback.
                    newStateListDrawable.addState(intArrayOf(), d_unselected)

                    return newStateListDrawable
                }
            } else {
                ViewUtils.setColorFilter(d, themeColor)
            }
        }

        return d
    }

    fun themifyTexts(tvs: HashSet<TextView>) {
        for (tv in tvs) {
            themifyText(tv)
        }
    }
    fun themifyText(tv: TextView?) {
        if (tv != null) {
            tv.setTextColor(themeColor)
        }
    }

    fun themifyEditText(et: EditText?) {
        if (et != null) {
            setCursorDrawableColor(et, themeColor)
        }
    }

    /**
     * Reads TextView's private cursor resource id and editor object by reflection, tints a
     * drawable loaded from that id and stores it as a two-element array in the editor's cursor
     * field. Any failure, such as a missing field, is swallowed and the cursor keeps its default
     * look.
     */
    private fun setCursorDrawableColor(editText: EditText, color: Int) {
        try {
            var field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            val drawableResId = field.getInt(editText)

            val drawable = ResourcesCompat.getDrawable(editText.context.resources, drawableResId, null)
            field = TextView::class.java.getDeclaredField("mEditor")
            field.isAccessible = true
            val editor = field[editText]

            field = editor.javaClass.getDeclaredField("mCursorDrawable")
            field.isAccessible = true
            val drawables = arrayOf(drawable, drawable)

            val s0 = drawables[0]
            s0!!
            ViewUtils.setColorFilter(s0, color, ViewUtils.SircaBlendMode.SRC_IN, PorterDuff.Mode.SRC_IN)
            val s1 = drawables[1]
            s1!!
            ViewUtils.setColorFilter(s1, color, ViewUtils.SircaBlendMode.SRC_IN, PorterDuff.Mode.SRC_IN)

            field[editor] = drawables

        } catch (ignored: Throwable) {
        }

    }

    /**
     * SRC_IN keeps each drawable's shape while replacing its color with the theme color; the
     * indeterminate and progress drawables are each tinted only when present.
     */
    fun themifyProgressBar(pb: ProgressBar?) {
        if (pb != null) {
            if (pb.indeterminateDrawable != null) {
                ViewUtils.setColorFilter(
                        pb.indeterminateDrawable,
                        themeColor,
                    ViewUtils.SircaBlendMode.SRC_IN, PorterDuff.Mode.SRC_IN)
            }
            if (pb.progressDrawable != null) {
                ViewUtils.setColorFilter(
                        pb.progressDrawable,
                        themeColor,
                    ViewUtils.SircaBlendMode.SRC_IN, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Only the thumb is tinted; the track keeps its own colors.
     */
    fun themifySnappingSeekBar(ssb: SnappingSeekBar?) {
        ViewUtils.setColorFilter(ssb?.getThumb(), themeColor, ViewUtils.SircaBlendMode.SRC_IN, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Yields a color resource id, not a resolved color, so callers still have to look up the
     * color.
     */
    val currentThemeColorLight: Int
        get() = themeLightColorsIds[currentColorScheme]
    @JvmName("currentThemeColorLightValue") fun getCurrentThemeColorLight() = currentThemeColorLight

    /**
     * Lets a screen expose its icons and texts as sets that themifyIcons and themifyTexts can
     * tint.
     */
    interface Themable {
        val themableIcons: HashSet<ImageView>
        val themableTexts: HashSet<TextView>
    }

}
