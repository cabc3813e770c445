/*
 * Requests recommended places for a search and merges the accepted ones into
 * recommendedSearchResultsList. getSearchRecommendations sends the request with
 * retrofitRecommendedCallback. RecommendationsResultCallback hands a successful reply to
 * handleRecommendationsResult. That method keeps a result only if it has an address and
 * coordinates, lies within the maximum search distance and is not already known.
 */
package com.drarorex.sirca.activities.mainActivities

import android.location.Location
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.pojo.RecommendedSearchResults
import com.drarorex.sirca.network.PivotApi
import com.drarorex.sirca.views.adapters.RecommendedResultAdapter
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import timber.log.Timber

private fun MainActivity.altGetSearchRecommendations(searchString: String, currentLocation: Location) {
    fun MainActivity.getSearchRecommendations(
        address: String?,
        currentLocation: Location
    ) {
        // Skip the request when the search is the wildcard button's url
        if (address != wildcardBtn!!.wildcard.url) {
            val pivotApi: PivotApi = PivotApi.getInstance()!!

            pivotApi.getRecommendations(currentLocation, address, object : Callback<RecommendedSearchResults> {
                override fun success(addressResults: RecommendedSearchResults?, response: Response?) {

                    val recyclerView = RecyclerView(baseContext)
                    val adapter = RecommendedResultAdapter(addressResults!!.getResults())
                    val mLayoutManager = LinearLayoutManager(applicationContext)
                    mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    recyclerView.layoutManager = mLayoutManager
                    recyclerView.itemAnimator = DefaultItemAnimator()
                    recyclerView.adapter = adapter

                }

                override fun failure(error: RetrofitError?) {
                    Timber.d("Could not get Recommended Search Results: ${error!!.localizedMessage}")
                }
            })
        }
    }
}

/**
 * Asks for places recommended for the search; retrofitRecommendedCallback keeps them for the head of
 * the next result list.
 */
fun MainActivity.getSearchRecommendations(searchString: String, currentLocation: Location) {
    // Skip the request when the search is the wildcard button's url
    if (searchString != wildcardBtn?.wildcard?.url) {
        // The search string is passed as the address argument of getRecommendations; the !! throws
        // if getInstance returns null.
        PivotApi.getInstance()!!.getRecommendations(currentLocation, searchString, retrofitRecommendedCallback)
    }
}

/**
 * An empty result list leaves recommendedSearchResultsList unchanged.
 */
fun MainActivity.handleRecommendationsResult(recs: RecommendedSearchResults) {
    if (recs.getResults().isNotEmpty()) {
        for (result in recs.getResults()) {
            // Skips a null or empty address, the placeholder text in any letter case, and a
            // missing lat or lon, which would make the !! conversions below throw.
            if (result.address?.isNotEmpty() != true
                || result.address?.lowercase() == "no address specified"
                || result.lat == null
                || result.lon == null
            ) {
                // It doesn't have a usable address or coordinates
                continue
            }
            // if there are results, handle them the same way as any other search
            val destination = Destination(
                result.name, //dest title
                "${result.address} ${result.city}, ${result.state}", //dest subtitle
                result.lat?.toDouble()!!,
                result.lon?.toDouble()!!,
                "recommended",
                currentLocation!!
            )
            // Only distances greater than the limit are dropped, so a place exactly at the limit
            // is kept.
            if (destination.distanceAway > MainActivity.MAX_SEARCH_RESULT_DISTANCE_AWAY) {
                continue
            }
            // A place already held by destinationManager or already queued, as judged by
            // containsDest and contains, is not added again.
            if (!destinationManager.containsDest(destination) && !recommendedSearchResultsList.contains(
                    destination
                )
            ) {
                // Inserting at index 0 puts recommendations ahead of earlier entries in reverse
                // reply order: accepted A then B gives B, A, then the old items.
                recommendedSearchResultsList.add(0, destination)
            }
        }
    }
}
