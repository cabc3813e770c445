// Stand-in for com.mapbox.maps.plugin.locationcomponent.LocationProvider and LocationConsumer (Mapbox Maps
// SDK v10, not served): a source of puck positions and the one it feeds.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point

interface LocationConsumer {
    fun onLocationUpdated(location: Point)
    fun onBearingUpdated(bearing: Double)
}

interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)
    fun unregisterLocationConsumer(locationConsumer: LocationConsumer)
}
