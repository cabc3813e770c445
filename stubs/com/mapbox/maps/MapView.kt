// Stand-in for com.mapbox.maps.MapView (Mapbox Maps SDK v10, not served). A FrameLayout with a plain
// background in the loaded style's base colour: no tiles are drawn. Taps, long presses and drags reach the
// gestures plugin through the real mapbox-android-gestures detectors; view annotations are its children,
// placed at their coordinates.
package com.mapbox.maps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardGestureDetector
import com.mapbox.maps.plugin.MAPBOX_CAMERA_PLUGIN_ID
import com.mapbox.maps.plugin.MAPBOX_COMPASS_PLUGIN_ID
import com.mapbox.maps.plugin.MAPBOX_GESTURES_PLUGIN_ID
import com.mapbox.maps.plugin.MAPBOX_LOCATION_COMPONENT_PLUGIN_ID
import com.mapbox.maps.plugin.MAPBOX_SCALEBAR_PLUGIN_ID
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.mapbox.maps.viewannotation.ViewAnnotationManager

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), MapPluginProviderDelegate {

    private val mapboxMap = MapboxMap(this)
    private val gesturesManager = AndroidGesturesManager(context)
    private val cameraPlugin = CameraAnimationsPlugin(mapboxMap)
    private val gesturesPlugin = GesturesPlugin(mapboxMap, cameraPlugin, gesturesManager)
    /**
     * Only these five ids resolve, and getPlugin gives null for any other, such as the logo or
     * attribution plugin that the Maps SDK registers by default.
     */
    private val plugins: Map<String, Any> = mapOf(
        MAPBOX_CAMERA_PLUGIN_ID to cameraPlugin,
        MAPBOX_GESTURES_PLUGIN_ID to gesturesPlugin,
        MAPBOX_LOCATION_COMPONENT_PLUGIN_ID to LocationComponentPlugin(context),
        MAPBOX_COMPASS_PLUGIN_ID to CompassPlugin(),
        MAPBOX_SCALEBAR_PLUGIN_ID to ScaleBarPlugin()
    )

    val viewAnnotationManager = ViewAnnotationManager(this, mapboxMap)

    init {
        mapboxMap.cameraAnimationsPlugin = cameraPlugin
        showStyleBackground("")
        // Only single taps, long presses and one-finger drags reach the gestures plugin here;
        // pinch, rotate, double-tap and quick-scale zoom do nothing, unlike the Maps SDK, where
        // they move the camera by default.
        gesturesManager.setStandardGestureListener(object : StandardGestureDetector.SimpleStandardOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                gesturesPlugin.dispatchMapClick(mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble())))
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                gesturesPlugin.dispatchMapLongClick(mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble())))
            }
        })
        gesturesManager.setMoveGestureListener(object : MoveGestureDetector.OnMoveGestureListener {
            override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
                gesturesPlugin.moveBegin(detector)
                return true
            }

            override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
                gesturesPlugin.move(detector, distanceX, distanceY)
                return true
            }

            override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
                gesturesPlugin.moveEnd(detector)
            }
        })
    }

    fun getMapboxMap(): MapboxMap = mapboxMap

    /** Paints the background in the style's base colour: dark for a night or dark style, light otherwise. */
    internal fun showStyleBackground(styleUri: String) = setBackgroundColor(
        if (styleUri.contains("night") || styleUri.contains("dark")) Color.rgb(36, 40, 48) else Color.rgb(232, 228, 220)
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T> getPlugin(id: String): T? = plugins[id] as T?

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gesturesManager.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewAnnotationManager.reposition()
    }
}
