// Stand-in for com.mapbox.navigation.base.trip.model.RouteProgress, RouteLegProgress and
// RouteStepProgress (Mapbox Navigation SDK v2, not served): where the user is along the route. Distances
// are in metres, durations in seconds.
package com.mapbox.navigation.base.trip.model

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.navigation.base.route.NavigationRoute

/**
 * Holds only part of the SDK's RouteProgress: there is no currentState, bannerInstructions or
 * voiceInstructions here.
 */
class RouteProgress(
    val navigationRoute: NavigationRoute,
    val currentLegProgress: RouteLegProgress?,
    val distanceRemaining: Float,
    val durationRemaining: Double,
    val distanceTraveled: Float,
    val fractionTraveled: Float,
    val remainingWaypoints: Int
) {
    val route: DirectionsRoute get() = navigationRoute.directionsRoute
}

class RouteLegProgress(
    val legIndex: Int,
    val routeLeg: RouteLeg?,
    val distanceTraveled: Float,
    val distanceRemaining: Float,
    val durationRemaining: Double,
    val fractionTraveled: Float,
    val currentStepProgress: RouteStepProgress?
)

class RouteStepProgress(
    val stepIndex: Int,
    val step: LegStep?,
    val distanceTraveled: Float,
    val distanceRemaining: Float,
    val durationRemaining: Double
)
