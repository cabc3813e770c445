package com.drarorex.sirca.activities

import com.mapbox.maps.plugin.compass.generated.CompassSettings

/*
Basic compass wrapper to turn off compass viewing on the map
*/
internal object CompassDisabler: (CompassSettings) -> Unit {
    /**
     * Used as a compass settings block; only the enabled flag is changed.
     */
    override operator fun invoke(settings: CompassSettings) {
        settings.enabled = false
    }
}
