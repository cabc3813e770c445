// Stand-in for com.mapbox.navigation.ui.speedlimit.api.MapboxSpeedInfoApi (Mapbox Navigation SDK v2, not
// served): the current speed of the location, in km/h or mph after the formatter options' unit.
package com.mapbox.navigation.ui.speedlimit.api

import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.base.formatter.UnitType
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.ui.speedlimit.model.SpeedInfoValue
import kotlin.math.roundToInt

class MapboxSpeedInfoApi {

    fun updatePostedAndCurrentSpeed(locationMatcherResult: LocationMatcherResult, distanceFormatterOptions: DistanceFormatterOptions): SpeedInfoValue {
        val metersPerSecond = locationMatcherResult.enhancedLocation.speed.toDouble()
        return if (distanceFormatterOptions.unitType == UnitType.IMPERIAL) SpeedInfoValue(null, (metersPerSecond * 2.236936).roundToInt(), "mph")
        else SpeedInfoValue(null, (metersPerSecond * 3.6).roundToInt(), "km/h")
    }
}
