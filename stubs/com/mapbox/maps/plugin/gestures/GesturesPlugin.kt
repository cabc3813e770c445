// Stand-in for com.mapbox.maps.plugin.gestures.GesturesPlugin, its listeners and the gestures extension
// (Mapbox Maps SDK v10, not served). Touches on the MapView arrive here; dispatchMapClick,
// dispatchMapLongClick and dispatchMove let a run deliver the same gestures without touch events.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.MAPBOX_GESTURES_PLUGIN_ID
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import java.util.concurrent.CopyOnWriteArraySet

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    /** Returning true keeps the map from moving for this step. */
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin internal constructor(
    private val mapboxMap: MapboxMap,
    private val cameraPlugin: CameraAnimationsPlugin,
    private val gesturesManager: AndroidGesturesManager
) {
    private val clickListeners = CopyOnWriteArraySet<OnMapClickListener>()
    private val longClickListeners = CopyOnWriteArraySet<OnMapLongClickListener>()
    private val moveListeners = CopyOnWriteArraySet<OnMoveListener>()

    /** The point pinch zooms scale around; kept as set. */
    var focalPoint: ScreenCoordinate? = null

    fun addOnMapClickListener(listener: OnMapClickListener) = clickListeners.add(listener)
    fun removeOnMapClickListener(listener: OnMapClickListener) = clickListeners.remove(listener)
    fun addOnMapLongClickListener(listener: OnMapLongClickListener) = longClickListeners.add(listener)
    fun removeOnMapLongClickListener(listener: OnMapLongClickListener) = longClickListeners.remove(listener)
    fun addOnMoveListener(listener: OnMoveListener) = moveListeners.add(listener)
    fun removeOnMoveListener(listener: OnMoveListener) = moveListeners.remove(listener)

    /** A tap at this point: listeners in the order added, until one returns true. */
    fun dispatchMapClick(point: Point): Boolean = clickListeners.any { it.onMapClick(point) }

    /** A long press at this point: listeners in the order added, until one returns true. */
    fun dispatchMapLongClick(point: Point): Boolean = longClickListeners.any { it.onMapLongClick(point) }

    /**
     * A one-step drag. The distances are those of GestureDetector.onScroll (previous minus current
     * finger position, in pixels): the camera centre moves by them unless a listener consumes the move.
     */
    fun dispatchMove(distanceX: Float, distanceY: Float) {
        val detector = gesturesManager.moveGestureDetector
        moveBegin(detector)
        move(detector, distanceX, distanceY)
        moveEnd(detector)
    }

    internal fun moveBegin(detector: MoveGestureDetector) {
        mapboxMap.userAnimationInProgress = true
        cameraPlugin.onGestureStarting()
        moveListeners.forEach { it.onMoveBegin(detector) }
    }

    internal fun move(detector: MoveGestureDetector, distanceX: Float, distanceY: Float) {
        if (moveListeners.any { it.onMove(detector) }) return
        val centre = mapboxMap.pixelForCoordinate(mapboxMap.cameraState.center)
        mapboxMap.setCamera(
            CameraOptions.Builder()
                .center(mapboxMap.coordinateForPixel(ScreenCoordinate(centre.x + distanceX, centre.y + distanceY)))
                .build()
        )
    }

    internal fun moveEnd(detector: MoveGestureDetector) {
        moveListeners.forEach { it.onMoveEnd(detector) }
        mapboxMap.userAnimationInProgress = false
    }
}

val MapPluginProviderDelegate.gestures: GesturesPlugin
    get() = getPlugin<GesturesPlugin>(MAPBOX_GESTURES_PLUGIN_ID)!!
