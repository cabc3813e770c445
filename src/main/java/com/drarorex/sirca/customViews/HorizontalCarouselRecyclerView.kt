/*
 * A plain RecyclerView subclass that adds no behaviour; its three constructors let it be built
 * from code or inflated from XML, with or without a default style.
 */
package com.drarorex.sirca.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The recycler view of the details sheet's photo carousel; its user sets a horizontal layout
 * manager and the photo adapter.
 */
class HorizontalCarouselRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
