// Stand-in for com.balysv.materialmenu.MaterialMenuDrawable (material-menu, not served): a menu icon
// drawable that draws three bars (BURGER) or a back arrow (ARROW). The change of state is not animated.
package com.balysv.materialmenu

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class MaterialMenuDrawable(context: Context, color: Int, stroke: Stroke) : Drawable() {
    /**
     * Only THIN here, while the library's Stroke also has EXTRA_THIN and REGULAR.
     */
    enum class Stroke(val dp: Float) {
        THIN(2f)
    }

    /**
     * Only BURGER and ARROW here, while the library's IconState also has X and CHECK.
     */
    enum class IconState {
        BURGER,
        ARROW
    }

    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        strokeWidth = stroke.dp * density
        strokeCap = Paint.Cap.SQUARE
    }

    var iconState = IconState.BURGER
        private set

    fun animateIconState(state: IconState) {
        iconState = state
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val left = b.left + b.width() * 0.2f
        val right = b.right - b.width() * 0.2f
        val middle = b.exactCenterY()
        val gap = b.height() * 0.2f
        canvas.drawLine(left, middle, right, middle, paint)
        if (iconState == IconState.BURGER) {
            canvas.drawLine(left, middle - gap, right, middle - gap, paint)
            canvas.drawLine(left, middle + gap, right, middle + gap, paint)
        } else {
            canvas.drawLine(left, middle, left + gap, middle - gap, paint)
            canvas.drawLine(left, middle, left + gap, middle + gap, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth() = (SIZE_DP * density).toInt()

    override fun getIntrinsicHeight() = (SIZE_DP * density).toInt()

    private companion object {
        const val SIZE_DP = 24
    }
}
