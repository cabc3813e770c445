// Stand-in for com.mapbox.navigation.ui.tripprogress.api.MapboxTripProgressApi (Mapbox Navigation SDK v2,
// not served): the trip summary of a route progress, arrival time counted from now.
package com.mapbox.navigation.ui.tripprogress.api

import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateFormatter
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateValue

class MapboxTripProgressApi(private val formatter: TripProgressUpdateFormatter) {

    fun getTripProgress(routeProgress: RouteProgress) = TripProgressUpdateValue(
        System.currentTimeMillis() + (routeProgress.durationRemaining * 1000).toLong(),
        routeProgress.distanceRemaining.toDouble(),
        routeProgress.currentLegProgress?.durationRemaining ?: 0.0,
        routeProgress.durationRemaining,
        routeProgress.fractionTraveled * 100.0,
        formatter
    )
}
