// Stand-in for com.mapbox.navigation.core.formatter.MapboxDistanceFormatter (Mapbox Navigation SDK v2, not
// served): metres as "1.2 mi" / "300 ft" or "1.2 km" / "300 m", following the options' unit.
package com.mapbox.navigation.core.formatter

import android.text.SpannableString
import com.mapbox.navigation.base.formatter.DistanceFormatter
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.base.formatter.UnitType
import java.util.Locale
import kotlin.math.roundToInt

class MapboxDistanceFormatter(val options: DistanceFormatterOptions) : DistanceFormatter {
    /**
     * Only unitType is read from the options; the SDK also applies their locale and rounding
     * increment.
     */
    override fun formatDistance(distance: Double): SpannableString = SpannableString(format(distance, options.unitType))

    internal companion object {
        private const val METERS_PER_MILE = 1609.344
        private const val FEET_PER_METER = 3.28084

        fun format(meters: Double, unitType: UnitType, short: Boolean = true): String {
            val imperial = unitType == UnitType.IMPERIAL
            val large = if (imperial) meters / METERS_PER_MILE else meters / 1000
            val (value, unit) = when {
                imperial && large >= 0.1 || !imperial && large >= 1 ->
                    (if (large >= 10) "${large.roundToInt()}" else String.format(Locale.US, "%.1f", large)) to
                        if (imperial) (if (short) "mi" else "miles") else (if (short) "km" else "kilometers")
                else -> "${((if (imperial) meters * FEET_PER_METER else meters) / 50).roundToInt() * 50}" to
                    if (imperial) (if (short) "ft" else "feet") else (if (short) "m" else "meters")
            }
            return "$value $unit"
        }
    }
}
