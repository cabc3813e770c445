// Stand-in for com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource, ViewportData
// and ViewportDataSourceUpdateObserver (Mapbox Navigation SDK v2, not served). Following looks at the last
// location from close up in its direction of travel; overview fits what is left of the route.
package com.mapbox.navigation.ui.maps.camera.data

import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.RouteGeometry
import com.mapbox.navigation.base.trip.model.RouteProgress
import java.util.concurrent.CopyOnWriteArraySet

class ViewportData(val cameraForFollowing: CameraOptions, val cameraForOverview: CameraOptions)

fun interface ViewportDataSourceUpdateObserver {
    fun viewportDataSourceUpdated(viewportData: ViewportData)
}

class MapboxNavigationViewportDataSource(private val mapboxMap: MapboxMap) {
    private val observers = CopyOnWriteArraySet<ViewportDataSourceUpdateObserver>()
    private var routePoints: List<Point> = emptyList()
    private var distanceTraveled = 0.0
    private var location: Location? = null
    private var viewportData = ViewportData(CameraOptions.Builder().build(), CameraOptions.Builder().build())

    var overviewPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    var followingPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    fun onRouteChanged(route: NavigationRoute) {
        routePoints = RouteGeometry.routePoints(route)
        distanceTraveled = 0.0
    }

    fun onRouteProgressChanged(routeProgress: RouteProgress) {
        distanceTraveled = routeProgress.distanceTraveled.toDouble()
    }

    fun onLocationChanged(location: Location) {
        this.location = location
    }

    fun clearRouteData() {
        routePoints = emptyList()
        distanceTraveled = 0.0
    }

    fun getViewportData() = viewportData

    /** Works out the following and overview cameras from what it was given and tells the observers. */
    fun evaluate() {
        val here = location?.let { Point.fromLngLat(it.longitude, it.latitude) }
        val following = CameraOptions.Builder().padding(followingPadding).zoom(FOLLOWING_ZOOM).pitch(FOLLOWING_PITCH)
        here?.let { following.center(it) }
        location?.takeIf { it.hasBearing() }?.let { following.bearing(it.bearing.toDouble()) }
        val remaining = if (routePoints.size < 2) routePoints else RouteGeometry.slice(routePoints, distanceTraveled)
        val overviewPoints = listOfNotNull(here) + remaining
        val overview = if (overviewPoints.isEmpty()) CameraOptions.Builder().padding(overviewPadding).build()
        else mapboxMap.cameraForCoordinates(overviewPoints, overviewPadding)
        viewportData = ViewportData(following.build(), overview)
        observers.forEach { it.viewportDataSourceUpdated(viewportData) }
    }

    fun registerUpdateObserver(observer: ViewportDataSourceUpdateObserver) {
        observers += observer
        observer.viewportDataSourceUpdated(viewportData)
    }

    fun unregisterUpdateObserver(observer: ViewportDataSourceUpdateObserver) {
        observers -= observer
    }

    private companion object {
        const val FOLLOWING_ZOOM = 16.5
        const val FOLLOWING_PITCH = 45.0
    }
}
