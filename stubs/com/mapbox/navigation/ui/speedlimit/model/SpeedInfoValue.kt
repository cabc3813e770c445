// Stand-in for com.mapbox.navigation.ui.speedlimit.model.SpeedInfoValue (Mapbox Navigation SDK v2, not
// served). postedSpeed is null: the stand-in has no road data.
package com.mapbox.navigation.ui.speedlimit.model

class SpeedInfoValue(val postedSpeed: Int?, val currentSpeed: Int, val speedUnit: String)
