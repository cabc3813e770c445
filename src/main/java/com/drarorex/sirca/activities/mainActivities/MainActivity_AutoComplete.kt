/*
 * Extension functions on MainActivity that run the autocomplete search flow.
 * performAutoCompleteSearch records the term, opens a session through startAutocompleteSearch,
 * merges database matches from recents and favorites, then calls getAutocompleteSearch.
 * handleAutoCompleteSearchResults filters a SearchResults batch into autoCompleteSearchResultsList
 * under a lock on searchResultsMasterList and then rebuilds the master list. The functions share
 * MainActivity state: that list, the progress flags and a session token that is reused until
 * endAutocompleteSearch clears it.
 */
package com.drarorex.sirca.activities.mainActivities

import android.view.View
import android.widget.Toast
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.database.DatabaseHelper
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.pojo.SearchResults
import retrofit.client.Response
import timber.log.Timber

/**
 * Clears the previous results, then sorts each usable result into a priority position or a quality
 * bucket before sorting the whole list by distance.
 */
fun MainActivity.handleAutoCompleteSearchResults(searchResults: SearchResults, response: Response) {
    autoCompleteSearchResultsList.clear()

    if(!displayingSearchResults) setUiForAutoCompleteSearch()

    var searchItems = ArrayList<Destination>()
    var addressItems = ArrayList<Destination>()
    var placeItems = ArrayList<Destination>()
    var otherItems = ArrayList<Destination>()

    synchronized(searchResultsMasterList) {
        for (searchResult in searchResults.results) {
            var matchesSearchedCity: Boolean = false

            // Suggestions and results with a real address skip city matching. A bare coordinate
            // result is checked against the typed city. A result with neither is dropped.
            if (searchResult.source == "autocomplete_suggestion" ||
                (searchResult.address != null && searchResult.address!!.isNotEmpty() && searchResult.address!!.trim { it <= ' ' } != "null")) {
                matchesSearchedCity = false
            }
            else if(searchResult.latitude != null && searchResult.longitude != null) {
                // Relies on performAutoCompleteSearch having set the term. For "Austin, TX" the
                // parts are ["Austin,", "TX"]; the last part has two letters, so the name becomes
                // "austin" and is compared with the result's city, ignoring case.
                var searchTermList = mCurrentSearchTerm!!.split(" ".toRegex()).toTypedArray()
                if (searchTermList.size == 2 || searchTermList.size == 3) {
                    if (searchTermList.last().length == 2) {
                        val searchName =
                            if (searchTermList.size == 2) searchTermList[0] else searchTermList[0] + " " + searchTermList[1]
                        if (searchName.replace(
                                ",",
                                ""
                            ).lowercase() == searchResult.city?.lowercase()
                        ) matchesSearchedCity = true
                    }
                }
            }
            else {
                Timber.d("SEARCH RESULT VALUE SKIPPED: " + searchResult.name + " " + searchResult.city + " " + searchResult.state)
                continue
            }

            val dest = Destination(searchResult, currentLocation!!)
            val showLowQualityPlaces = arrayListOf("map_quest", "address", "search", "geo")

            // Drops a result that is beyond the distance limit unless its source or quality is in
            // the allowed list or it matches the searched city. Also drops any destination the
            // manager already holds.
            if((dest.distanceAway > MainActivity.MAX_SEARCH_RESULT_DISTANCE_AWAY && !showLowQualityPlaces.contains(searchResult.source) && !showLowQualityPlaces.contains(searchResult.quality) && !matchesSearchedCity) ||
                destinationManager.containsDest(dest)) Timber.d("SEARCH RESULT VALUE SKIPPED: " + searchResult.name + " " + searchResult.city + " " + searchResult.state)
            else {
                if (searchResult.source == "autocomplete_suggestion") {
                    when (searchResult.quality) {
                        "place" -> {
                            dest.searchResult!!.source = "foursquare"
                            placeItems.add(dest)
                        }
                        "search" -> {
                            searchItems.add(dest)
                        }
                        "address" -> {
                            // An address in the user's current city goes to the front of its
                            // bucket.
                            if(currentCityState == searchResult.city + " " + searchResult.state) addressItems.add(0, dest)
                            else addressItems.add(dest)
                        }
                        else -> otherItems.add(dest)
                    }
                } else if (matchesSearchedCity)
                    autoCompleteSearchResultsList.add(0, dest)
                else
                    autoCompleteSearchResultsList.add(dest)
            }

        }

        // Buckets are appended in this order, after the results already placed directly.
        autoCompleteSearchResultsList.addAll(otherItems)
        autoCompleteSearchResultsList.addAll(addressItems)
        autoCompleteSearchResultsList.addAll(searchItems)
        autoCompleteSearchResultsList.addAll(placeItems)


        if (autoCompleteSearchResultsList.size > 1)
            // sortWith is stable, so results at equal distances keep the bucket and
            // front-insertion order built above.
            autoCompleteSearchResultsList.sortWith(Comparator { lhs, rhs ->
                compareValues(
                    lhs.distanceAway,
                    rhs.distanceAway
                )
            })
        // A null or false flag marks the results for resizing. True leaves the existing value
        // unchanged.
        if(searchResults.map_box_contains_results != null)
        {
            if(searchResults.map_box_contains_results == false)
                searchResultsRequireResize = true
        }
        else
            searchResultsRequireResize = true

        updateMasterSearchResultsList()
    }

}

fun MainActivity.handleAutoCompleteSearchFailure() {
    // Removes entries with quality "search" whether or not a search is running. Every entry must
    // carry a searchResult, or this throws.
    autoCompleteSearchResultsList.removeAll { it.searchResult!!.quality == "search"};

    // The UI is restored only while an autocomplete session is open.
    if(!autoCompleteSearchInProgress) return

    binding.mainProgressBar.visibility = View.GONE

    binding.searchBoxLayout!!.searchResultsContainer.visibility = View.VISIBLE
    searchResultsAdapter!!.notifyDataSetChanged()
}

fun MainActivity.setUiForAutoCompleteSearch() {
    displayingSearchResults = true
    binding.searchBoxLayout!!.searchNavMenu.visibility = View.GONE
    binding.searchBoxLayout!!.searchResultsContainer.visibility = View.VISIBLE
}

fun MainActivity.performAutoCompleteSearch(search: String) {
    // A distance can only be computed from a known location, so the search needs one.
    if(searchInProgress) return
    if(currentLocation == null) {
        Toast.makeText(this, getString(R.string.no_results_yet), Toast.LENGTH_SHORT).show();
        return
    }
    startAutocompleteSearch()

    mCurrentSearchTerm = search
    mCurrentSearchMode = "normal"

    // "0" is passed as the destination id when no final destination is set.
    val destId =
        if(destinationManager.isFinalDestSet()) destinationManager.getFinalDest()!!.destinationObject!!.databaseHash()
        else "0"

    autoCompleteFromDBList = DatabaseHelper.autocompleteSearchRecentsAndFavorites(this@performAutoCompleteSearch, search, destId)
    updateMasterSearchResultsList()

    // Local matches open the results panel before any remote response arrives.
    if(autoCompleteFromDBList.size > 0)
        setUiForAutoCompleteSearch()

    getAutocompleteSearch(search)
}

fun MainActivity.startAutocompleteSearch() {
    autoCompleteSearchResultsList.clear()
    autoCompleteSearchInProgress = true

    // Only create a session token if one is not already set; endAutocompleteSearch clears it
    if(autocompleteSessionToken == null) {
        // A pool of 62 letters and digits, sampled with replacement to build the token.
        val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        autocompleteSessionToken = (1..MainActivity.AUTOCOMPLETE_SESSION_TOKEN_LEN)
            .map { charPool.random() }
            .joinToString("")
    }
}

/**
 * Clearing the token makes the next startAutocompleteSearch generate a new one.
 */
fun MainActivity.endAutocompleteSearch() {
    autoCompleteSearchInProgress = false
    autocompleteSessionToken = null
}
