// Stand-in for com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowApi (Mapbox Navigation SDK
// v2, not served): the arrow for the maneuver at the end of the current step.
package com.mapbox.navigation.ui.maps.route.arrow.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.navigation.base.route.RouteGeometry
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.maps.route.arrow.model.ClearArrowsValue
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue

class MapboxRouteArrowApi {

    fun addUpcomingManeuverArrow(routeProgress: RouteProgress): Expected<InvalidPointError, UpdateManeuverArrowValue> {
        val stepProgress = routeProgress.currentLegProgress?.currentStepProgress
        val steps = routeProgress.currentLegProgress?.routeLeg?.steps().orEmpty()
        val next = stepProgress?.let { steps.getOrNull(it.stepIndex + 1) }
            ?: return ExpectedFactory.createError(InvalidPointError("No maneuver ahead on this leg"))
        val precision = RouteGeometry.precision(routeProgress.navigationRoute.routeOptions)
        val current = RouteGeometry.decode(stepProgress.step?.geometry(), precision)
        val following = RouteGeometry.decode(next.geometry(), precision)
        val before = RouteGeometry.slice(current, RouteGeometry.length(current) - ARROW_BEFORE_METERS)
        val after = RouteGeometry.slice(following, 0.0, ARROW_AFTER_METERS)
        return ExpectedFactory.createValue(UpdateManeuverArrowValue(before + after.drop(1)))
    }

    fun clearArrows() = ClearArrowsValue()

    private companion object {
        const val ARROW_BEFORE_METERS = 30.0
        const val ARROW_AFTER_METERS = 15.0
    }
}
