// Stand-in for com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState and
// NavigationCameraStateChangedObserver (Mapbox Navigation SDK v2, not served).
package com.mapbox.navigation.ui.maps.camera.state

enum class NavigationCameraState {
    IDLE,
    TRANSITION_TO_FOLLOWING,
    FOLLOWING,
    TRANSITION_TO_OVERVIEW,
    OVERVIEW
}

fun interface NavigationCameraStateChangedObserver {
    fun onNavigationCameraStateChanged(navigationCameraState: NavigationCameraState)
}
