/*
 * A WebView that forwards each scroll change to an optional callback, passing the new horizontal
 * and vertical offsets after the base class has handled the change.
 */
package com.drarorex.sirca.customViews

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView : WebView {

    var onScrollChangedCallback: OnScrollChangedCallback? = null

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the new offsets l and t are passed on; the old ones are dropped.
        onScrollChangedCallback?.onScroll(l, t)
    }

    /**
     * Notified whenever the web view scrolls.
     */
    interface OnScrollChangedCallback {
        fun onScroll(l: Int, t: Int)
    }
}
