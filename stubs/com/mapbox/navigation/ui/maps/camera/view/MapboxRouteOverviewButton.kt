// Stand-in for com.mapbox.navigation.ui.maps.camera.view.MapboxRouteOverviewButton (Mapbox Navigation SDK
// v2, not served): a button showing its label as text.
package com.mapbox.navigation.ui.maps.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class MapboxRouteOverviewButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    fun showTextAndExtend(duration: Long) {
        text = "Overview"
    }
}
