// Stand-in for com.mapbox.navigation.ui.maneuver.api.MapboxManeuverApi (Mapbox Navigation SDK v2, not
// served): the maneuvers from the current step to the end of the current leg, from the steps' banners.
package com.mapbox.navigation.ui.maneuver.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.navigation.base.formatter.DistanceFormatter
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.maneuver.model.Maneuver
import com.mapbox.navigation.ui.maneuver.model.ManeuverError

class MapboxManeuverApi(private val distanceFormatter: DistanceFormatter) {

    fun getManeuvers(routeProgress: RouteProgress): Expected<ManeuverError, List<Maneuver>> {
        val legProgress = routeProgress.currentLegProgress
        val stepProgress = legProgress?.currentStepProgress
        val steps = legProgress?.routeLeg?.steps()
        if (stepProgress == null || steps.isNullOrEmpty()) {
            return ExpectedFactory.createError(ManeuverError("The route progress has no current step"))
        }
        val maneuvers = steps.drop(stepProgress.stepIndex).mapIndexed { i, step ->
            val text = step.bannerInstructions()?.firstOrNull()?.primary()?.text() ?: step.maneuver().instruction() ?: ""
            val distance = if (i == 0) distanceFormatter.formatDistance(stepProgress.distanceRemaining.toDouble()).toString() else null
            Maneuver(text, distance)
        }
        return ExpectedFactory.createValue(maneuvers)
    }

    fun cancel() {
    }
}
