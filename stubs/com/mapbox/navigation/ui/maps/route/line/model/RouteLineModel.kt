// Stand-in for com.mapbox.navigation.ui.maps.route.line.model: MapboxRouteLineOptions, RouteLineResources,
// RouteLineColorResources and the route line values (Mapbox Navigation SDK v2, not served).
package com.mapbox.navigation.ui.maps.route.line.model

import android.content.Context
import com.mapbox.geojson.FeatureCollection
import com.mapbox.navigation.base.route.NavigationRoute

class RouteLineColorResources private constructor() {
    class Builder {
        fun build() = RouteLineColorResources()
    }
}

class RouteLineResources private constructor(val routeLineColorResources: RouteLineColorResources) {
    class Builder {
        private var colors = RouteLineColorResources.Builder().build()

        fun routeLineColorResources(routeLineColorResources: RouteLineColorResources) = apply { colors = routeLineColorResources }
        fun build() = RouteLineResources(colors)
    }
}

class MapboxRouteLineOptions private constructor(val routeLineBelowLayerId: String?, val resourceProvider: RouteLineResources) {
    class Builder(context: Context) {
        private var belowLayerId: String? = null
        private var resources = RouteLineResources.Builder().build()

        fun withRouteLineBelowLayerId(layerId: String) = apply { belowLayerId = layerId }
        fun withRouteLineResources(resourceProvider: RouteLineResources) = apply { resources = resourceProvider }
        fun build() = MapboxRouteLineOptions(belowLayerId, resources)
    }
}

class RouteLineError(val errorMessage: String, val throwable: Throwable? = null)

/** The line of every route, the primary one first (property "primary" true). */
class RouteSetValue(val routeLines: FeatureCollection)

class RouteLineClearValue

/** The line of the primary route still ahead of the user. */
class RouteLineUpdateValue(val primaryRouteLine: FeatureCollection)

class RouteNotFound(val errorMessage: String)

class ClosestRouteValue(val navigationRoute: NavigationRoute)
