// Stand-in for com.mapbox.navigation.ui.maps.route.arrow.model: RouteArrowOptions and the arrow values
// (Mapbox Navigation SDK v2, not served).
package com.mapbox.navigation.ui.maps.route.arrow.model

import android.content.Context
import com.mapbox.geojson.Point

class RouteArrowOptions private constructor() {
    class Builder(context: Context) {
        fun build() = RouteArrowOptions()
    }
}

class InvalidPointError(val errorMessage: String, val throwable: Throwable? = null)

/** The arrow's line: the end of the current step up to its maneuver, then the start of the next step. */
class UpdateManeuverArrowValue(val arrowPoints: List<Point>)

class ClearArrowsValue
