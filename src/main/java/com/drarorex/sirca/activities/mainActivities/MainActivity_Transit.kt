package com.drarorex.sirca.activities.mainActivities

import com.mapbox.geojson.FeatureCollection
import com.drarorex.sirca.activities.MainActivityMapbox

/**
 * Clears any drawn GeoJSON and starts loading it in the background
 */
internal fun MainActivityMapbox.loadGeoJson() {
    // Old lines are cleared before loading so results are not drawn twice.
    removeGeoJson()
    LoadGeoJson(this).execute()
}

/**
 * Drawing of the parsed GeoJSON contents is currently disabled
 * @param featureCollection A collection of features from a Geojson file
 */
fun MainActivityMapbox.drawLines(featureCollection: FeatureCollection) {
}

fun MainActivityMapbox.removeGeoJson() {
}
