// Stand-in for com.mapbox.navigation.ui.maps.location.NavigationLocationProvider (Mapbox Navigation SDK v2,
// not served): a location provider for the map's location component, fed by the app.
package com.mapbox.navigation.ui.maps.location

import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import java.util.concurrent.CopyOnWriteArraySet

class NavigationLocationProvider : LocationProvider {
    private val consumers = CopyOnWriteArraySet<LocationConsumer>()

    var lastLocation: Location? = null
        private set
    var lastKeyPoints: List<Location> = emptyList()
        private set

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        consumers += locationConsumer
        lastLocation?.let { deliver(locationConsumer, it) }
    }

    override fun unregisterLocationConsumer(locationConsumer: LocationConsumer) {
        consumers -= locationConsumer
    }

    fun changePosition(location: Location, keyPoints: List<Location> = emptyList()) {
        lastLocation = location
        lastKeyPoints = keyPoints
        consumers.forEach { deliver(it, location) }
    }

    private fun deliver(consumer: LocationConsumer, location: Location) {
        consumer.onLocationUpdated(Point.fromLngLat(location.longitude, location.latitude))
        if (location.hasBearing()) consumer.onBearingUpdated(location.bearing.toDouble())
    }
}
