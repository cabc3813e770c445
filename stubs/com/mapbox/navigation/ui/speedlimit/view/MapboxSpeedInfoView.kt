// Stand-in for com.mapbox.navigation.ui.speedlimit.view.MapboxSpeedInfoView (Mapbox Navigation SDK v2, not
// served): shows the current (and posted, when known) speed as text.
package com.mapbox.navigation.ui.speedlimit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.mapbox.navigation.ui.speedlimit.model.SpeedInfoValue

class MapboxSpeedInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    fun render(speedInfo: SpeedInfoValue) {
        text = listOfNotNull(speedInfo.postedSpeed?.let { "Limit $it" }, "${speedInfo.currentSpeed} ${speedInfo.speedUnit}").joinToString("  ")
    }
}
