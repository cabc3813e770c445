// Stand-in for com.mapbox.navigation.core.LegIndexUpdatedCallback (Mapbox Navigation SDK v2, not served).
package com.mapbox.navigation.core

fun interface LegIndexUpdatedCallback {
    fun onLegIndexUpdatedCallback(updated: Boolean)
}
