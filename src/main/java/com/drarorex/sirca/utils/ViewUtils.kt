/*
 * Gathers shared view helpers for screen metrics, fade and slide animations, layout measuring,
 * text styling, icon tinting and turning drawables into bitmaps. setScreenDimensions fills screen
 * size, the density multiplier and the gray colour, and should run before dpToPx, pxToDp or those
 * fields are read, since they start at zero. Animations go through each view's animator, and their
 * end actions set the final visibility and alpha. Layout helpers cast layout params to
 * LinearLayout.LayoutParams, so they only fit children of a LinearLayout.
 */
package com.drarorex.sirca.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources

import com.drarorex.sirca.R

import timber.log.Timber

object ViewUtils {
    private const val CURVE_EXPONENT = 2
    private const val HALFTIME = 200
    const val ANIMATION_TIME = HALFTIME*2
    var colorLightGray = 0
    var screenWidth = 0
    var screenHeight = 0
    @JvmName("screenWidthValue") fun getScreenWidth() = screenWidth
    @JvmName("screenHeightValue") fun getScreenHeight() = screenHeight
    private var densityMult = 0f
    /**
     * Scales the squared time so half of the progress is reached at HALFTIME: 0.5 / 200² =
     * 0.0000125.
     */
    private val mainMult = 0.5f / intPow(HALFTIME, CURVE_EXPONENT)

    @JvmStatic
    fun setScreenDimensions(c: Context) {
        val wm = c.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        screenWidth = size.x
        screenHeight = size.y
        // densityDpi divided by the mdpi baseline, e.g. 480 dpi gives 3.0.
        densityMult = c.resources.displayMetrics.densityDpi.toFloat() / 160.toFloat()
        colorLightGray = c.resources.getColor(R.color.textLightGray)
    }

    /**
     * The product is truncated, e.g. 10.5 dp at 3.0 gives 31.5 and returns 31. Before
     * setScreenDimensions it returns 0.
     */
    fun dpToPx(dp: Float): Int {
        return (dp * densityMult).toInt() // mutiply by density where 160 is mdpi
    }

    fun pxToDp(px: Int): Float {
        if (densityMult > 0) {
            return px / densityMult
        } else {
            Timber.tag("ViewUtils").e("densityMult not set or is zero")
            return 0f
        }
    }

    /**
     * Visibility becomes GONE only when the fade ends, so the view keeps its layout space during
     * the fade. Alpha stays 0, so a later fade in starts from transparent.
     */
    fun fadeoutView(v: View) {
        v.animate().alpha(0f).withEndAction {
            v.visibility = View.GONE
            v.alpha = 0f
        }
    }

    /**
     * A hidden view fades from 0. A visible view that is partly faded, e.g. after an interrupted
     * fade, animates from its current alpha to 1 without a reset.
     */
    fun fadeInIfHidden(v: View) {
        if (v.visibility != View.VISIBLE) fadeInView(v)
        else if (v.alpha < 1f) v.animate().alpha(1f)
    }

    fun fadeInView(v: View) {
        v.alpha = 0f
        v.visibility = View.VISIBLE
        v.animate().alpha(1f).withEndAction { v.alpha = 1f }
    }

    /**
     * Any direction other than "up" slides the view down.
     */
    fun slideOutView(view: View, direction: String, distance: Int) {
        if (direction == "up") {
            view.animate().translationY(-distance.toFloat()).withEndAction { view.visibility = View.GONE }
        } else {
            view.animate().translationY(distance.toFloat()).withEndAction { view.visibility = View.GONE }
        }
    }

    /**
     * Sets the starting offset, then animates to rest. "up" starts below and rises, while "down"
     * or an unknown value starts above. "left" and "right" keep the current translationY, so the
     * view still moves only vertically.
     */
    fun slideInView(v: View, direction: String, distance: Int) {
        when (direction) {
            "up" -> v.translationY = distance.toFloat()
            "down" -> v.translationY = -distance.toFloat()
            "left", "right" -> {}
            else -> v.translationY = -distance.toFloat()
        }
        v.alpha = 1f
        v.visibility = View.VISIBLE
        v.animate().translationY(0f)
    }

    /**
     * Returns a view to rest from any vertical offset, e.g. one left by slideOutView, without
     * choosing a start position.
     */
    fun slideBackInView(v: View) {
        v.alpha = 1f
        v.visibility = View.VISIBLE
        v.animate().translationY(0f)
    }

    /**
     * Hue and saturation are 0, so the hint is gray: brightness 0 is black and 1 is white.
     */
    fun setWhiteHintTextColorBrightness(et: EditText, brightness: Float) {
        val hsv = floatArrayOf(0f, 0f, brightness)
        et.setHintTextColor(Color.HSVToColor(hsv))
    }

    /**
     * Adds the layout tops of the subject and of each ancestor below targetParent, without the
     * target's own top. At most 10 ancestors are added, so a deeper target yields a partial sum.
     * Translation and scroll are not counted.
     */
    fun getTopRelative(subject: View, targetParent: View): Int {
        var runningTotalOffset = subject.top
        var continueParent: ViewParent? = subject.parent

        var i = 10 // Max levels of layers to prevent infinite loop
        while (continueParent !== targetParent && i > 0) {
            runningTotalOffset += (continueParent as View).top
            continueParent = continueParent.getParent()
            i--
        }

        return runningTotalOffset
    }

    /**
     * Same walk as getTopRelative, using left positions.
     */
    fun getLeftRelative(subject: View, targetParent: View): Int {
        var runningTotalOffset = subject.left
        var continueParent: ViewParent? = subject.parent

        var i = 10 // Max levels of layers to prevent infinite loop
        while (continueParent !== targetParent && i > 0) {
            runningTotalOffset += (continueParent as View).left
            continueParent = continueParent.getParent()
            i--
        }

        return runningTotalOffset
    }

    /**
     * Bold runs from the end of str1 to the end, e.g. "Time: " + "5 min" bolds characters 6 to 11.
     * The inclusive flags also bold text later inserted at either edge.
     */
    fun concatStringsBoldSecond(str1: String, str2: String): SpannableStringBuilder {
        val str3 = str1 + str2
        val returnString = SpannableStringBuilder(str3)

        returnString.setSpan(
            StyleSpan(Typeface.BOLD),
            str1.length,
            str3.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return returnString
    }

    /**
     * Only direct children change; nested descendants keep their clickable state.
     */
    fun makeAllChildrenUnClickable(vg: ViewGroup) {
        var i = 0
        val childCount = vg.childCount
        while (i < childCount) {
            vg.getChildAt(i).isClickable = false
            i++
        }
    }

    fun setAllChildrenOnclickListener(vg: ViewGroup, listener: View.OnClickListener?) {
        var i = 0
        val childCount = vg.childCount
        while (i < childCount) {
            vg.getChildAt(i).setOnClickListener(listener)
            i++
        }
    }

    /**
     * Fades out over 100 ms, swaps the image while it is invisible, then fades in over 100 ms, 200
     * ms in total.
     */
    fun crossfadeImage(view: ImageView, resId: Int) {
        view.animate().alpha(0f).setDuration(100).withEndAction {
            view.setImageResource(resId)
            view.animate().alpha(1f).setDuration(100).withEndAction { view.alpha = 1f }
        }
    }

    /**
     * Ease-in then ease-out over ANIMATION_TIME. Elapsed 100 gives 0.125, 200 gives 0.5 from both
     * branches, 300 gives 0.875 and 400 gives 1. Past 400 the value falls again (500 gives 0.875),
     * so elapsed should stay within 0..400.
     */
    fun mainProgress(elapsed: Int): Float {
        return if (elapsed < HALFTIME) {
            mainMult * intPow(elapsed, CURVE_EXPONENT)
        } else {
            -1f * mainMult * intPow(elapsed - ANIMATION_TIME, CURVE_EXPONENT) + 1
        }
    }

    fun getDestinationPinFromCategory(category: String?): Int {
        return R.drawable.ic_location_sml
    }

    @JvmStatic
    fun getSearchResultPinFromCategory(category: String?): Int {
        // Null and unmatched categories share the generic location pin.
        return when (category) {
            "groceries" -> R.drawable.ic_grocery
            "restaurant" -> R.drawable.ic_dining
            "gas" -> R.drawable.ic_gas
            "coffee" -> R.drawable.ic_coffee
            "atm" -> R.drawable.ic_wildcard
            null -> R.drawable.ic_location
            else -> R.drawable.ic_location
        }
    }

    /**
     * API 29 and up use BlendModeColorFilter with src, older versions use legacySrc, so callers
     * changing one mode should pass the matching other. A null drawable is ignored.
     */
    fun setColorFilter(drawable: Drawable?, color: Int, src: SircaBlendMode = SircaBlendMode.SRC_ATOP, legacySrc: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP) {
        if (Build.VERSION.SDK_INT >= 29) {
            when(src) {
                SircaBlendMode.SRC_ATOP -> drawable?.setColorFilter(BlendModeColorFilter(color, BlendMode.SRC_ATOP))
                SircaBlendMode.SRC_IN -> drawable?.setColorFilter(BlendModeColorFilter(color, BlendMode.SRC_IN))
            }
        } else {
            drawable?.setColorFilter(color, legacySrc)
        }
    }

    fun changeIconColor(iv: ImageView?, color: Int) {
        setColorFilter(iv?.drawable, color)
    }

    fun changeBGColor(v: View?, color: Int) {
        setColorFilter(v?.background, color)
    }

    /**
     * Adds each direct child's height and top margin, but not bottom margins or the group's
     * padding. Heights are 0 until layout has run.
     */
    fun calcViewGroupHeight(vg: ViewGroup): Int {
        var sum = 0
        for (i in 0 until vg.childCount) {
            val child = vg.getChildAt(i)
            sum += child.height
            sum += (child.layoutParams as LinearLayout.LayoutParams).topMargin
        }
        return sum
    }

    /**
     * Reassigning layoutParams makes the view apply the new height at the next layout.
     */
    fun setLinLayoutHeight(view: View, h: Int) {
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.height = h
        view.layoutParams = params
    }

    fun setLinLayoutMarginTop(view: LinearLayout, pixels: Int) {
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.topMargin = pixels
        view.layoutParams = params
    }

    /**
     * Repeated multiplication into a Long, e.g. (-200, 2) gives 40000. An exponent of 1 or less
     * returns x unchanged.
     */
    private fun intPow(x: Int, y: Int): Long {
        var intPow: Long = x.toLong()
        val first = intPow
        var i = y
        while (i-- > 1) {
            intPow *= first
        }
        return intPow
    }

    /**
     * Returns null when the resource yields no drawable.
     */
    fun bitmapFromDrawableRes(context: Context, resourceId: Int): Bitmap? =
        drawableToBitmap(
            AppCompatResources.getDrawable(
                context,
                resourceId
            )
        )

    /**
     * Convert a [Drawable] to a [Bitmap] sized to the [Drawable] intrinsic width and height.
     *
     * [sourceDrawable] source Drawable which will be convert to Bitmap
     * Whether to flip horizontally
     * Whether to flip vertically
     * null or not include parameters for tint color if being applied to drawable
     * return process success will be not null, else null
     */
    private fun drawableToBitmap(sourceDrawable: Drawable?, flipX: Boolean = false, flipY: Boolean = false, tint: Int?=null): Bitmap? {
        if (sourceDrawable == null) {
            return null
        }

        // The drawable's own bitmap is returned, not a copy, and flips and tint are not applied on
        // this path.
        return if (sourceDrawable is BitmapDrawable) {
            sourceDrawable.bitmap
        } else {
            // A mutated copy from the constant state is drawn, so setTint and setBounds leave the
            // source drawable untouched. A null constant state returns null.
            sourceDrawable.constantState
                ?.newDrawable()
                ?.mutate()
                ?.run {
                    Bitmap.createBitmap(
                        intrinsicWidth,
                        intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    ).apply {
                        tint?.let {
                            this@run.setTint(tint)
                        }
                        // Inside Canvas.apply, setBounds resolves to the drawable and width and
                        // height to the canvas. The drawable fills the bitmap, and a scale by -1
                        // about the centre mirrors it.
                        draw(
                            Canvas(this).apply {
                                setBounds(0, 0, width, height)
                                scale(if (flipX) -1f else 1f, if (flipY) -1f else 1f, width / 2f, height / 2f)
                            }
                        )
                    }
                }
        }
    }

    /**
     * The two blend modes that setColorFilter maps on API 29 and up.
     */
    enum class SircaBlendMode(val value: Int) {
        SRC_ATOP(1),
        SRC_IN(2);
    }
}
