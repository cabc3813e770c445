/*
 * Supplies a new MapboxSpeedInfoApi on each call, serving as a factory function.
 */
package com.drarorex.sirca.fragments

import com.mapbox.navigation.ui.speedlimit.api.MapboxSpeedInfoApi

private object SpeedLimitApiProvider : () -> MapboxSpeedInfoApi {

    override fun invoke(): MapboxSpeedInfoApi = MapboxSpeedInfoApi()
}
