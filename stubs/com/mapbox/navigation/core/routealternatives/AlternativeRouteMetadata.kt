// Stand-in for com.mapbox.navigation.core.routealternatives.AlternativeRouteMetadata (Mapbox Navigation
// SDK v2, not served). The stand-in router computes no alternatives, so none is ever made.
package com.mapbox.navigation.core.routealternatives

import com.mapbox.navigation.base.route.NavigationRoute

/**
 * Carries only the route; the SDK's metadata also holds the fork intersections and distance and
 * duration info.
 */
class AlternativeRouteMetadata(val navigationRoute: NavigationRoute)
