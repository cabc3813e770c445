/*
 * Makes the image view square: the normal measure pass runs first, then its height is overwritten
 * with the measured width.
 */
package com.drarorex.sirca.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height always matches its measured width.
 */
class SquaredImageView : AppCompatImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A 300px measured width yields 300x300, whatever the height spec asked for.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
