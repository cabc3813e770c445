// Stand-in for com.mapbox.navigation.ui.maneuver.model.Maneuver and ManeuverError (Mapbox Navigation SDK
// v2, not served): the instruction text of a step and, for the current one, the distance left to it.
package com.mapbox.navigation.ui.maneuver.model

class Maneuver(val primaryText: String, val distanceRemaining: String?)

class ManeuverError(val errorMessage: String?, val throwable: Throwable? = null)
