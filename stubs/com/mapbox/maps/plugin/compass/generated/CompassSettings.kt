// Stand-in for com.mapbox.maps.plugin.compass.generated.CompassSettings (Mapbox Maps SDK v10, not served).
package com.mapbox.maps.plugin.compass.generated

class CompassSettings {
    var enabled: Boolean = true
}
