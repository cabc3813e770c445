// Stand-in for com.mapbox.maps.ViewAnnotationAnchor (Mapbox Maps SDK v10, not served).
package com.mapbox.maps

enum class ViewAnnotationAnchor {
    TOP,
    BOTTOM
}
