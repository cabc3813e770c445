// Stand-in for com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowView (Mapbox Navigation SDK
// v2, not served): puts the maneuver arrow into the style's GeoJSON source ARROW_SOURCE_ID. Nothing is drawn.
package com.mapbox.navigation.ui.maps.route.arrow.api

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.navigation.ui.maps.route.arrow.model.ClearArrowsValue
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue

class MapboxRouteArrowView(val options: RouteArrowOptions) {

    fun render(style: Style, clearArrowsValue: ClearArrowsValue) = show(style, emptyList())

    fun renderManeuverUpdate(style: Style, expectedValue: Expected<InvalidPointError, UpdateManeuverArrowValue>) {
        show(style, expectedValue.value?.let { listOf(Feature.fromGeometry(LineString.fromLngLats(it.arrowPoints))) }.orEmpty())
    }

    private fun show(style: Style, arrows: List<Feature>) {
        val collection = FeatureCollection.fromFeatures(arrows)
        val source = style.getSourceAs<GeoJsonSource>(ARROW_SOURCE_ID)
        if (source == null) style.addSource(geoJsonSource(ARROW_SOURCE_ID) { featureCollection(collection) })
        else source.featureCollection(collection)
    }

    companion object {
        const val ARROW_SOURCE_ID = "mapbox-navigation-arrow-source"
    }
}
