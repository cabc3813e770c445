// Stand-in for com.mapbox.maps.plugin.animation.CameraAnimationsPlugin, CameraAnimationsLifecycleListener
// and the camera / easeTo extensions (Mapbox Maps SDK v10, not served). easeTo runs a real ValueAnimator
// over the camera; starting one cancels the one running, as a gesture does.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.MAPBOX_CAMERA_PLUGIN_ID
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import java.util.concurrent.CopyOnWriteArraySet

/** Told when a camera animation or a gesture (owner MapAnimationOwnerRegistry.GESTURES) starts. */
fun interface CameraAnimationsLifecycleListener {
    /**
     * Mapbox's listener also has interrupting, ending and cancelling callbacks and passes the
     * animator type and animator; this stub reports only the start and its owner.
     */
    fun onAnimatorStarting(owner: String?)
}

class CameraAnimationsPlugin internal constructor(private val mapboxMap: MapboxMap) {
    private val lifecycleListeners = CopyOnWriteArraySet<CameraAnimationsLifecycleListener>()
    private val running = ArrayList<ValueAnimator>()

    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        lifecycleListeners += listener
    }

    fun removeCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        lifecycleListeners -= listener
    }

    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable {
        cancelAllAnimators()
        lifecycleListeners.forEach { it.onAnimatorStarting(animationOptions?.owner) }
        val start = mapboxMap.cameraState
        val endCenter = cameraOptions.center ?: start.center
        val endZoom = cameraOptions.zoom ?: start.zoom
        val endPitch = cameraOptions.pitch ?: start.pitch
        val bearingDelta = ((cameraOptions.bearing ?: start.bearing) - start.bearing + 540) % 360 - 180
        // Padding is applied at once, before the animation, whereas Mapbox's easeTo animates it
        // with the other camera values; the anchor of the options is not used here.
        cameraOptions.padding?.let { mapboxMap.setCamera(CameraOptions.Builder().padding(it).build()) }
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationOptions?.duration ?: DEFAULT_DURATION_MS)
        animator.addUpdateListener {
            val f = it.animatedFraction.toDouble()
            mapboxMap.setCamera(
                CameraOptions.Builder()
                    .center(
                        Point.fromLngLat(
                            start.center.longitude() + (endCenter.longitude() - start.center.longitude()) * f,
                            start.center.latitude() + (endCenter.latitude() - start.center.latitude()) * f
                        )
                    )
                    .zoom(start.zoom + (endZoom - start.zoom) * f)
                    .bearing((start.bearing + bearingDelta * f + 360) % 360)
                    .pitch(start.pitch + (endPitch - start.pitch) * f)
                    .build()
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                running -= animator
            }
        })
        animationOptions?.animatorListener?.let { animator.addListener(it) }
        running += animator
        animator.start()
        return Cancelable { animator.cancel() }
    }

    /**
     * Mapbox's version takes a list of owners whose animators are spared; here every running
     * animator is cancelled.
     */
    fun cancelAllAnimators() = running.toList().forEach { it.cancel() }

    /** A gesture takes the camera: running animations stop and the listeners hear of it. */
    internal fun onGestureStarting() {
        cancelAllAnimators()
        lifecycleListeners.forEach { it.onAnimatorStarting(MapAnimationOwnerRegistry.GESTURES) }
    }

    private companion object {
        const val DEFAULT_DURATION_MS = 300L
    }
}

val MapPluginProviderDelegate.camera: CameraAnimationsPlugin
    get() = getPlugin<CameraAnimationsPlugin>(MAPBOX_CAMERA_PLUGIN_ID)!!

fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
    cameraAnimationsPlugin.easeTo(cameraOptions, animationOptions)
