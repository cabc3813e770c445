/*
 * Supplies one match stop: the input value "sircalink_active" maps to the
 * "sircalink_user_active_pin" icon.
 */
package com.drarorex.sirca.activities

import com.mapbox.maps.extension.style.expressions.generated.Expression

object ActiveStopExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(stop: Expression.ExpressionBuilder) {
        stop.literal("sircalink_active")
        stop.literal("sircalink_user_active_pin")
    }
}
