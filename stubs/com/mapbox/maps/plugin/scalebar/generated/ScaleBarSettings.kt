// Stand-in for com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings (Mapbox Maps SDK v10, not served).
package com.mapbox.maps.plugin.scalebar.generated

class ScaleBarSettings {
    var enabled: Boolean = true
}
