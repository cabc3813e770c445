/*
 * Sets up a symbol layer that always shows "destination_pin", anchored at its bottom edge, and
 * hides any icon that collides with symbols drawn earlier.
 */
package com.drarorex.sirca.activities

import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

object DestinationPinSymbolLayer: (SymbolLayerDsl) -> Unit {

    override fun invoke(symbolLayer: SymbolLayerDsl) {
        symbolLayer.iconImage("destination_pin")
        symbolLayer.iconAnchor(IconAnchor.BOTTOM)
        symbolLayer.iconAllowOverlap(false)
    }

}
