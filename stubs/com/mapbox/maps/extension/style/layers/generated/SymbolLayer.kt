// Stand-in for com.mapbox.maps.extension.style.layers.generated.SymbolLayer, SymbolLayerDsl and
// symbolLayer { } (Mapbox Maps SDK v10, not served): a layer that keeps its icon properties.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

interface SymbolLayerDsl {
    fun iconImage(iconImage: String): SymbolLayer
    fun iconImage(iconImage: Expression): SymbolLayer
    fun iconAnchor(iconAnchor: IconAnchor): SymbolLayer
    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer
}

/**
 * Only three icon properties exist, and iconImage reads back as an Expression, with names wrapped
 * as literals, where Mapbox's getter gives a String.
 */
class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    var iconImage: Expression? = null
        private set
    var iconAnchor: IconAnchor? = null
        private set
    var iconAllowOverlap: Boolean? = null
        private set

    override fun iconImage(iconImage: String) = apply { this.iconImage = Expression.literal(iconImage) }
    override fun iconImage(iconImage: Expression) = apply { this.iconImage = iconImage }
    override fun iconAnchor(iconAnchor: IconAnchor) = apply { this.iconAnchor = iconAnchor }
    override fun iconAllowOverlap(iconAllowOverlap: Boolean) = apply { this.iconAllowOverlap = iconAllowOverlap }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
