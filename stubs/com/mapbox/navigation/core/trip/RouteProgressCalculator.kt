// Part of the Mapbox Navigation SDK v2 stand-in: the progress of a location along the current leg. The
// location is projected onto the leg's step geometries; what lies before it is travelled.
package com.mapbox.navigation.core.trip

import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.RouteGeometry
import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.trip.model.RouteStepProgress

internal object RouteProgressCalculator {

    /**
     * Locations away from the leg are still projected onto it; the SDK's off-route detection has
     * no counterpart here.
     */
    fun progress(route: NavigationRoute, legIndex: Int, location: Location): RouteProgress {
        val legs = route.directionsRoute.legs().orEmpty()
        val leg = legs.getOrNull(legIndex)
        val steps = leg?.steps().orEmpty()
        val precision = RouteGeometry.precision(route.routeOptions)
        val stepPoints = steps.map { RouteGeometry.decode(it.geometry(), precision) }
        val stepLengths = stepPoints.map { RouteGeometry.length(it) }
        val legPoints = stepPoints.flatten()
        val legLength = stepLengths.sum().takeIf { it > 0 } ?: leg?.distance() ?: 0.0
        val along = if (legPoints.size < 2) 0.0
        else RouteGeometry.distanceAlong(legPoints, Point.fromLngLat(location.longitude, location.latitude))
        val legRemaining = (legLength - along).coerceAtLeast(0.0)
        val legShare = if (legLength > 0) legRemaining / legLength else 0.0
        val legDurationRemaining = (leg?.duration() ?: 0.0) * legShare

        var stepStart = 0.0
        var stepProgress: RouteStepProgress? = null
        for ((i, length) in stepLengths.withIndex()) {
            if (along < stepStart + length || i == stepLengths.lastIndex) {
                val remaining = (stepStart + length - along).coerceAtLeast(0.0)
                val share = if (length > 0) remaining / length else 0.0
                stepProgress = RouteStepProgress(i, steps[i], (along - stepStart).toFloat(), remaining.toFloat(), (steps[i].duration() ?: 0.0) * share)
                break
            }
            stepStart += length
        }

        val later = legs.drop(legIndex + 1)
        val distanceRemaining = legRemaining + later.sumOf { it.distance() ?: 0.0 }
        val traveled = legs.take(legIndex).sumOf { it.distance() ?: 0.0 } + along
        val total = traveled + distanceRemaining
        return RouteProgress(
            route,
            RouteLegProgress(legIndex, leg, along.toFloat(), legRemaining.toFloat(), legDurationRemaining, (1 - legShare).toFloat(), stepProgress),
            distanceRemaining.toFloat(),
            legDurationRemaining + later.sumOf { it.duration() ?: 0.0 },
            traveled.toFloat(),
            if (total > 0) (traveled / total).toFloat() else 1f,
            legs.size - legIndex
        )
    }
}
