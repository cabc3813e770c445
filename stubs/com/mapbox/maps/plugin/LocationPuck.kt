// Stand-in for com.mapbox.maps.plugin.LocationPuck and LocationPuck2D (Mapbox Maps SDK v10, not served):
// the images the location puck would be drawn with. The stand-in draws no puck.
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

sealed class LocationPuck

class LocationPuck2D(val topImage: Drawable? = null, val bearingImage: Drawable? = null) : LocationPuck()
