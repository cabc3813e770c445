/*
 * Fills a GeoJSON source builder with the features in mapbox.sircaLinkUserFeatures, read when the
 * builder runs and wrapped as one FeatureCollection.
 */
package com.drarorex.sirca.activities

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class SircaLinkUserSource(private val mapbox: MainActivityMapbox) : (GeoJsonSource.Builder) -> Unit {
	override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
		val featureCollection = FeatureCollection.fromFeatures(mapbox.sircaLinkUserFeatures)
		geoJsonSource.featureCollection(featureCollection)
	}
}
