/*
 * Computes the geographic corners of the visible map from its centre, zoom and pixel size. It
 * projects the centre into Web Mercator world coordinates, offsets by half the view in dp, and
 * projects back through toPoint.
 */
package com.drarorex.sirca.utils

import android.content.res.Resources
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

object MapUtils {
    // The map's world is 512 dp wide at zoom 0 and doubles with each zoom level (Web Mercator)
    private const val TILE_SIZE = 512.0

    /**
     * The north-east and south-west corners of a map of width x height pixels showing center at
     * zoom.
     */
    fun getBound(center: Point, zoom: Double, width: Int, height: Int): List<Point> {
        val density = Resources.getSystem().displayMetrics.density
        val worldSize = TILE_SIZE * 2.0.pow(zoom)
        val x = (center.longitude() + 180) / 360 * worldSize
        val sinLat = sin(Math.toRadians(center.latitude()))
        // At the equator sinLat is 0, so the log is 0 and y is half the world, for example 256 at
        // zoom 0.
        val y = (0.5 - ln((1 + sinLat) / (1 - sinLat)) / (4 * PI)) * worldSize
        // Pixels are divided by density to match the dp world units; a 1080 px wide view at
        // density 3 is 360 dp, so the half width is 180.
        val halfWidth = width / density / 2
        val halfHeight = height / density / 2
        // World y grows southward, so the north-east corner takes y minus half the height and the
        // south-west corner takes y plus half the height.
        return listOf(
            toPoint(x + halfWidth, y - halfHeight, worldSize),
            toPoint(x - halfWidth, y + halfHeight, worldSize)
        )
    }

    private fun toPoint(x: Double, y: Double, worldSize: Double): Point {
        val longitude = x / worldSize * 360 - 180
        val latitude = Math.toDegrees(atan(sinh(PI - 2 * PI * y / worldSize)))
        return Point.fromLngLat(longitude, latitude)
    }
}
