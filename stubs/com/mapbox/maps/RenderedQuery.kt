// Stand-in for com.mapbox.maps.RenderedQueryGeometry, RenderedQueryOptions, QueriedFeature and
// QueryFeaturesCallback (Mapbox Maps SDK v10, not served).
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

class RenderedQueryGeometry(val screenCoordinate: ScreenCoordinate)

/** layerIds null means every layer; the filter is kept but not evaluated. */
class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

class QueriedFeature(val feature: Feature, val source: String)

fun interface QueryFeaturesCallback {
    fun run(features: Expected<String, List<QueriedFeature>>)
}
