// Stand-in for com.mapbox.common.Cancelable (Mapbox common SDK, not served).
package com.mapbox.common

fun interface Cancelable {
    fun cancel()
}
