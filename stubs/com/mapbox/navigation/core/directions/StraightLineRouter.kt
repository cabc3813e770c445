// Part of the Mapbox Navigation SDK v2 stand-in: the router. With no routing server, a route runs in
// straight legs between the RouteOptions waypoints, built as real mapbox-java DirectionsRoute / RouteLeg /
// LegStep objects: distance from the coordinates, duration from the profile's speed, a depart and an arrive
// step per leg with their banner and voice instructions.
package com.mapbox.navigation.core.directions

import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.BannerText
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.api.directions.v5.models.StepManeuver
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.navigation.base.formatter.UnitType
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.RouteGeometry
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter
import com.mapbox.turf.TurfMeasurement
import kotlin.math.roundToInt

internal class StraightLineRouter {

    fun route(options: RouteOptions): NavigationRoute {
        val precision = RouteGeometry.precision(options)
        val profile = options.profile()
        val speed = SPEEDS_KMH.getValue(if (profile in SPEEDS_KMH) profile else "driving") / 3.6
        val mode = if (profile.startsWith("driving")) "driving" else profile
        val units = if (options.voiceUnits() == "imperial") UnitType.IMPERIAL else UnitType.METRIC
        // Each leg is one straight segment between consecutive waypoints, with only a depart and
        // an arrive step, where the Directions API follows the road network.
        val legs = options.coordinates().zipWithNext { from, to -> leg(from, to, speed, mode, units, precision) }
        val duration = legs.sumOf { it.duration()!! }
        val route = DirectionsRoute.builder()
            .distance(legs.sumOf { it.distance()!! })
            .duration(duration)
            .geometry(PolylineUtils.encode(options.coordinates(), precision))
            .weight(duration)
            .weightName("duration")
            .legs(legs)
            .routeOptions(options)
            .voiceLanguage(options.language())
            .build()
        return NavigationRoute(route, RouterOrigin.Custom())
    }

    private fun leg(from: Point, to: Point, speed: Double, mode: String, units: UnitType, precision: Int): RouteLeg {
        val distance = RouteGeometry.distance(from, to)
        val duration = distance / speed
        val bearing = TurfMeasurement.bearing(from, to)
        val head = "Head ${COMPASS[((bearing + 360) % 360 / 45).roundToInt() % 8]}"
        // Announcements are always English text whatever options.language() asks for, where the
        // Directions API localizes them.
        val voice = mutableListOf(instruction(distance, "$head for ${MapboxDistanceFormatter.format(distance, units, false)}"))
        if (distance > AHEAD_METERS) voice += instruction(AHEAD_METERS, "Your destination is ahead")
        val depart = step(from, listOf(from, to), distance, duration, mode, precision, "depart", bearing, head, voice)
        val arrive = step(to, listOf(to, to), 0.0, 0.0, mode, precision, "arrive", bearing, ARRIVED, listOf(instruction(0.0, ARRIVED)))
        return RouteLeg.builder().distance(distance).duration(duration).summary("").steps(listOf(depart, arrive)).build()
    }

    private fun step(
        at: Point, line: List<Point>, distance: Double, duration: Double, mode: String, precision: Int,
        type: String, bearing: Double, text: String, voice: List<VoiceInstructions>
    ): LegStep = LegStep.builder()
        .distance(distance)
        .duration(duration)
        .weight(duration)
        .mode(mode)
        .name("")
        .geometry(PolylineUtils.encode(line, precision))
        .maneuver(
            StepManeuver.builder()
                .rawLocation(doubleArrayOf(at.longitude(), at.latitude()))
                .type(type)
                .bearingAfter((bearing + 360) % 360)
                .instruction(text)
                .build()
        )
        .bannerInstructions(
            listOf(BannerInstructions.builder().distanceAlongGeometry(distance).primary(BannerText.builder().text(text).build()).build())
        )
        .voiceInstructions(voice)
        .build()

    private fun instruction(distanceAlongGeometry: Double, text: String) =
        VoiceInstructions.builder().distanceAlongGeometry(distanceAlongGeometry).announcement(text).build()

    private companion object {
        val SPEEDS_KMH = mapOf("driving-traffic" to 40.0, "driving" to 50.0, "cycling" to 15.0, "walking" to 5.0)
        val COMPASS = listOf("north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest")
        const val AHEAD_METERS = 100.0
        const val ARRIVED = "You have arrived at your destination"
    }
}
