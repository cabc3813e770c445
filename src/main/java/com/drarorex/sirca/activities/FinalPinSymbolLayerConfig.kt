/*
 * Sets up a symbol layer whose icon is chosen for each feature by FinalKeyMatchExpression. Icons
 * are anchored at the bottom, and overlap is allowed so colliding pins still draw.
 */
package com.drarorex.sirca.activities

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

object FinalPinSymbolLayer: (SymbolLayerDsl) -> Unit {

    override fun invoke(symbolLayer: SymbolLayerDsl) {
        symbolLayer.iconImage(Expression.match(FinalKeyMatchExpression))
        symbolLayer.iconAnchor(IconAnchor.BOTTOM)
        symbolLayer.iconAllowOverlap(true)
    }

}
