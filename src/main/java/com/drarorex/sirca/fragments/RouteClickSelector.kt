/*
 * Turns a map tap into a primary-route change by finding the route nearest the tapped point and
 * handing navigation a reordered route list.
 */
package com.drarorex.sirca.fragments

import com.mapbox.geojson.Point
import com.drarorex.sirca.activities.MainActivity

class RouteClickSelector(private val fragment: MapboxDirectionsFragment, private val point: Point) {

    suspend fun select() {
        fragment.routeLineApi.findClosestRoute(
            point,
            (fragment.activity as MainActivity).mapboxMap,
            fragment.routeClickPadding)
        { routeFound ->
            routeFound.value?.navigationRoute?.let { clickedRoute ->
                if (clickedRoute != fragment.routeLineApi.primaryNavigationRoute) {
                    // Index 0 marks the primary route, so routes [A, B, C] with C tapped become
                    // [C, A, B], and the others keep their order.
                    val reOrderedRoutes = fragment.routeLineApi.navigationRoutes
                        .filter { it != clickedRoute }
                        .toMutableList()
                        .apply { add(0, clickedRoute) }
                    fragment.mapboxNavigation.setNavigationRoutes(reOrderedRoutes)
                }
            }
        }
    }
}
