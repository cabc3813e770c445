// Stand-in for com.mapbox.maps.viewannotation.ViewAnnotationManager, ViewAnnotationUpdateMode and
// viewAnnotationOptions { } (Mapbox Maps SDK v10, not served). Annotation views are children of the
// MapView, kept with their options and moved to their point whenever the camera changes.
package com.mapbox.maps.viewannotation

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions

enum class ViewAnnotationUpdateMode {
    MAP_SYNCHRONIZED
}

fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()

class ViewAnnotationManager internal constructor(private val mapView: MapView, private val mapboxMap: MapboxMap) {
    private val annotations = LinkedHashMap<View, ViewAnnotationOptions>()
    private var updateMode = ViewAnnotationUpdateMode.MAP_SYNCHRONIZED

    init {
        mapboxMap.addCameraChangeListener { reposition() }
    }

    fun setViewAnnotationUpdateMode(mode: ViewAnnotationUpdateMode) {
        updateMode = mode
    }

    /**
     * Inflates the layout into the map and calls back with the view. The stand-in inflates on the calling
     * thread, so the callback has run when this returns; the async inflater is not needed for that.
     */
    fun addViewAnnotation(
        @LayoutRes resId: Int,
        options: ViewAnnotationOptions,
        asyncInflater: AsyncLayoutInflater,
        asyncInflateCallback: (View) -> Unit
    ) {
        requireNotNull(options.geometry) { "View annotation options must have a geometry" }
        val view = LayoutInflater.from(mapView.context).inflate(resId, mapView, false)
        annotations[view] = options
        mapView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        place(view, options)
        asyncInflateCallback(view)
    }

    fun getViewAnnotationByFeatureId(featureId: String): View? =
        annotations.entries.firstOrNull { it.value.associatedFeatureId == featureId }?.key

    fun getViewAnnotationOptionsByView(view: View): ViewAnnotationOptions? = annotations[view]

    /** Merges the given options into the view's (null fields keep theirs); false if the view is unknown. */
    fun updateViewAnnotation(view: View, options: ViewAnnotationOptions): Boolean {
        val merged = annotations[view]?.mergedWith(options) ?: return false
        annotations[view] = merged
        place(view, merged)
        return true
    }

    fun removeViewAnnotation(view: View): Boolean {
        annotations.remove(view) ?: return false
        mapView.removeView(view)
        return true
    }

    internal fun reposition() = annotations.forEach { (view, options) -> place(view, options) }

    /** Centres the view on its point horizontally; the anchor side touches the point, offsetY lifts it. */
    private fun place(view: View, options: ViewAnnotationOptions) {
        val point = options.geometry as? Point ?: return
        val pixel = mapboxMap.pixelForCoordinate(point)
        val offset = (options.offsetY ?: 0).toFloat()
        view.translationX = pixel.x.toFloat() - view.width / 2f
        view.translationY = when (options.anchor) {
            ViewAnnotationAnchor.TOP -> pixel.y.toFloat() - offset
            ViewAnnotationAnchor.BOTTOM -> pixel.y.toFloat() - view.height - offset
            null -> pixel.y.toFloat() - view.height / 2f - offset
        }
    }
}
