package com.drarorex.sirca.activities

import com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings

/*
Settings update that hides the scale bar on the map
*/
internal object ScaleBarDisabler: (ScaleBarSettings) -> Unit {
    /**
     * Used as a scale bar settings block; only the enabled flag is changed.
     */
    override operator fun invoke(settings: ScaleBarSettings) {
        settings.enabled = false
    }
}
