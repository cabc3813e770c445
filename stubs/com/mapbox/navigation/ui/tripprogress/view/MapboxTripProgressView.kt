// Stand-in for com.mapbox.navigation.ui.tripprogress.view.MapboxTripProgressView (Mapbox Navigation SDK
// v2, not served): shows time left, distance left and arrival time as text.
package com.mapbox.navigation.ui.tripprogress.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateValue

class MapboxTripProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    fun render(result: TripProgressUpdateValue) {
        val formatter = result.formatter
        text = listOf(
            formatter.getTimeRemaining(result),
            formatter.getDistanceRemaining(result),
            formatter.getEstimatedTimeToArrival(result)
        ).joinToString("  ·  ")
    }
}
