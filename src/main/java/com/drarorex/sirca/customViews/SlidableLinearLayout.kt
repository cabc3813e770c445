/*
 * Exposes a width-based x position as xFraction, so an animator can slide the layout by whole
 * widths whatever its size.
 */
package com.drarorex.sirca.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout whose horizontal position can be set as a fraction of its width, the same as
 * SlidableFrameLayout.
 */
class SlidableLinearLayout : LinearLayout {
    /**
     * Position as a fraction of width, e.g. width 400 and x 200 gives 0.5; usable from property
     * animators.
     */
    var xFraction: Float
        get() {
            return if (this.width != 0) this.x / this.width else 0f
        }
        set(xFraction) {
            // E.g. with width 400, a value of 1 puts the layout at x 400, one full width to the
            // right, and -1 puts it at x -400.
            val width = this.width
            // Before layout the width is zero, so the view is parked far off-screen.
            this.x = if (width > 0) xFraction * width else -9999f
        }

    /**
     * context must not be null.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
}
