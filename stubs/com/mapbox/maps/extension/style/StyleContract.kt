// Stand-in for com.mapbox.maps.extension.style.StyleContract (Mapbox Maps SDK v10, not served): the parts
// of a style description that bind themselves to a loaded Style.
package com.mapbox.maps.extension.style

import com.mapbox.maps.Style

interface StyleContract {
    fun interface StyleImageExtension {
        fun bindTo(style: Style)
    }

    fun interface StyleSourceExtension {
        fun bindTo(style: Style)
    }

    fun interface StyleLayerExtension {
        fun bindTo(style: Style)
    }

    interface StyleExtension {
        val styleUri: String
        val images: List<StyleImageExtension>
        val sources: List<StyleSourceExtension>
        val layers: List<StyleLayerExtension>
    }
}
