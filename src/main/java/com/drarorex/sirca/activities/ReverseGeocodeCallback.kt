/*
 * Handles the Retrofit result of a MapQuest reverse geocode for a given point. On success it
 * builds a Destination from the first result and adds it as a single annotation. Every exit path
 * ends by hiding MainActivity's indeterminate progress view.
 */
package com.drarorex.sirca.activities

import com.mapbox.geojson.Point
import com.drarorex.sirca.activities.mainActivities.mapbox.addSingleDestinationAnnotation
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.pojo.MapquestGeocodeResults

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

import timber.log.Timber

class ReverseGeocodeCallback(val point: Point, val mapbox: MainActivityMapbox): Callback<MapquestGeocodeResults> {
    override fun success(t: MapquestGeocodeResults?, response: Response?) {
        // A null body, null results or an empty list all give null here, and only the first result
        // is used.
        val first = t?.results?.firstOrNull()
        if (first == null) {
            Timber.e("Mapquest Reverse Geocode returned no results")
            (mapbox as MainActivity).hideIndeterminateProgressView()
            return
        }
        // Example: "1 Main St", "Springfield", "IL", "62701" gives "1 Main St Springfield, IL
        // 62701". A null field shows up as the text null.
        val address = "${first.address} ${first.city}, ${first.state} ${first.zip_code}"
        // The coordinates come from the point given to this callback, not from the geocode result.
        val destination = Destination("Selected Point", address, point.latitude(), point.longitude(), "selected_point")
        mapbox.addSingleDestinationAnnotation(destination)
        (mapbox as MainActivity).hideIndeterminateProgressView()
    }

    override fun failure(error: RetrofitError?) {
        Timber.e("Failed to Get Mapquest Reverse Geocode $error")
        (mapbox as MainActivity).hideIndeterminateProgressView()
    }

}
