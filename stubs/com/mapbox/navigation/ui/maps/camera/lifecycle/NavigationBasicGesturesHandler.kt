// Stand-in for com.mapbox.navigation.ui.maps.camera.lifecycle.NavigationBasicGesturesHandler (Mapbox
// Navigation SDK v2, not served): any gesture or camera animation not started by the NavigationCamera sets
// it to IDLE.
package com.mapbox.navigation.ui.maps.camera.lifecycle

import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.navigation.ui.maps.camera.NavigationCamera

class NavigationBasicGesturesHandler(private val navigationCamera: NavigationCamera) : CameraAnimationsLifecycleListener {
    override fun onAnimatorStarting(owner: String?) {
        if (owner != NavigationCamera.OWNER) navigationCamera.requestNavigationCameraToIdle()
    }
}
