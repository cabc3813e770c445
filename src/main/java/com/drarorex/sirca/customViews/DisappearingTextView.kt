/*
 * Ties visibility to text: every setText call, including setText(CharSequence), passes through the
 * overridden two-argument method.
 */
package com.drarorex.sirca.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that is gone while it has no text and shows again once text is set.
 */
class DisappearingTextView : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // GONE frees the view's space in the layout; a single space " " counts as text and shows
        // the view.
        visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
