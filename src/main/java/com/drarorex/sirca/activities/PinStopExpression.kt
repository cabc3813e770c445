/*
 * Supplies one match stop: the input value "destination_pin_property" maps to the
 * "destination_pin" image.
 */
package com.drarorex.sirca.activities

import com.mapbox.maps.extension.style.expressions.generated.Expression

object PinStopExpression: (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(stop: Expression.ExpressionBuilder) {
        stop.literal("destination_pin_property")
        stop.literal("destination_pin")
    }

}
