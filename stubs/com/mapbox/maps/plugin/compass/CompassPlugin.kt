// Stand-in for com.mapbox.maps.plugin.compass.CompassPlugin and the compass extension (Mapbox Maps SDK
// v10, not served): plain state, no compass is drawn.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.plugin.MAPBOX_COMPASS_PLUGIN_ID
import com.mapbox.maps.plugin.compass.generated.CompassSettings
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class CompassPlugin internal constructor() {
    var visibility: Boolean = true
    val settings = CompassSettings()

    fun updateSettings(block: CompassSettings.() -> Unit) = settings.block()
}

val MapPluginProviderDelegate.compass: CompassPlugin
    get() = getPlugin<CompassPlugin>(MAPBOX_COMPASS_PLUGIN_ID)!!
