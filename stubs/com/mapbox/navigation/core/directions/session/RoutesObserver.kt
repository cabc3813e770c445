// Stand-in for com.mapbox.navigation.core.directions.session.RoutesObserver and RoutesUpdatedResult
// (Mapbox Navigation SDK v2, not served).
package com.mapbox.navigation.core.directions.session

import com.mapbox.navigation.base.route.NavigationRoute

class RoutesUpdatedResult(val navigationRoutes: List<NavigationRoute>, val reason: String)

fun interface RoutesObserver {
    fun onRoutesChanged(result: RoutesUpdatedResult)
}
