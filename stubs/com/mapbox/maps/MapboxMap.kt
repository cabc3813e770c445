// Stand-in for com.mapbox.maps.MapboxMap (Mapbox Maps SDK v10, not served). It holds the camera, converts
// between coordinates and the MapView's pixels with a Web Mercator projection (pitch is not drawn, so it
// plays no part), loads styles and answers rendered-feature queries from the style's GeoJSON sources.
package com.mapbox.maps

import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.StyleContract
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

class MapboxMap internal constructor(private val mapView: MapView) {
    private var camera = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
    private val cameraChangeListeners = CopyOnWriteArrayList<() -> Unit>()
    private val pendingStyleCallbacks = ArrayList<Style.OnStyleLoaded>()
    internal lateinit var cameraAnimationsPlugin: CameraAnimationsPlugin
    internal var userAnimationInProgress = false

    /** The loaded style, or null before loadStyle has finished. */
    var style: Style? = null
        private set

    val cameraState: CameraState get() = camera

    fun setCamera(cameraOptions: CameraOptions) {
        camera = CameraState(
            cameraOptions.center ?: camera.center,
            cameraOptions.padding ?: camera.padding,
            (cameraOptions.zoom ?: camera.zoom).coerceIn(MIN_ZOOM, MAX_ZOOM),
            cameraOptions.bearing ?: camera.bearing,
            cameraOptions.pitch ?: camera.pitch
        )
        cameraChangeListeners.forEach { it() }
    }

    /** True while a gesture moves the map. */
    fun isUserAnimationInProgress(): Boolean = userAnimationInProgress

    /** Builds the style from its description (images, then sources, then layers) and reports it loaded. */
    fun loadStyle(styleExtension: StyleContract.StyleExtension, onStyleLoaded: Style.OnStyleLoaded? = null) {
        // Everything runs before loadStyle returns, so onStyleLoaded and any waiting getStyle
        // callbacks fire inside this call. In the Maps SDK, loading is asynchronous and the
        // callbacks come later.
        val loaded = Style(styleExtension.styleUri)
        styleExtension.images.forEach { it.bindTo(loaded) }
        styleExtension.sources.forEach { it.bindTo(loaded) }
        styleExtension.layers.forEach { it.bindTo(loaded) }
        style = loaded
        mapView.showStyleBackground(loaded.styleURI)
        onStyleLoaded?.onStyleLoaded(loaded)
        val waiting = pendingStyleCallbacks.toList()
        pendingStyleCallbacks.clear()
        waiting.forEach { it.onStyleLoaded(loaded) }
    }

    /** Calls back with the style now if it is loaded, otherwise once it is. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        style?.let { onStyleLoaded.onStyleLoaded(it) } ?: pendingStyleCallbacks.add(onStyleLoaded)
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val worldSize = worldSize(camera.zoom)
        val (x, y) = project(coordinate, worldSize)
        val (cx, cy) = project(camera.center, worldSize)
        val (ax, ay) = anchor(camera.padding)
        val angle = -Math.toRadians(camera.bearing)
        val dx = x - cx
        val dy = y - cy
        return ScreenCoordinate(ax + dx * cos(angle) - dy * sin(angle), ay + dx * sin(angle) + dy * cos(angle))
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val worldSize = worldSize(camera.zoom)
        val (cx, cy) = project(camera.center, worldSize)
        val (ax, ay) = anchor(camera.padding)
        val angle = Math.toRadians(camera.bearing)
        val dx = pixel.x - ax
        val dy = pixel.y - ay
        return unproject(cx + dx * cos(angle) - dy * sin(angle), cy + dx * sin(angle) + dy * cos(angle), worldSize)
    }

    /** A north-up camera that shows all the coordinates inside the view less the padding. */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets): CameraOptions {
        if (coordinates.isEmpty()) return CameraOptions.Builder().build()
        val base = worldSize(0.0)
        val projected = coordinates.map { project(it, base) }
        val minX = projected.minOf { it.first }
        val maxX = projected.maxOf { it.first }
        val minY = projected.minOf { it.second }
        val maxY = projected.maxOf { it.second }
        val width = mapView.width - padding.left - padding.right
        val height = mapView.height - padding.top - padding.bottom
        val zoom = when {
            width <= 0 || height <= 0 -> camera.zoom
            maxX - minX <= 0 && maxY - minY <= 0 -> MAX_ZOOM
            else -> log2(min(width / max(maxX - minX, 1e-9), height / max(maxY - minY, 1e-9)))
        }.coerceIn(MIN_ZOOM, MAX_ZOOM)
        return CameraOptions.Builder()
            .center(unproject((minX + maxX) / 2, (minY + maxY) / 2, base))
            .padding(padding)
            .zoom(zoom)
            .bearing(0.0)
            .pitch(0.0)
            .build()
    }

    /**
     * Features of the GeoJSON sources behind the given layers whose point lies within a touch radius of
     * the queried pixel, top layer first.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryFeaturesCallback
    ): Cancelable {
        // The callback always runs before this method returns, and the returned Cancelable does
        // nothing. In the Maps SDK the query is asynchronous and tests rendered geometry. Here
        // only Point features of GeoJSON sources count, each hit when its pixel lies within 24 dp
        // of the target.
        val loaded = style
        if (loaded == null) {
            callback.run(ExpectedFactory.createError("Style is not loaded"))
            return Cancelable { }
        }
        val target = geometry.screenCoordinate
        val radius = TOUCH_RADIUS_DP * mapView.resources.displayMetrics.density
        val layerIds = loaded.styleLayerIds.reversed().filter { options.layerIds?.contains(it) ?: true }
        val hits = layerIds.flatMap { layerId ->
            val source = loaded.getSource(loaded.getLayer(layerId)!!.sourceId) as? GeoJsonSource
            source?.data?.features().orEmpty().reversed().filter { feature ->
                val point = feature.geometry() as? Point
                point != null && pixelForCoordinate(point).let { hypot(it.x - target.x, it.y - target.y) <= radius }
            }.map { QueriedFeature(it, source!!.sourceId) }
        }
        callback.run(ExpectedFactory.createValue(hits))
        return Cancelable { }
    }

    internal fun addCameraChangeListener(listener: () -> Unit) {
        cameraChangeListeners += listener
    }

    private fun worldSize(zoom: Double) = TILE_SIZE * mapView.resources.displayMetrics.density * 2.0.pow(zoom)

    private fun anchor(padding: EdgeInsets) = Pair(
        padding.left + (mapView.width - padding.left - padding.right) / 2,
        padding.top + (mapView.height - padding.top - padding.bottom) / 2
    )

    private fun project(point: Point, worldSize: Double): Pair<Double, Double> {
        val sinLat = sin(Math.toRadians(point.latitude().coerceIn(-MAX_LATITUDE, MAX_LATITUDE)))
        return Pair(
            (point.longitude() + 180) / 360 * worldSize,
            (0.5 - ln((1 + sinLat) / (1 - sinLat)) / (4 * PI)) * worldSize
        )
    }

    private fun unproject(x: Double, y: Double, worldSize: Double): Point {
        val n = PI * (1 - 2 * y / worldSize)
        return Point.fromLngLat(x / worldSize * 360 - 180, Math.toDegrees(atan((exp(n) - exp(-n)) / 2)))
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
        const val MAX_LATITUDE = 85.051128779806
        const val TOUCH_RADIUS_DP = 24
    }
}
