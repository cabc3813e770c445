// Stand-in for com.mapbox.maps.plugin.scalebar.ScaleBarPlugin and the scalebar extension (Mapbox Maps SDK
// v10, not served): plain state, no scale bar is drawn.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.plugin.MAPBOX_SCALEBAR_PLUGIN_ID
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings

class ScaleBarPlugin internal constructor() {
    val settings = ScaleBarSettings()

    fun updateSettings(block: ScaleBarSettings.() -> Unit) = settings.block()
}

val MapPluginProviderDelegate.scalebar: ScaleBarPlugin
    get() = getPlugin<ScaleBarPlugin>(MAPBOX_SCALEBAR_PLUGIN_ID)!!
