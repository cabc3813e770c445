// Stand-in for com.mapbox.navigation.core.arrival.ArrivalObserver, ArrivalController and ArrivalOptions
// (Mapbox Navigation SDK v2, not served).
package com.mapbox.navigation.core.arrival

import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress

/** A waypoint counts as reached once the leg has no more than arrivalInMeters left. */
class ArrivalOptions(val arrivalInMeters: Double = 40.0)

interface ArrivalObserver {
    fun onWaypointArrival(routeProgress: RouteProgress)
    fun onNextRouteLegStart(routeLegProgress: RouteLegProgress)
    fun onFinalDestinationArrival(routeProgress: RouteProgress)
}

interface ArrivalController {
    fun arrivalOptions(): ArrivalOptions = ArrivalOptions()

    /** Asked on arrival at a waypoint: true moves on to the next leg at once. */
    fun navigateNextRouteLeg(routeLegProgress: RouteLegProgress): Boolean
}
