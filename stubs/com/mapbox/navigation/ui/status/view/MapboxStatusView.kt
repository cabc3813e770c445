// Stand-in for com.mapbox.navigation.ui.status.view.MapboxStatusView (Mapbox Navigation SDK v2, not
// served): shows a status message as text and hides it when its duration is over.
package com.mapbox.navigation.ui.status.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.mapbox.navigation.ui.status.model.Status

class MapboxStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    private val hide = Runnable { visibility = GONE }

    fun render(status: Status) {
        removeCallbacks(hide)
        text = status.message
        visibility = VISIBLE
        if (status.duration > 0) postDelayed(hide, status.duration)
    }
}
