// Stand-in for com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate (Mapbox Maps SDK v10, not
// served): what the plugin extension properties (gestures, location, camera...) look plugins up on.
package com.mapbox.maps.plugin.delegates

interface MapPluginProviderDelegate {
    fun <T> getPlugin(id: String): T?
}
