// Stand-in for com.mapbox.navigation.base.options.NavigationOptions (Mapbox Navigation SDK v2, not served).
package com.mapbox.navigation.base.options

import android.content.Context

class NavigationOptions private constructor(val applicationContext: Context, val accessToken: String?) {
    class Builder(context: Context) {
        private val applicationContext = context.applicationContext
        private var accessToken: String? = null

        fun accessToken(accessToken: String?) = apply { this.accessToken = accessToken }
        fun build() = NavigationOptions(applicationContext, accessToken)
    }
}
