// Stand-in for com.mapbox.maps.dsl.cameraOptions (Mapbox Maps SDK v10, not served).
package com.mapbox.maps.dsl

import com.mapbox.maps.CameraOptions

fun cameraOptions(block: CameraOptions.Builder.() -> Unit): CameraOptions =
    CameraOptions.Builder().apply(block).build()
