// Stand-in for com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView (Mapbox Navigation SDK v2,
// not served): puts the route lines into the style's GeoJSON source ROUTE_SOURCE_ID. Nothing is drawn.
package com.mapbox.navigation.ui.maps.route.line.api

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineClearValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineError
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineUpdateValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue

class MapboxRouteLineView(val options: MapboxRouteLineOptions) {

    fun renderRouteDrawData(style: Style, routeDrawData: Expected<RouteLineError, RouteSetValue>) {
        routeDrawData.value?.let { show(style, it.routeLines) }
    }

    fun renderClearRouteLineValue(style: Style, clearRouteLineValue: Expected<RouteLineError, RouteLineClearValue>) {
        if (clearRouteLineValue.isValue) show(style, FeatureCollection.fromFeatures(emptyList()))
    }

    /** Replaces the primary line with the part still ahead; the alternatives stay. */
    fun renderRouteLineUpdate(style: Style, update: Expected<RouteLineError, RouteLineUpdateValue>) {
        val ahead = update.value?.primaryRouteLine?.features() ?: return
        val alternatives = style.getSourceAs<GeoJsonSource>(ROUTE_SOURCE_ID)?.data?.features().orEmpty()
            .filter { it.getBooleanProperty("primary") != true }
        show(style, FeatureCollection.fromFeatures(ahead + alternatives))
    }

    fun cancel() {
    }

    private fun show(style: Style, lines: FeatureCollection) {
        val source = style.getSourceAs<GeoJsonSource>(ROUTE_SOURCE_ID)
        if (source == null) style.addSource(geoJsonSource(ROUTE_SOURCE_ID) { featureCollection(lines) })
        else source.featureCollection(lines)
    }

    companion object {
        const val ROUTE_SOURCE_ID = "mapbox-navigation-route-source"
    }
}
