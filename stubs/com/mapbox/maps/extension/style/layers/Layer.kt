// Stand-in for com.mapbox.maps.extension.style.layers.Layer (Mapbox Maps SDK v10, not served).
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.StyleContract

abstract class Layer(val layerId: String, val sourceId: String) : StyleContract.StyleLayerExtension {
    override fun bindTo(style: Style) = style.addLayer(this)
}
