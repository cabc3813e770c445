// Stand-in for com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin,
// OnIndicatorPositionChangedListener, createDefault2DPuck and the location extension (Mapbox Maps SDK v10,
// not served). While enabled it takes positions from its provider (by default the device's
// LocationManager) and tells the indicator listeners; the puck itself is not drawn.
package com.mapbox.maps.plugin.locationcomponent

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.MAPBOX_LOCATION_COMPONENT_PLUGIN_ID
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import java.util.concurrent.CopyOnWriteArraySet

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

class LocationComponentPlugin internal constructor(private val context: Context) : LocationConsumer {
    private val indicatorListeners = CopyOnWriteArraySet<OnIndicatorPositionChangedListener>()
    private var provider: LocationProvider? = null
    private var registered = false

    var enabled: Boolean = false
        set(value) {
            field = value
            updateRegistration()
        }

    var locationPuck: LocationPuck = LocationPuck2D()

    fun setLocationProvider(locationProvider: LocationProvider) {
        if (registered) provider?.unregisterLocationConsumer(this)
        registered = false
        provider = locationProvider
        updateRegistration()
    }

    fun getLocationProvider(): LocationProvider? = provider

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        indicatorListeners += listener
        // The default provider could not start before the location permission was granted: try again.
        if (registered) (provider as? DefaultLocationProvider)?.updates?.start()
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        indicatorListeners -= listener
    }

    override fun onLocationUpdated(location: Point) {
        // Positions go straight to the listeners, while Mapbox's plugin reports the puck's
        // animated position frame by frame as it moves toward each new location.
        if (enabled) indicatorListeners.forEach { it.onIndicatorPositionChanged(location) }
    }

    /**
     * Bearings are dropped here, unlike Mapbox's plugin, which rotates the puck with them and
     * reports them to bearing listeners; this stub has no bearing listener at all.
     */
    override fun onBearingUpdated(bearing: Double) {
    }

    private fun updateRegistration() {
        val current = provider ?: DefaultLocationProvider(context).also { provider = it }
        if (enabled && !registered) current.registerLocationConsumer(this)
        if (!enabled && registered) current.unregisterLocationConsumer(this)
        registered = enabled
    }

    private class DefaultLocationProvider(context: Context) : LocationProvider {
        private val consumers = CopyOnWriteArraySet<LocationConsumer>()
        val updates = DeviceLocationUpdates(context) { location ->
            consumers.forEach { consumer ->
                consumer.onLocationUpdated(Point.fromLngLat(location.longitude, location.latitude))
                if (location.hasBearing()) consumer.onBearingUpdated(location.bearing.toDouble())
            }
        }

        override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
            consumers += locationConsumer
            updates.start()
        }

        override fun unregisterLocationConsumer(locationConsumer: LocationConsumer) {
            consumers -= locationConsumer
            if (consumers.isEmpty()) updates.stop()
        }
    }
}

/** A puck of plain drawables: a blue dot on top, and another one as the bearing image when asked for. */
fun LocationComponentPlugin.createDefault2DPuck(context: Context, withBearing: Boolean = false): LocationPuck2D {
    val density = context.resources.displayMetrics.density
    fun dot() = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.rgb(66, 133, 244))
        setStroke((2 * density).toInt(), Color.WHITE)
        setSize((18 * density).toInt(), (18 * density).toInt())
    }
    return LocationPuck2D(topImage = dot(), bearingImage = if (withBearing) dot() else null)
}

val MapPluginProviderDelegate.location: LocationComponentPlugin
    get() = getPlugin<LocationComponentPlugin>(MAPBOX_LOCATION_COMPONENT_PLUGIN_ID)!!
