package com.drarorex.sirca.activities.mainActivities.mapbox

import android.animation.TypeEvaluator
import com.mapbox.geojson.Point

/**
 * Used to animate the user location point from one position to another via lat and long
 */
internal class SircaLinkUserLocationEvaluator : TypeEvaluator<Point> {
    /**
     * Blends each coordinate linearly by fraction, e.g. fraction 0.25 from longitude 10 to 30
     * gives 15.
     */
    override fun evaluate(fraction: Float, startValue: Point, endValue: Point): Point {
        return Point.fromLngLat(
                startValue.longitude() + (endValue.longitude() - startValue.longitude()) * fraction,
                startValue.latitude() + (endValue.latitude() - startValue.latitude()) * fraction
        )
    }
}
