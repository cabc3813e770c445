// Stand-in for com.mapbox.maps.Style (Mapbox Maps SDK v10, not served): a loaded style that keeps its
// images, sources and layers by id. Nothing is rendered from them.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {
    private val images = LinkedHashMap<String, Bitmap>()
    private val sources = LinkedHashMap<String, Source>()
    private val layers = ArrayList<Layer>()

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }

    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    fun addSource(source: Source) {
        require(source.sourceId !in sources) { "Source ${source.sourceId} already exists" }
        sources[source.sourceId] = source
    }

    fun getSource(sourceId: String): Source? = sources[sourceId]

    /** Adds a layer on top of the others, or just below [belowLayerId] when that layer exists. */
    fun addLayer(layer: Layer, belowLayerId: String? = null) {
        require(getLayer(layer.layerId) == null) { "Layer ${layer.layerId} already exists" }
        val below = layers.indexOfFirst { it.layerId == belowLayerId }
        if (below >= 0) layers.add(below, layer) else layers.add(layer)
    }

    fun getLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

    /** Layer ids from bottom to top. */
    val styleLayerIds: List<String> get() = layers.map { it.layerId }
}
