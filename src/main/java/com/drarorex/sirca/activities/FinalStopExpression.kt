/*
 * Supplies one match stop: the input value "destination_final_property" maps to the
 * "destination_final_pin" image.
 */
package com.drarorex.sirca.activities

import com.mapbox.maps.extension.style.expressions.generated.Expression

object FinalStopExpression: (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(stop: Expression.ExpressionBuilder) {
        stop.literal("destination_final_property")
        stop.literal("destination_final_pin")
    }

}
