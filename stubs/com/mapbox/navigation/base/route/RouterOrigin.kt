// Stand-in for com.mapbox.navigation.base.route.RouterOrigin (Mapbox Navigation SDK v2, not served).
package com.mapbox.navigation.base.route

/**
 * Only Custom exists in this stub; the SDK's RouterOrigin also has Offboard and Onboard.
 */
sealed class RouterOrigin {
    class Custom(val obj: Any? = null) : RouterOrigin()
}
