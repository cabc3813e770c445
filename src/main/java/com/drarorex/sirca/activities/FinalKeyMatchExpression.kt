/*
 * Builds a match expression that picks either the final pin or the normal destination pin.
 */
package com.drarorex.sirca.activities

import com.mapbox.maps.extension.style.expressions.generated.Expression

object FinalKeyMatchExpression: (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(match: Expression.ExpressionBuilder) {
        // The stops compare against this property, and a feature without it falls back to the
        // literal at the end.
        match.get("is_final_key")
        match.stop(FinalStopExpression)
        match.stop(PinStopExpression)
        // image used when no stop matches
        match.literal("destination_pin")
    }

}
