// Stand-in for com.mapbox.navigation.core.preview.RoutesPreviewObserver, RoutesPreviewUpdate and
// RoutesPreview (Mapbox Navigation SDK v2, not served).
package com.mapbox.navigation.core.preview

import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.core.routealternatives.AlternativeRouteMetadata

class RoutesPreview(
    val routesList: List<NavigationRoute>,
    val alternativesMetadata: List<AlternativeRouteMetadata>,
    val primaryRoute: NavigationRoute,
    val primaryRouteIndex: Int
)

/** reason is "PREVIEW_NEW" with a preview, or "PREVIEW_CLEAN_UP" without one. */
class RoutesPreviewUpdate(val reason: String, val routesPreview: RoutesPreview?)

fun interface RoutesPreviewObserver {
    fun routesPreviewUpdated(update: RoutesPreviewUpdate)
}
