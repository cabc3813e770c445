// Stand-in for com.mapbox.navigation.ui.maps.camera.NavigationCamera (Mapbox Navigation SDK v2, not
// served): moves the map camera to the viewport data source's following or overview camera, and keeps it
// there as the data changes, until something else takes the camera (state IDLE).
package com.mapbox.navigation.ui.maps.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.data.ViewportData
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver
import java.util.concurrent.CopyOnWriteArraySet

class NavigationCamera(
    private val mapboxMap: MapboxMap,
    private val cameraPlugin: CameraAnimationsPlugin,
    private val viewportDataSource: MapboxNavigationViewportDataSource
) {
    private val stateObservers = CopyOnWriteArraySet<NavigationCameraStateChangedObserver>()
    private var transition: Cancelable? = null

    var state = NavigationCameraState.IDLE
        private set(value) {
            if (field == value) return
            field = value
            stateObservers.forEach { it.onNavigationCameraStateChanged(value) }
        }

    init {
        viewportDataSource.registerUpdateObserver { data ->
            when (state) {
                NavigationCameraState.FOLLOWING -> mapboxMap.setCamera(data.cameraForFollowing)
                NavigationCameraState.OVERVIEW -> mapboxMap.setCamera(data.cameraForOverview)
                else -> Unit
            }
        }
    }

    fun requestNavigationCameraToFollowing() = transitionTo(
        NavigationCameraState.TRANSITION_TO_FOLLOWING, NavigationCameraState.FOLLOWING, ViewportData::cameraForFollowing
    )

    fun requestNavigationCameraToOverview() = transitionTo(
        NavigationCameraState.TRANSITION_TO_OVERVIEW, NavigationCameraState.OVERVIEW, ViewportData::cameraForOverview
    )

    fun requestNavigationCameraToIdle() {
        transition?.cancel()
        state = NavigationCameraState.IDLE
    }

    fun registerNavigationCameraStateChangeObserver(observer: NavigationCameraStateChangedObserver) {
        stateObservers += observer
        observer.onNavigationCameraStateChanged(state)
    }

    fun unregisterNavigationCameraStateChangeObserver(observer: NavigationCameraStateChangedObserver) {
        stateObservers -= observer
    }

    private fun transitionTo(during: NavigationCameraState, after: NavigationCameraState, camera: (ViewportData) -> CameraOptions) {
        if (state == during || state == after) return
        transition?.cancel()
        state = during
        var cancelled = false
        val options = MapAnimationOptions.Builder().owner(OWNER).animatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled && state == during) state = after
            }
        }).build()
        transition = cameraPlugin.easeTo(camera(viewportDataSource.getViewportData()), options)
    }

    companion object {
        /** The owner of this camera's animations, which NavigationBasicGesturesHandler lets through. */
        const val OWNER = "NAVIGATION_CAMERA_OWNER"
    }
}
