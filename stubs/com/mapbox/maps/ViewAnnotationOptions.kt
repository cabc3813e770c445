// Stand-in for com.mapbox.maps.ViewAnnotationOptions (Mapbox Maps SDK v10, not served).
package com.mapbox.maps

import com.mapbox.geojson.Geometry

/** Placement of a view annotation; null fields are left as they were when updating. */
class ViewAnnotationOptions private constructor(
    val geometry: Geometry?,
    val associatedFeatureId: String?,
    val anchor: ViewAnnotationAnchor?,
    val allowOverlap: Boolean?,
    val offsetY: Int?
) {
    internal fun mergedWith(update: ViewAnnotationOptions) = ViewAnnotationOptions(
        update.geometry ?: geometry,
        update.associatedFeatureId ?: associatedFeatureId,
        update.anchor ?: anchor,
        update.allowOverlap ?: allowOverlap,
        update.offsetY ?: offsetY
    )

    /**
     * Mapbox's builder also sets width, height, offsetX, visible and selected; this one has only
     * these five fields, so such calls will not compile.
     */
    class Builder {
        private var geometry: Geometry? = null
        private var associatedFeatureId: String? = null
        private var anchor: ViewAnnotationAnchor? = null
        private var allowOverlap: Boolean? = null
        private var offsetY: Int? = null

        fun geometry(geometry: Geometry?) = apply { this.geometry = geometry }
        fun associatedFeatureId(id: String?) = apply { associatedFeatureId = id }
        fun anchor(anchor: ViewAnnotationAnchor?) = apply { this.anchor = anchor }
        fun allowOverlap(allowOverlap: Boolean?) = apply { this.allowOverlap = allowOverlap }
        fun offsetY(offsetY: Int?) = apply { this.offsetY = offsetY }
        fun build() = ViewAnnotationOptions(geometry, associatedFeatureId, anchor, allowOverlap, offsetY)
    }
}
