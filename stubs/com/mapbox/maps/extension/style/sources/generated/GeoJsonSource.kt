// Stand-in for com.mapbox.maps.extension.style.sources.generated.GeoJsonSource and geoJsonSource { }
// (Mapbox Maps SDK v10, not served): a source holding a FeatureCollection.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(builder: Builder) : Source(builder.sourceId) {
    /** The features the source holds now. */
    var data: FeatureCollection? = builder.data
        private set

    fun featureCollection(value: FeatureCollection): GeoJsonSource = apply { data = value }

    class Builder(internal val sourceId: String) {
        internal var data: FeatureCollection? = null

        fun featureCollection(value: FeatureCollection) = apply { data = value }

        fun build() = GeoJsonSource(this)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
