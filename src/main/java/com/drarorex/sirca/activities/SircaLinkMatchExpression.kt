/*
 * Builds a match expression on "is_sircalink_user_active" that picks the inactive or active user
 * pin. Values that match neither stop fall back to the active pin.
 */
package com.drarorex.sirca.activities

import com.mapbox.maps.extension.style.expressions.generated.Expression

object SircaLinkMatchExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(match: Expression.ExpressionBuilder) {
        match.get("is_sircalink_user_active")
        match.stop(InactiveStopExpression)
        match.stop(ActiveStopExpression)
        // image used when no stop matches
        match.literal("sircalink_user_active_pin")
    }
}
