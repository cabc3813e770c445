// Stand-in for com.mapbox.navigator.MapboxNavigationNative (Mapbox navigation native library, not served).
// The native navigator is replaced by the Kotlin engine in com.mapbox.navigation.core, so this only
// remembers the application context it was initialized with.
package com.mapbox.navigator

import android.content.Context

object MapboxNavigationNative {
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
