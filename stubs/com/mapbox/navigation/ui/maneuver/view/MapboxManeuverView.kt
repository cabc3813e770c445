// Stand-in for com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView (Mapbox Navigation SDK v2, not
// served): shows the upcoming maneuver as text.
package com.mapbox.navigation.ui.maneuver.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.mapbox.bindgen.Expected
import com.mapbox.navigation.ui.maneuver.model.Maneuver
import com.mapbox.navigation.ui.maneuver.model.ManeuverError

class MapboxManeuverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    fun renderManeuvers(maneuvers: Expected<ManeuverError, List<Maneuver>>) {
        text = maneuvers.fold({ it.errorMessage ?: "" }) { list ->
            list.firstOrNull()?.let { listOfNotNull(it.distanceRemaining, it.primaryText).joinToString("  ") } ?: ""
        }
    }
}
