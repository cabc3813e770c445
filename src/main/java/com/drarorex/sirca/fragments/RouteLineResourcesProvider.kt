/*
 * Builds new route line resources on each call.
 */
package com.drarorex.sirca.fragments

import com.mapbox.navigation.ui.maps.route.line.model.RouteLineColorResources
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineResources

private object RouteLineResourcesProvider : () -> RouteLineResources {

    override fun invoke(): RouteLineResources {
        // No color setters are called, so the route line keeps the library's default colors.
        val colors = RouteLineColorResources.Builder().build()
        return RouteLineResources.Builder()
            .routeLineColorResources(colors)
            .build()
    }
}
