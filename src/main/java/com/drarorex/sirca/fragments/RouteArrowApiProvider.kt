/*
 * Supplies a new MapboxRouteArrowApi on each call, serving as a factory function.
 */
package com.drarorex.sirca.fragments

import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowApi

private object RouteArrowApiProvider : () -> MapboxRouteArrowApi {

    override fun invoke(): MapboxRouteArrowApi = MapboxRouteArrowApi()
}
