// Stand-in for com.mapbox.navigation.base.route.NavigationRouterCallback and RouterFailure (Mapbox
// Navigation SDK v2, not served).
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.RouteOptions

class RouterFailure(val message: String, val routerOrigin: RouterOrigin, val throwable: Throwable? = null)

interface NavigationRouterCallback {
    fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: RouterOrigin)
    fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions)
    fun onCanceled(routeOptions: RouteOptions, routerOrigin: RouterOrigin)
}
