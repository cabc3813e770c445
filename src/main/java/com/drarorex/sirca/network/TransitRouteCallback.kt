/*
 * Receives the result of a transit route request: Mapbox navigation routes, or the error.
 */
package com.drarorex.sirca.network

import com.mapbox.navigation.base.route.NavigationRoute

interface TransitRouteCallback {
  fun onTransitRouteSuccess(directions: List<NavigationRoute>)
  fun onTransitRouteFailure(t: Throwable)
}
