// Stand-in for com.mapbox.navigation.ui.tripprogress.model: TripProgressUpdateValue,
// TripProgressUpdateFormatter and its formatters (Mapbox Navigation SDK v2, not served).
package com.mapbox.navigation.ui.tripprogress.model

import android.content.Context
import android.text.SpannableString
import android.text.format.DateFormat
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

fun interface ValueFormatter<T, R> {
    fun format(update: T): R
}

/** Times in seconds, distance in metres, arrival as epoch milliseconds, traveled in percent. */
class TripProgressUpdateValue(
    val estimatedTimeToArrival: Long,
    val distanceRemaining: Double,
    val currentLegTimeRemaining: Double,
    val totalTimeRemaining: Double,
    val percentRouteTraveled: Double,
    val formatter: TripProgressUpdateFormatter
)

class DistanceRemainingFormatter(options: DistanceFormatterOptions) : ValueFormatter<Double, SpannableString> {
    private val distanceFormatter = MapboxDistanceFormatter(options)
    override fun format(update: Double) = distanceFormatter.formatDistance(update)
}

/** "1 hr 5 min", "12 min", "< 1 min". */
class TimeRemainingFormatter(context: Context) : ValueFormatter<Double, SpannableString> {
    override fun format(update: Double): SpannableString {
        val minutes = (update / 60).roundToLong()
        val text = when {
            minutes < 1 -> "< 1 min"
            minutes < 60 -> "$minutes min"
            minutes % 60 == 0L -> "${minutes / 60} hr"
            else -> "${minutes / 60} hr ${minutes % 60} min"
        }
        return SpannableString(text)
    }
}

class PercentDistanceTraveledFormatter : ValueFormatter<Double, SpannableString> {
    override fun format(update: Double) = SpannableString("${update.roundToLong()}%")
}

/** timeFormatType 0 is 12-hour, 1 is 24-hour, anything else follows the device setting. */
class EstimatedTimeToArrivalFormatter(context: Context, timeFormatType: Int) : ValueFormatter<Long, SpannableString> {
    private val pattern = when (timeFormatType) {
        0 -> "h:mm a"
        1 -> "HH:mm"
        else -> if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
    }

    override fun format(update: Long) = SpannableString(SimpleDateFormat(pattern, Locale.US).format(Date(update)))
}

class TripProgressUpdateFormatter private constructor(builder: Builder) {
    private val distanceRemainingFormatter = builder.distanceRemaining ?: DistanceRemainingFormatter(DistanceFormatterOptions.Builder(builder.context).build())
    private val timeRemainingFormatter = builder.timeRemaining ?: TimeRemainingFormatter(builder.context)
    private val percentRouteTraveledFormatter = builder.percentTraveled ?: PercentDistanceTraveledFormatter()
    private val estimatedTimeToArrivalFormatter = builder.arrival ?: EstimatedTimeToArrivalFormatter(builder.context, -1)

    fun getDistanceRemaining(value: TripProgressUpdateValue) = distanceRemainingFormatter.format(value.distanceRemaining)
    fun getTimeRemaining(value: TripProgressUpdateValue) = timeRemainingFormatter.format(value.totalTimeRemaining)
    fun getPercentRouteTraveled(value: TripProgressUpdateValue) = percentRouteTraveledFormatter.format(value.percentRouteTraveled)
    fun getEstimatedTimeToArrival(value: TripProgressUpdateValue) = estimatedTimeToArrivalFormatter.format(value.estimatedTimeToArrival)

    class Builder(context: Context) {
        internal val context: Context = context.applicationContext
        internal var distanceRemaining: ValueFormatter<Double, SpannableString>? = null
        internal var timeRemaining: ValueFormatter<Double, SpannableString>? = null
        internal var percentTraveled: ValueFormatter<Double, SpannableString>? = null
        internal var arrival: ValueFormatter<Long, SpannableString>? = null

        fun distanceRemainingFormatter(formatter: ValueFormatter<Double, SpannableString>) = apply { distanceRemaining = formatter }
        fun timeRemainingFormatter(formatter: ValueFormatter<Double, SpannableString>) = apply { timeRemaining = formatter }
        fun percentRouteTraveledFormatter(formatter: ValueFormatter<Double, SpannableString>) = apply { percentTraveled = formatter }
        fun estimatedTimeToArrivalFormatter(formatter: ValueFormatter<Long, SpannableString>) = apply { arrival = formatter }
        fun build() = TripProgressUpdateFormatter(this)
    }
}
