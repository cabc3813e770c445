// Stand-in for com.mapbox.navigation.base.route.NavigationRoute and NavigationRouteEx (Mapbox Navigation
// SDK v2, not served): a mapbox-java DirectionsRoute with where it came from.
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions

class NavigationRoute(val directionsRoute: DirectionsRoute, val routerOrigin: RouterOrigin) {
    val routeOptions: RouteOptions? get() = directionsRoute.routeOptions()
}

object NavigationRouteEx {
    fun toNavigationRoute(directionsRoute: DirectionsRoute, routerOrigin: RouterOrigin) =
        NavigationRoute(directionsRoute, routerOrigin)
}
