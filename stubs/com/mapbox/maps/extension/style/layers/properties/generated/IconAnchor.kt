// Stand-in for com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor (Mapbox Maps SDK
// v10, not served).
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor(val value: String) {
    BOTTOM("bottom")
}
