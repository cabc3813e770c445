// Stand-in for com.mapbox.maps.EdgeInsets and ScreenCoordinate (Mapbox Maps SDK v10, not served).
package com.mapbox.maps

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class ScreenCoordinate(val x: Double, val y: Double)
