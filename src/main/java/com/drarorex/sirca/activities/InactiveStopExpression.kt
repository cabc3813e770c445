/*
 * Supplies one match stop: the input value "sircalink_inactive" maps to the
 * "sircalink_user_inactive_pin" icon.
 */
package com.drarorex.sirca.activities

import com.mapbox.maps.extension.style.expressions.generated.Expression

object InactiveStopExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(stop: Expression.ExpressionBuilder) {
        stop.literal("sircalink_inactive")
        stop.literal("sircalink_user_inactive_pin")
    }
}
