/*
 * Sets up a symbol layer whose icon is chosen for each feature by SircaLinkMatchExpression. Icons
 * are anchored at the bottom, and overlap is allowed so every user pin draws even when pins
 * collide.
 */
package com.drarorex.sirca.activities

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

object SircaLinkSymbolLayer : (SymbolLayerDsl) -> Unit {
    override fun invoke(symbolLayer: SymbolLayerDsl) {
        symbolLayer.iconImage(Expression.match(SircaLinkMatchExpression))
        symbolLayer.iconAnchor(IconAnchor.BOTTOM)
        symbolLayer.iconAllowOverlap(true)
    }
}
