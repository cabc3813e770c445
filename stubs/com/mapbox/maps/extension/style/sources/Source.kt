// Stand-in for com.mapbox.maps.extension.style.sources.Source and getSourceAs (Mapbox Maps SDK v10, not
// served).
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.StyleContract

abstract class Source(val sourceId: String) : StyleContract.StyleSourceExtension {
    override fun bindTo(style: Style) = style.addSource(this)
}

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
