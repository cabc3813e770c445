// Stand-in for com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer (Mapbox Navigation SDK v2, not
// served).
package com.mapbox.navigation.ui.base.util

fun interface MapboxNavigationConsumer<T> {
    fun accept(value: T)
}
