/*
 * Always declines to advance to the next route leg, so navigation never switches legs
 * automatically.
 */
package com.drarorex.sirca.fragments

import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.core.arrival.ArrivalController

private class DirectionsArrivalController : ArrivalController {

    override fun navigateNextRouteLeg(routeLegProgress: RouteLegProgress): Boolean = false
}
