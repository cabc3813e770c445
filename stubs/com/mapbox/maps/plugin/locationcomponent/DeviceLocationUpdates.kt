// Part of the Mapbox stand-ins (Maps SDK v10 default location provider, Navigation SDK trip session): the
// device's positions from Android's LocationManager, GPS and network providers, delivered on the main
// looper. It starts only once a location permission is granted; start() may be called again later.
package com.mapbox.maps.plugin.locationcomponent

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

internal class DeviceLocationUpdates(context: Context, private val onLocation: (Location) -> Unit) {
    private val appContext = context.applicationContext
    private val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listener = LocationListener { onLocation(it) }
    var started = false
        private set

    fun start() {
        if (started || !permitted()) return
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { it in locationManager.allProviders }
        try {
            providers.forEach { locationManager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper()) }
        } catch (e: SecurityException) {
            return
        }
        started = true
        providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let(onLocation)
    }

    fun stop() {
        if (!started) return
        locationManager.removeUpdates(listener)
        started = false
    }

    private fun permitted() = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { appContext.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
}
