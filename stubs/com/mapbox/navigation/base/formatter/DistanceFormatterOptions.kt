// Stand-in for com.mapbox.navigation.base.formatter.DistanceFormatterOptions, DistanceFormatter and
// UnitType (Mapbox Navigation SDK v2, not served). The unit follows the device locale, imperial for the
// countries that use miles.
package com.mapbox.navigation.base.formatter

import android.content.Context
import android.text.SpannableString
import java.util.Locale

enum class UnitType {
    METRIC,
    IMPERIAL
}

fun interface DistanceFormatter {
    fun formatDistance(distance: Double): SpannableString
}

class DistanceFormatterOptions private constructor(val applicationContext: Context, val locale: Locale, val unitType: UnitType) {
    class Builder(context: Context) {
        private val applicationContext = context.applicationContext

        fun build(): DistanceFormatterOptions {
            val locale = applicationContext.resources.configuration.locales[0]
            val unitType = if (locale.country in setOf("US", "LR", "MM")) UnitType.IMPERIAL else UnitType.METRIC
            return DistanceFormatterOptions(applicationContext, locale, unitType)
        }
    }
}
