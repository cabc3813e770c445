/*
 * Runs the search part of the main screen: opening and closing the search menu, sending search and
 * autocomplete requests, and merging the results into the list and map. A request picks one of
 * three scopes. It searches along the route once a final destination is set, otherwise inside the
 * visible map bounds in map view, otherwise within a radius around the current location. Results
 * build up in searchResultsMasterList under a lock, sorted by distance and, for normal searches,
 * by name similarity. The adapter is told of each change. Menu open and close are stepped by
 * CountDownTimers, and majorScreenTransitionInProgress stays true until each finishes.
 */
package com.drarorex.sirca.activities.mainActivities

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.activities.MainActivity.CurrentSettings
import com.drarorex.sirca.activities.MainActivityMapbox
import com.drarorex.sirca.activities.mainActivities.mapbox.addDestinationAnnotations
import com.drarorex.sirca.activities.mainActivities.mapbox.clearAllDestinationAnnotations
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.MergableDestinationArrayList
import com.drarorex.sirca.models.pojo.SearchResults
import com.drarorex.sirca.network.PivotApi
import com.drarorex.sirca.utils.AnalyticUtils
import com.drarorex.sirca.utils.MapUtils
import com.drarorex.sirca.utils.ViewUtils
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import timber.log.Timber
import java.util.Locale
import kotlin.math.abs

/**
 * Readies the screen before results arrive: it shows the spinner, empties the master list and its
 * annotations, and drops focus from the search box. It then switches to the results layout. A
 * REFINEMENT search keeps the current list or map results mode; every other type copies inMapView
 * into searchResultsInMapView first, so transformSearchMenuToResultsList picks the matching
 * layout.
 */
fun MainActivity.setupUiForSearch(searchType: MainActivity.SearchType) {
    binding.mainProgressBar.visibility = View.VISIBLE
    clearNonRouteBasedSearchResultsAndAnnotations()
    searchResultsAdapter!!.notifyDataSetChanged()
    binding.searchBoxLayout.etSearchBox.clearFocus()
    if (searchType != MainActivity.SearchType.REFINEMENT) searchResultsInMapView = inMapView
    transformSearchMenuToResultsList()
}

/**
 * Rebuilds the master list from the two autocomplete sources, with database entries placed ahead
 * of network autocomplete entries.
 */
fun MainActivity.updateMasterSearchResultsList() {
    // Built in a MergableDestinationArrayList, so that type's own addAll decides how entries from
    // the two sources combine before they are copied over.
    val totalSearchResultsMasterList =
        MergableDestinationArrayList()
            .apply {
                addAll(autoCompleteFromDBList)
                addAll(autoCompleteSearchResultsList)
            }
    // Clearing and refilling the same list object keeps the adapter bound to it; the adapter is
    // notified once, after the refill.
    searchResultsMasterList.clear()
    searchResultsMasterList.addAll(0, totalSearchResultsMasterList)
    searchResultsAdapter!!.notifyDataSetChanged()
}

/**
 * Shared reset used before every new result set. It removes destination annotations from the map
 * and empties the master list, then notifies the adapter so the list never shows rows whose
 * markers are gone.
 */
fun MainActivity.clearNonRouteBasedSearchResultsAndAnnotations() {
    Timber.d("Clearing all non route based search results and annotations")
    clearAllDestinationAnnotations()
    searchResultsMasterList.clear()
    searchResultsAdapter!!.notifyDataSetChanged()
}

/**
 * Swaps the search menu for the results view and sets displayingSearchResults. closeSearchMenu
 * reads that flag to know it must undo this layout.
 */
fun MainActivity.transformSearchMenuToResultsList() {
    displayingSearchResults = true
    binding.searchBoxLayout.searchNavMenu.visibility = View.GONE
    ViewUtils.fadeoutView(binding.searchBoxLayout.quickSearchBarLayout.quickSearchBar)
    ViewUtils.fadeInView(binding.searchBoxLayout.searchResultToggleContainer)
    // The toggle's child 0 and child 2 are the two mode buttons: the active one gets alpha 1 and
    // the inactive one 0.35. In map mode the bottom list section is hidden and the map slides back
    // to translationY 0.
    if (searchResultsInMapView) {
        binding.searchBoxLayout.searchBoxBottomSection.visibility = View.GONE
        binding.btnSearchThisArea.visibility = View.GONE
        binding.mapViewLayout.mainMapViewContainer.animate().translationY(0f)
        binding.searchBoxLayout.toggleContainer.getChildAt(0).alpha = 0.35f
        binding.searchBoxLayout.toggleContainer.getChildAt(2).alpha = 1f
    } else {
        binding.btnSearchThisArea.visibility = View.GONE
        binding.searchBoxLayout.toggleContainer.getChildAt(0).alpha = 1f
        binding.searchBoxLayout.toggleContainer.getChildAt(2).alpha = 0.35f
    }
}

/*
    Perform search in here only. No search handling in here. handling
    the search result is handleSearchResult
 */
fun MainActivity.performSearch(
    searchString: String?,
    quickSearch: Boolean,
    type: MainActivity.SearchType
) {
    // Without a location fix no distance or radius can be computed, so the search is refused with
    // a toast before any UI changes.
    if (currentLocation == null) {
        Toast.makeText(this, getString(R.string.no_results_yet), Toast.LENGTH_SHORT).show()
        return
    }
    binding.mainProgressBar.visibility = View.VISIBLE
    if (type == MainActivity.SearchType.NORMAL) binding.searchBoxLayout.emptyListItem.text =
        getString(R.string.searching)
    // The UI reset is posted to the main looper, so view changes run on the UI thread whichever
    // thread calls this.
    Handler(Looper.getMainLooper()).post { setupUiForSearch(type) }
    // The request is issued from a worker thread. The state fields are set before the call so that
    // the result handler can read mCurrentSearchTerm and mCurrentSearchMode when the response
    // comes back.
    object : Thread() {
        override fun run() {
            searchResultsRequireResize = false
            // handleSearchResult and handleSearchFailure ignore responses unless this is true;
            // closeSearchMenu clears it, so late responses after closing are dropped.
            searchInProgress = true
            mCurrentSearchTerm = searchString
            // The mode string is later compared against "normal" and "quick" to decide result
            // ordering and which request "search this area" repeats.
            mCurrentSearchMode = if (quickSearch) "quick" else "normal"
            if (quickSearch) getSearchQuick(searchString) else getSearch(searchString)
            // Any running autocomplete is stopped once the full search has been issued.
            endAutocompleteSearch()
        }
    }.start()
}

/**
 * Starts a category (quick) search. It clears pending autocomplete results and swaps the box icon
 * to a back arrow. If the menu is closed, it opens it first and runs the search as the open
 * animation's end action.
 */
fun MainActivity.performSearchQuick(category: String, type: MainActivity.SearchType) {
    if (currentLocation == null) {
        Toast.makeText(this, getString(R.string.no_results_yet), Toast.LENGTH_SHORT).show()
        return
    }
    // Keeps the keyboard from popping up when the menu finishes opening for a category search.
    focusEtSearchBoxAfterOpen = false
    // The box text is about to be replaced programmatically by the callers, and this flag marks
    // that the next text change is not user typing.
    ignoreNexTextChange = true
    autoCompleteSearchResultsList.clear()
    endAutocompleteSearch()
    binding.searchBoxLayout.etSearchBox.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        R.drawable.ic_back_arrow_gray,
        0
    )
    // Passing a non-null end action makes openSearchMenu treat the opening as a quick search,
    // which hides the nav menu and skips resizing the bottom section in map view.
    if (searchMenuOpen) performSearch(category, true, type) else openSearchMenu(Runnable {
        performSearch(category, true, type)
    })
}

/*
    Handle search result. Search is triggered in performSearch;
    failures are handled in handleSearchFailure
 */
fun MainActivity.handleSearchResult(searchResults: SearchResults) {
    // Responses that arrive after the menu closed, or outside a search, are ignored.
    if (!searchInProgress) return
    binding.mainProgressBar.visibility = View.GONE
    binding.searchBoxLayout.searchResultsContainer.visibility = View.VISIBLE
    binding.searchBoxLayout.emptyListItem.text = getString(R.string.searching)
    clearNonRouteBasedSearchResultsAndAnnotations()
    // The lock on the master list is shared with handleSearchFailure, so the merge and sort happen
    // as one unit.
    synchronized(searchResultsMasterList) {
        // Pending autocomplete entries go in first, after those without a name are dropped.
        autoCompleteSearchResultsList.removeAll { it.name == null }
        searchResultsMasterList.addAll(autoCompleteSearchResultsList)
        autoCompleteSearchResultsList.clear()
        val searchResultsQuickList = ArrayList<Destination>()
        // Each result either goes into the master list at its distance position or, when filtered
        // out in normal mode, into a side list that is appended later.
        for (value in searchResults.results) {
            var weRecognizeThisAsTheCitySearchUserExpects = true
            // Results with a real address are kept without the coordinate and city checks
            if (value.address != null && value.address!!.trim { it <= ' ' } != "null") {
                // False means the result gets no exemption from the distance limit below.
                weRecognizeThisAsTheCitySearchUserExpects = false
            } else {
                // Without an address and without coordinates there is nothing to place on the map,
                // so the result is dropped entirely.
                if (value.latitude == null || value.longitude == null) {
                    Timber.d("SEARCH RESULT VALUE SKIPPED: ${value.name} ${value.city} ${value.state}")
                    continue
                }
                // The search term is split on single spaces to detect a city plus two-letter state
                // query.
                val searchTermWords =
                    mCurrentSearchTerm!!.split(" ".toRegex()).toTypedArray()

                // Examples: "austin tx" gives two words with a two-letter last word; "san antonio
                // tx" gives three. "coffee" has one word, so it falls to the else branch.
                if ((searchTermWords.size == 2 || searchTermWords.size == 3) && searchTermWords.last().length == 2) { // when city state or city x xstate is searched.

                    // For "Austin, TX" the words are ["Austin,", "TX"]. The comma is stripped,
                    // giving "austin", which is compared case-insensitively with the result's
                    // city. A match exempts the result from the distance cut-off.
                    weRecognizeThisAsTheCitySearchUserExpects =
                        (if (searchTermWords.size == 2) searchTermWords[0] else searchTermWords[0] + " " + searchTermWords[1])
                            .replace(",", "")
                            .lowercase() == value.city?.lowercase()
                } else { // when no city specified in search.
                    weRecognizeThisAsTheCitySearchUserExpects = false
                }
            }
            // The Destination is built from the result and the current location, and its
            // distanceAway drives both the cut-off and the ordering.
            val destination = Destination(
                value,
                currentLocation!!
            )
            // By operator precedence this reads (too far AND source not "map_quest" AND city not
            // recognised) OR already in the route. Either case keeps the result out of the main
            // placement.
            if (destination.distanceAway > MainActivity.MAX_SEARCH_RESULT_DISTANCE_AWAY
                && value.source != "map_quest" && !weRecognizeThisAsTheCitySearchUserExpects
                || destinationManager!!.containsDest(destination)
            ) {
                Timber.d("SEARCH RESULT VALUE SKIPPED: ${value.name} ${value.city} ${value.state}")
                // Only normal searches keep filtered results, in a separate distance-sorted list.
                // Quick searches drop them.
                if ((mCurrentSearchMode == "normal") && !searchResultsQuickList.contains(
                        destination
                    )
                ) {
                    // The comparator lambda gives binarySearch the distance order. A miss returns
                    // -(insertionPoint) - 1, which abs(index + 1) turns back into the insertion
                    // point.
                    var index = searchResultsQuickList.binarySearch {
                        return@binarySearch it.distanceAway.compareTo(destination.distanceAway)
                    }
                    if (index < 0) index = abs(index + 1)
                    searchResultsQuickList.add(index, destination)
                }
            } else if (!searchResultsMasterList.contains(destination)) {
                // Sorted insert by distance. With existing distances [1.0, 3.0] and a new 2.0,
                // binarySearch returns -2, and abs(-2 + 1) = 1, giving [1.0, 2.0, 3.0]. An equal
                // distance is inserted at the index found.
                var index = searchResultsMasterList.binarySearch {
                    return@binarySearch it.distanceAway.compareTo(destination.distanceAway)
                }
                if (index < 0) index = abs(index + 1)
                searchResultsMasterList.add(index, destination)
            }
        }
        // Normal searches then add the far or already-routed results and reorder everything by
        // name similarity. Quick searches stay in pure distance order.
        if (mCurrentSearchMode == "normal") {
            searchResultsMasterList.addAll(searchResultsQuickList)
            // The comparator compares o1 before o, giving descending similarity. sortWith is
            // stable, so equal scores keep their earlier distance order.
            if (searchResultsMasterList.size > 1) {
                // Most similar names to the search term first
                searchResultsMasterList.sortWith { o: Destination, o1: Destination ->
                    compareValues(
                        jaccardSimilarity(mCurrentSearchTerm!!.lowercase(), o1.name!!.lowercase()),
                        jaccardSimilarity(mCurrentSearchTerm!!.lowercase(), o.name!!.lowercase())
                    )
                }
            }
        }
        // Recommended results are always placed at the top, after sorting, and then consumed.
        searchResultsMasterList.addAll(0, recommendedSearchResultsList)
        recommendedSearchResultsList.clear()
        // Markers are added for the final list, recommended entries included.
        addDestinationAnnotations(searchResultsMasterList)
        searchResultsRequireResize = true
        // In map view the camera is fitted to the results. When updateMapViewToResultBounds
        // reports false, the user is alerted if the adapter is empty.
        if (inMapView) if (!updateMapViewToResultBounds(searchResultsMasterList))
            alertIfNoResultsInMapMode()
        // The empty-row text changes from "searching" to "no results" only after the list is
        // complete.
        binding.searchBoxLayout.emptyListItem.text = getString(R.string.No_Results_To_Show)
        searchResultsAdapter!!.notifyDataSetChanged()
    }
    // With no destinations in the route, the list's bottom padding is reset to 0.
    if (destinationManager!!.getNumDests() == 0) setSearchResultsBottomPadding()
}

/**
 * Scores word overlap as |intersection| / |union| of the space-separated word sets. For "coffee
 * shop" vs "shop coffee house", the intersection is 2 and the union is 3, giving about 0.667. Word
 * order does not matter.
 */
fun jaccardSimilarity(text1: String, text2: String): Double {
    // Split text into sets of words (tokens)
    val set1 = text1.split(" ").toSet()
    val set2 = text2.split(" ").toSet()

    // Calculate size of intersection and union
    val intersectionSize = set1.intersect(set2).size
    val unionSize = set1.union(set2).size

    // Handle division by zero if union size is zero (empty sets)
    return if (unionSize == 0) 0.0 else intersectionSize.toDouble() / unionSize
}

/**
 * On a failed search, the pending autocomplete entries are still shown so the list is not left
 * empty.
 */
fun MainActivity.handleSearchFailure() {
    binding.searchBoxLayout.emptyListItem.text = getString(R.string.No_Results_To_Show)
    // Null-named entries are pruned before the in-progress check, so this runs even when the
    // failure is ignored.
    autoCompleteSearchResultsList.removeAll { it.name == null }
    if (!searchInProgress) return
    clearNonRouteBasedSearchResultsAndAnnotations()
    binding.mainProgressBar.visibility = View.GONE
    binding.searchBoxLayout.searchResultsContainer.visibility = View.VISIBLE
    // Holds the same lock as handleSearchResult while moving autocomplete entries into the master
    // list.
    if (autoCompleteSearchResultsList.size > 0) synchronized(searchResultsMasterList) {
        searchResultsMasterList.addAll(autoCompleteSearchResultsList)
        autoCompleteSearchResultsList.clear()
        searchResultsAdapter!!.notifyDataSetChanged()
    }
}

/**
 * Sends a category search in one of three scopes: along the route when a final destination is set,
 * otherwise the visible map bounds in map view, otherwise a radius around the location in list
 * view. Every branch uses retrofitSearchCallback and passes the "search/quick" preference, default
 * true.
 */
fun MainActivity.getSearchQuick(searchString: String?) {
    if (currentLocation == null) {
        Toast.makeText(this, getString(R.string.no_results_yet), Toast.LENGTH_SHORT).show()
        return
    }
    AnalyticUtils.getInstance()!!.quickSearch(searchString, sharedPreferences!!.getBoolean("search/quick", true))
    // Map and list scopes apply only before a final destination exists; after that, results come
    // from along the route.
    if (!destinationManager!!.isFinalDestSet()) {
        if (inMapView) runOnUiThread {
            // Bounds come from the camera center and zoom plus the map view's pixel size. The
            // block runs on the UI thread because it reads map and view state while this is called
            // from a worker thread.
            val mapCorners = MapUtils.getBound(
                mapboxMap.cameraState.center, mapboxMap.cameraState.zoom, mapView.width, mapView.height
            )
            PivotApi.getInstance()!!.getQuicksearchMapView(
                searchString!!,
                currentLocation!!,
                mapCorners,
                sharedPreferences!!.getBoolean("search/quick", true),
                retrofitSearchCallback
            )
        } else {
            // update autocompletes to refresh based on quicksearch query
            getSearchRecommendations(searchString!!, currentLocation!!)
            // The list-view quick search uses DEFAULT_MAX_SEARCH_RADIUS, unlike the text search,
            // which uses DEFAULT_SEARCH_RADIUS.
            PivotApi.getInstance()!!.getQuicksearch(
                searchString,
                currentLocation!!,
                MainActivity.DEFAULT_MAX_SEARCH_RADIUS,
                sharedPreferences!!.getBoolean("search/quick", true),
                retrofitSearchCallback
            )
        }
    } else PivotApi.getInstance()!!.getQuicksearchAlongRoute(
        searchString,
        currentLocation!!,
        getRouteCoordinates(),
        CurrentSettings.otwSearchDistance,
        CurrentSettings.otwSearchArea,
        sharedPreferences!!.getBoolean("search/quick", true),
        retrofitSearchCallback
    )
}

/**
 * Sends a text search with the same three scopes as getSearchQuick. Each request is tied to
 * autocompleteSessionToken and gated by the "search/text" preference. The list scope uses
 * DEFAULT_SEARCH_RADIUS, and the along-route request is not given the current location.
 */
fun MainActivity.getSearch(searchString: String?) {
    if (currentLocation == null) {
        Toast.makeText(this, getString(R.string.no_results_yet), Toast.LENGTH_SHORT).show()
        return
    }
    AnalyticUtils.getInstance()!!.textSearch(
        searchString,
        sharedPreferences!!.getBoolean("search/text", true)
    )
    if (!destinationManager!!.isFinalDestSet()) {
        if (inMapView) runOnUiThread {
            val mapCorners = MapUtils.getBound(
                mapboxMap.cameraState.center, mapboxMap.cameraState.zoom, mapView.width, mapView.height
            )
            // As in the quick search, the map bounds are read on the UI thread before the request
            // is sent.
            PivotApi.getInstance(autocompleteSessionToken)!!
                .getSearchMapView(
                    searchString!!,
                    currentLocation!!,
                    mapCorners,
                    sharedPreferences!!.getBoolean("search/text", true),
                    retrofitSearchCallback
                )
        } else {
            // update autocompletes to refresh based on text query
            getSearchRecommendations(searchString!!, currentLocation!!)
            PivotApi.getInstance(autocompleteSessionToken)!!
                .getSearchListView(
                    searchString,
                    currentLocation!!,
                    MainActivity.DEFAULT_SEARCH_RADIUS,
                    sharedPreferences!!.getBoolean("search/text", true),
                    retrofitSearchCallback
                )
        }
    } else {
        PivotApi.getInstance(autocompleteSessionToken)!!.getSearchAlongRoute(
            searchString,
            getRouteCoordinates(),
            CurrentSettings.otwSearchDistance,
            CurrentSettings.otwSearchArea,
            sharedPreferences!!.getBoolean("search/text", true),
            retrofitSearchCallback
        )
    }
}

/**
 * Repeats a search over the area the map now shows. It acts only while results are shown in map
 * view and is gated by the "search/this_area" preference.
 */
fun MainActivity.getSearchThisArea(searchString: String?, isQuickSearch: Boolean = false) {
    if (currentLocation == null) {
        Toast.makeText(this, getString(R.string.no_results_yet), Toast.LENGTH_SHORT).show()
        return
    }
    if (searchResultsInMapView) {
        AnalyticUtils.getInstance()!!.areaSearch(
            searchString,
            sharedPreferences!!.getBoolean("search/this_area", true)
        )
        val mapCorners = MapUtils.getBound(
            mapboxMap.cameraState.center, mapboxMap.cameraState.zoom, mapView.width,
            mapView.height
        )
        // isQuickSearch selects the category endpoint, otherwise the text endpoint, but both are
        // scoped to the same map bounds.
        if (isQuickSearch) PivotApi.getInstance(autocompleteSessionToken)!!.getQuicksearchMapView(
            searchString!!,
            currentLocation!!,
            mapCorners,
            sharedPreferences!!.getBoolean("search/this_area", true),
            retrofitSearchCallback
        )

        else PivotApi.getInstance(autocompleteSessionToken)!!.getSearchMapView(
            searchString!!,
            currentLocation!!,
            mapCorners,
            sharedPreferences!!.getBoolean("search/this_area", true),
            retrofitSearchCallback
        )
    }
}


/**
 * Sends autocomplete requests with the same three scopes as getSearch, but answers go to
 * retrofitAutoCompleteSearchCallback instead of the search callback.
 */
fun MainActivity.getAutocompleteSearch(searchString: String?) {
    if (currentLocation == null) {
        Toast.makeText(this, getString(R.string.no_results_yet), Toast.LENGTH_SHORT).show()
        return
    }
    if (!destinationManager!!.isFinalDestSet()) {
        if (inMapView) {
            val mapCorners = MapUtils.getBound(
                mapboxMap.cameraState.center, mapboxMap.cameraState.zoom, mapView.width, mapView.height
            )
            // This branch reads camera and view size without switching to the UI thread, so
            // callers need to be on it.
            PivotApi.getInstance(autocompleteSessionToken)!!.getAutocompleteMapView(
                searchString!!,
                currentLocation!!,
                mapCorners,
                sharedPreferences!!.getBoolean("search/text", true),
                retrofitAutoCompleteSearchCallback
            )
        } else {
            // update autocompletes to refresh based on text query
            getSearchRecommendations(searchString!!, currentLocation!!)
            PivotApi.getInstance(autocompleteSessionToken)!!
                .getAutocompleteListView(
                    searchString,
                    currentLocation!!,
                    MainActivity.DEFAULT_SEARCH_RADIUS,
                    sharedPreferences!!.getBoolean("search/text", true),
                    retrofitAutoCompleteSearchCallback
                )
        }
    } else {
        PivotApi.getInstance(autocompleteSessionToken)!!.getAutocompleteAlongRoute(
            searchString,
            currentLocation!!,
            getRouteCoordinates(),
            CurrentSettings.otwSearchDistance,
            CurrentSettings.otwSearchArea,
            sharedPreferences!!.getBoolean("search/text", true),
            retrofitAutoCompleteSearchCallback
        )
    }
}

/**
 * Opens the search menu with an animated transition. A non-null endAction marks the opening as a
 * quick search, and endAction runs when the animation ends. openSource is stored for later use.
 * Until onFinish, majorScreenTransitionInProgress stays true.
 */
fun MainActivity.openSearchMenu(
    endAction: Runnable? = null,
    openSource: MainActivity.OpenSearchSource = MainActivity.OpenSearchSource.NORMAL_SEARCH
) {
    lastOpenSearchSource = openSource
    majorScreenTransitionInProgress = true
    searchMenuOpen = true
    val quickSearch = if (endAction == null) false else true
    // The refine menu is offered only when the route already has destinations.
    if (destinationManager!!.getNumDests() > 0) refineSearchMenu!!.show()
    sircaLinkHideLayout()
    // A search box hidden earlier is reset to fully visible and unshifted before animating.
    if (searchBoxIsHidden) {
        binding.searchBoxLayout.searchBoxContainer.visibility = View.VISIBLE
        binding.searchBoxLayout.searchBoxContainer.alpha = 1f
        binding.searchBoxLayout.searchBoxContainer.translationY = 0f
    }
    if (quickSearch) binding.searchBoxLayout.searchNavMenu.visibility = View.GONE
    else {
        // The go-back button shows only when there is a destination to return to and it is not
        // already in the route.
        binding.searchBoxLayout.searchMenuGoBack.visibility =
            if (backToDestination != null && !destinationManager!!.containsDest(
                    backToDestination
                )
            ) View.VISIBLE else View.GONE
        binding.searchBoxLayout.searchNavMenu.visibility = View.VISIBLE
    }
    // The title reads "On The Way" once a final destination is set, otherwise "Destination".
    binding.toolbar.searchMenuTitle.text =
        getString(if (destinationManager!!.isFinalDestSet()) R.string.On_The_Way else R.string.Destination)

    // A collapsed route panel in map view leaves room at the top, so the map is pushed down by the
    // search box height.
    if (inMapView && destinationManager!!.isCollapsed) {
        setMapTopMargin(searchBoxHeight)
    }
    binding.searchBoxLayout.searchBoxBottomSection.visibility = View.VISIBLE

    // Ticks every 10 ms for ANIMATION_TIME ms. Each tick maps elapsed time through
    // ViewUtils.mainProgress to a progress value p from 0 to 1.
    object : CountDownTimer(ViewUtils.ANIMATION_TIME.toLong(), 10) {
        /**
         * Ensures the midpoint swap of toolbar items and icons runs only once, on the first tick
         * past p = 0.5.
         */
        var halfway = false
        override fun onTick(millisUntilFinished: Long) {
            val percentildone = ViewUtils.mainProgress((ViewUtils.ANIMATION_TIME - millisUntilFinished).toInt())
            val flippedPercent = 1f - percentildone
            // alphaIn = |1 - 2p| is 1 at p = 0, 0.5 at 0.25, 0 at 0.5 and back to 1 at p = 1. Old
            // items fade out over the first half and new ones fade in over the second.
            val alphaIn = Math.abs(1 - 2 * percentildone)
            // In map view a quick search leaves the list section and map position alone, because
            // results are shown on the map.
            if (!inMapView || !quickSearch) {
                val params =
                    binding.searchBoxLayout.searchBoxBottomSection.layoutParams as LinearLayout.LayoutParams
                // The bottom section grows with p; onFinish replaces this with MATCH_PARENT.
                params.height = (searchBoxBottomSectionHeight * percentildone).toInt()
                binding.searchBoxLayout.searchBoxBottomSection.layoutParams = params
                if (inMapView) {
                    // The map container slides down by p times the container height plus the
                    // bottom section height.
                    binding.mapViewLayout.mainMapViewContainer.translationY =
                        mainViewContainerHeight * percentildone + searchBoxBottomSectionHeight
                }
            }
            if (!inMapView) {
                searchBoxSlideUp(flippedPercent)
                // The box background goes from inactiveSearchBoxOpacity to 255. With an opacity of
                // 100 at p = 0.5 this gives 100 + 155 * 0.5 = 177.
                searchTextBoxBg!!.alpha =
                    (inactiveSearchBoxOpacity + (255 - inactiveSearchBoxOpacity) * percentildone).toInt()
                binding.searchBoxLayout.etSearchBox.background = searchTextBoxBg
                updateSearchBoxHintTextColor(flippedPercent)
            }
            if (percentildone < .5) {
                binding.listViewLayout.mainListViewContainer.alpha = alphaIn
                binding.tvEnterDestinationLabel.alpha = alphaIn
                binding.toolbar.ivToolbarAppLogo.alpha = alphaIn
                binding.toolbar.ivMainTransportationMode.alpha = alphaIn
                navMenuButton!!.alpha = alphaIn
                // Over the first half the nav button turns from 0 to -90 degrees while fading.
                // After the swap it turns from 90 back to 0, so the new icon seems to keep
                // rotating in.
                navMenuButton!!.rotation = -90 * (1 - alphaIn)
            } else if (!halfway) {
                // At the midpoint everything is invisible (alphaIn is 0), so the logo and icons
                // are swapped without a visible jump.
                halfway = true
                binding.toolbar.ivToolbarAppLogo.visibility = View.GONE
                binding.toolbar.ivMainTransportationMode.visibility = View.GONE
                navMenuButton!!.setImageResource(R.drawable.ic_x_menu)
                binding.toolbar.searchMenuTitle.visibility = View.VISIBLE
                binding.toolbar.searchMenuTitle.alpha = alphaIn
                binding.listViewLayout.mainListViewContainer.alpha = 0f
                binding.tvEnterDestinationLabel.alpha = 0f
            } else {
                // The second half fades in the title and the new X icon.
                binding.toolbar.searchMenuTitle.alpha = alphaIn
                navMenuButton!!.alpha = alphaIn
                navMenuButton!!.rotation = 90 * (1 - alphaIn)
            }
            binding.ivMapViewToggleButton.alpha = flippedPercent
            binding.btnStartTrip.alpha = flippedPercent
        }

        /**
         * Sets the final state explicitly, since the last tick may land before p reaches 1.
         */
        override fun onFinish() {
            if (!inMapView || !quickSearch) {
                val params =
                    binding.searchBoxLayout.searchBoxBottomSection.layoutParams as LinearLayout.LayoutParams
                params.height = LinearLayout.LayoutParams.MATCH_PARENT
                binding.searchBoxLayout.searchBoxBottomSection.layoutParams = params
                if (inMapView) {
                    binding.mapViewLayout.mainMapViewContainer.translationY =
                        mainViewContainerHeight.toFloat()
                }
            }
            if (!inMapView) {
                val params =
                    binding.searchBoxLayout.searchBoxBottomSection.layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                binding.searchBoxLayout.searchBoxBottomSection.layoutParams = params
                // Fully opaque box and gray hint mark the active search state.
                searchTextBoxBg!!.alpha = 255
                binding.searchBoxLayout.etSearchBox.background = searchTextBoxBg
                binding.searchBoxLayout.etSearchBox.setHintTextColor(Color.GRAY)
            }

            binding.toolbar.searchMenuTitle.alpha = 1f
            binding.ivMapViewToggleButton.visibility = View.GONE
            binding.btnStartTrip.visibility = View.GONE
            binding.searchBoxLayout.etSearchBox.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_microphone, 0
            )
            binding.toolbar.ivToolbarAppLogo.visibility = View.GONE
            binding.toolbar.ivMainTransportationMode.visibility = View.GONE
            binding.toolbar.searchMenuTitle.visibility = View.VISIBLE
            binding.listViewLayout.mainListViewContainer.alpha = 0f
            binding.tvEnterDestinationLabel.alpha = 0f

            // The end action, such as a pending quick search, runs before the transition flag
            // clears and before focus is requested.
            endAction?.run()

            majorScreenTransitionInProgress = false
            binding.searchBoxLayout.etSearchBox.isFocusableInTouchMode = true
            // performSearchQuick turns this off, so a category search opens without raising the
            // keyboard.
            if (focusEtSearchBoxAfterOpen) binding.searchBoxLayout.etSearchBox.requestFocus()
        }
    }.start()
}

/**
 * Closes the search menu and restores the main screen with the reverse animation. It clears search
 * state first so late responses are dropped. It also removes results and markers and resets the
 * box.
 */
fun MainActivity.closeSearchMenu(closeSearchSource: MainActivity.CloseSearchSource?) {
    Timber.d("closeSearchMenu: $closeSearchSource")
    this.isQuickSearch = false
    searchMenuOpen = false
    // Clearing this makes handleSearchResult and handleSearchFailure discard any response still in
    // flight.
    searchInProgress = false
    endAutocompleteSearch()
    majorScreenTransitionInProgress = true
    focusEtSearchBoxAfterOpen = true
    binding.searchBoxLayout.etSearchBox.clearFocus()
    binding.searchBoxLayout.etSearchBox.isFocusableInTouchMode = false
    binding.mainProgressBar.visibility = View.GONE
    refineSearchMenu!!.hide()
    // Marks the coming clear of the box text as programmatic.
    ignoreNexTextChange = true
    binding.searchBoxLayout.etSearchBox.text?.clear()
    binding.btnSearchThisArea.visibility = View.GONE
    binding.ivMapViewToggleButton.visibility = View.VISIBLE
    hideDetailsPage()
    clearNonRouteBasedSearchResultsAndAnnotations()
    // Read once before the timer, so the trip button's fade uses the route state at close time.
    val routeExists = destinationManager!!.getNumDests() > 0
    if (routeExists) ViewUtils.slideBackInView(binding.btnStartTrip)
    else ViewUtils.slideOutView(
        binding.btnStartTrip,
        "down",
        binding.btnStartTrip.height + binding.btnStartTrip.paddingBottom
    )
    // In list view the container's LayoutTransition is detached while per-tick margins change, and
    // restored in onFinish.
    var searchBoxLayoutTransition: LayoutTransition? = null
    if (displayingSearchResults) {
        if (!inMapView) {
            // Undoing transformSearchMenuToResultsList happens only if results were showing.
            searchBoxLayoutTransition = binding.searchBoxLayout.searchBoxContainer.layoutTransition
            binding.searchBoxLayout.searchBoxContainer.layoutTransition = null
        }
        binding.searchBoxLayout.searchResultToggleContainer.visibility = View.GONE
        ViewUtils.fadeInView(binding.searchBoxLayout.quickSearchBarLayout.quickSearchBar)
        binding.searchBoxLayout.searchResultsContainer.visibility = View.GONE
        binding.searchBoxLayout.etSearchBox.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.ic_microphone, 0
        )
        searchResultsAdapter!!.notifyDataSetChanged()
    }
    // A collapsed route panel in map view gets its map size reset, undoing the top margin set on
    // open.
    if (inMapView && destinationManager!!.isCollapsed) {
        destinationManager!!.resizeMap(false)
    }
    val finalSearchBoxLayoutTransition = searchBoxLayoutTransition
    // Same 10 ms timer and progress curve as opening, with the roles of p and 1 - p swapped.
    object : CountDownTimer(ViewUtils.ANIMATION_TIME.toLong(), 10) {
        var halfway = false
        override fun onTick(millisUntilFinished: Long) {
            // alphaIn again dips from 1 to 0 at the midpoint and rises back to 1.
            val percentildone = ViewUtils.mainProgress((ViewUtils.ANIMATION_TIME - millisUntilFinished).toInt())
            val flippedPercent = 1f - percentildone
            val alphaIn = Math.abs(1f - 2f * percentildone)
            val params =
                binding.searchBoxLayout.searchBoxBottomSection.layoutParams as LinearLayout.LayoutParams
            // The bottom section shrinks from full height to 0 as p goes to 1.
            params.height = (searchBoxBottomSectionHeight * flippedPercent).toInt()
            binding.searchBoxLayout.searchBoxBottomSection.layoutParams = params
            // The map is slid back only when it is not already showing results in map mode.
            if (inMapView && !searchResultsInMapView) {
                binding.mapViewLayout.mainMapViewContainer.translationY =
                    mainViewContainerHeight * flippedPercent
            }
            // In list view the box moves from the top-left to its mid position, and its background
            // fades back to the inactive opacity.
            if (!inMapView) {
                val params2 =
                    binding.searchBoxLayout.searchBoxContainer.layoutParams as FrameLayout.LayoutParams
                params2.setMargins(
                    (searchBoxMidPositionLeft * percentildone).toInt(),
                    (searchBoxMidPositionTop * percentildone).toInt(),
                    0, 0
                )
                binding.searchBoxLayout.searchBoxContainer.layoutParams = params2
                // With an opacity of 100 at p = 0.25 this gives 100 + 155 * 0.75 = 216, falling to
                // 100 at the end.
                searchTextBoxBg!!.alpha =
                    (inactiveSearchBoxOpacity + (255 - inactiveSearchBoxOpacity) * flippedPercent).toInt()
                binding.searchBoxLayout.etSearchBox.background = searchTextBoxBg
                updateSearchBoxHintTextColor(percentildone)
            }
            // With more than one destination the search box fades out completely, and onFinish
            // then hides it.
            if (destinationManager!!.getNumDests() > 1) {
                binding.searchBoxLayout.searchBoxContainer.alpha = flippedPercent
            }
            if (percentildone < .5) {
                navMenuButton!!.alpha = alphaIn
                // The X icon turns from 0 to 90 degrees and fades. After the swap, the hamburger
                // turns from -90 back to 0.
                navMenuButton!!.rotation = (90 * (1 - alphaIn))
                binding.toolbar.searchMenuTitle.alpha = alphaIn
            } else if (!halfway) {
                // The midpoint swap brings back the logo and transport icon and the hamburger
                // drawable, and removes the title.
                halfway = true
                binding.toolbar.ivToolbarAppLogo.visibility = View.VISIBLE
                binding.toolbar.ivMainTransportationMode.visibility = View.VISIBLE
                navMenuButton!!.setImageDrawable(hamburgerDrawable)
                binding.toolbar.searchMenuTitle.visibility = View.GONE
            } else {
                binding.listViewLayout.mainListViewContainer.alpha = alphaIn
                binding.tvEnterDestinationLabel.alpha = alphaIn
                binding.toolbar.ivToolbarAppLogo.alpha = alphaIn
                binding.toolbar.ivMainTransportationMode.alpha = alphaIn
                navMenuButton!!.alpha = alphaIn
                navMenuButton!!.rotation = (-90 * (1 - alphaIn))
            }
            binding.ivMapViewToggleButton.alpha = percentildone
            // The trip button fades back in only if a route exists; otherwise it was slid out
            // above.
            if (routeExists) binding.btnStartTrip.alpha = percentildone
        }

        override fun onFinish() {
            // The link layout hidden on open is shown again if a link is active or was started.
            if (this@closeSearchMenu.hasActiveSircaLink || this@closeSearchMenu.startedSircaLink) sircaLinkShowLayout()
            this@closeSearchMenu.displayingSearchResults = false
            val params =
                binding.searchBoxLayout.searchBoxBottomSection.layoutParams as LinearLayout.LayoutParams
            // Final state is set explicitly, as in openSearchMenu.onFinish.
            params.height = 0
            binding.searchBoxLayout.searchBoxBottomSection.layoutParams = params
            if (inMapView) {
                binding.mapViewLayout.mainMapViewContainer.translationY = 0f
            } else {
                val params2 =
                    binding.searchBoxLayout.searchBoxContainer.layoutParams as FrameLayout.LayoutParams
                // Snaps the list-view search box to its mid position with inactive opacity and a
                // white hint.
                params2.setMargins(searchBoxMidPositionLeft, searchBoxMidPositionTop, 0, 0)
                binding.searchBoxLayout.searchBoxContainer.layoutParams = params2
                searchTextBoxBg!!.alpha = inactiveSearchBoxOpacity
                binding.searchBoxLayout.etSearchBox.background = searchTextBoxBg
                binding.searchBoxLayout.etSearchBox.setHintTextColor(Color.WHITE)
                binding.mapViewLayout.mainMapViewContainer.translationY =
                    mainViewContainerHeight.toFloat()
            }
            binding.toolbar.ivToolbarAppLogo.visibility = View.VISIBLE
            binding.toolbar.ivMainTransportationMode.visibility = View.VISIBLE
            navMenuButton!!.visibility = View.VISIBLE
            navMenuButton!!.alpha = 1f
            navMenuButton!!.rotation = 0f
            binding.toolbar.searchMenuTitle.alpha = 0f
            binding.toolbar.searchMenuTitle.visibility = View.GONE
            binding.listViewLayout.mainListViewContainer.alpha = 1f
            binding.tvEnterDestinationLabel.alpha = 1f
            binding.toolbar.ivToolbarAppLogo.alpha = 1f
            binding.toolbar.ivMainTransportationMode.alpha = 1f
            binding.ivMapViewToggleButton.alpha = 1f
            if (routeExists) binding.btnStartTrip.alpha = 1f
            binding.searchBoxLayout.etSearchBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            searchResultsAdapter!!.notifyDataSetChanged()
            // Same rule as on open: go-back shows only for a stored destination not already in the
            // route.
            if (backToDestination == null) {
                binding.searchBoxLayout.searchMenuGoBack.visibility = View.GONE
            } else if (destinationManager!!.containsDest(backToDestination)) binding.searchBoxLayout.searchMenuGoBack.visibility =
                View.GONE
            else binding.searchBoxLayout.searchMenuGoBack.visibility = View.VISIBLE
            binding.searchBoxLayout.searchNavMenu.visibility = View.VISIBLE
            // Restores the LayoutTransition detached before the animation.
            if (finalSearchBoxLayoutTransition != null) {
                binding.searchBoxLayout.searchBoxContainer.layoutTransition = finalSearchBoxLayoutTransition
            }
            if (destinationManager!!.getNumDests() > 1) {
                binding.searchBoxLayout.searchBoxContainer.alpha = 0f
                binding.searchBoxLayout.searchBoxContainer.visibility = View.GONE
            }
            binding.searchBoxLayout.searchResultsContainer.visibility = View.GONE
            // The transition flag is cleared last, after every view is in its final state.
            majorScreenTransitionInProgress = false
        }
    }.start()
}

/**
 * Posts to the UI thread, because it is reached from the result handler. It toasts only if map
 * view is still active and the adapter has no rows.
 */
private fun MainActivity.alertIfNoResultsInMapMode() {
    runOnUiThread {
        if (inMapView) {
            if (searchResultsAdapter!!.count == 0) {
                Toast.makeText(this, getString(R.string.No_Results_To_Show), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}

/**
 * Maps progress to hint brightness 0.5 + p / 2: p = 0 gives 0.5 and p = 1 gives 1.0. Opening
 * passes 1 - p so the hint dims; closing passes p so it brightens.
 */
fun MainActivity.updateSearchBoxHintTextColor(percentage: Float) {
    ViewUtils.setWhiteHintTextColorBrightness(
        binding.searchBoxLayout.etSearchBox,
        .5f + percentage / 2
    )
}

/**
 * Changes only the bottom padding of the results list and keeps the other three sides.
 */
fun MainActivity.setSearchResultsBottomPadding(paddingBottom: Int = 0) {
    binding.searchBoxLayout.lvSearchResults.setPadding(
        binding.searchBoxLayout.lvSearchResults.paddingLeft,
        binding.searchBoxLayout.lvSearchResults.paddingTop,
        binding.searchBoxLayout.lvSearchResults.paddingRight,
        paddingBottom
    )
}

/**
 * Picks the label text for the link flow or the normal no-destination prompt.
 */
fun MainActivity.toggleSearchBoxDefault(sircaLink: Boolean = false) {
    binding.tvEnterDestinationLabel.text =
        if (sircaLink) MainActivity.STR_SEARCH_QUESTION_NO_DEST_SIRCALINK else MainActivity.STR_SEARCH_QUESTION_NO_DEST
}

/**
 * Slides the box up by its height in map view, fades it in list view, and records the state that
 * openSearchMenu checks.
 */
fun MainActivity.hideSearchBox() {
    binding.tvEnterDestinationLabel.visibility = View.GONE
    if (inMapView) ViewUtils.slideOutView(
        binding.searchBoxLayout.searchBoxContainer,
        "up",
        searchBoxHeight
    )
    else ViewUtils.fadeoutView(binding.searchBoxLayout.searchBoxContainer)
    searchBoxIsHidden = true
}

/**
 * Reverse of hideSearchBox.
 */
fun MainActivity.showSearchBox() {
    binding.tvEnterDestinationLabel.visibility = View.VISIBLE
    if (inMapView) ViewUtils.slideInView(
        binding.searchBoxLayout.searchBoxContainer,
        "down",
        searchBoxHeight
    )
    else ViewUtils.fadeInView(binding.searchBoxLayout.searchBoxContainer)
    searchBoxIsHidden = false
}

/**
 * Only list view hides the label and box while a link loads; map view leaves them.
 */
fun MainActivity.hideSearchBoxWhileRetrievingSircaLink() {
    if (!inMapView) {
        ViewUtils.fadeoutView(binding.tvEnterDestinationLabel)
        ViewUtils.fadeoutView(binding.searchBoxLayout.searchBoxContainer)
    }
}

fun MainActivity.showSearchBoxWhileRetrievingSircaLink() {
    if (!inMapView) {
        ViewUtils.fadeInView(binding.tvEnterDestinationLabel)
        ViewUtils.fadeInView(binding.searchBoxLayout.searchBoxContainer)
    }
}

/**
 * Shrinks the map's height by the same amount as the top margin so its bottom edge stays put. With
 * a height of 1000 and top 120, the map gets height 880 and top margin 120.
 */
fun MainActivity.setMapTopMargin(top: Int) {
    val params = binding.mapViewLayout.mainMapViewContainer.layoutParams as FrameLayout.LayoutParams
    params.height = mainViewContainerHeight - top
    params.setMargins(0, top, 0, 0)
    binding.mapViewLayout.mainMapViewContainer.layoutParams = params
}

/**
 * Back press with the menu open: from the second page it returns to the first, otherwise it closes
 * the whole menu.
 */
fun MainActivity.backPressedSearchMenuOpen() {
    isQuickSearch = false
    if (searchMenuOn2ndPage) {
        // Pops the second-page fragment and slides the box back to x = 0.
        fragmentManager.popBackStack()
        binding.searchBoxLayout.searchBoxContainer.animate().translationX(0f)
        // The nav button turns out to 90 degrees and fades. It then jumps to -90 with the X icon
        // and turns back to 0 while fading in, 200 ms each way.
        navMenuButton!!.animate().rotation(90f).alpha(0f).setDuration(200)
            .withEndAction {
                navMenuButton!!.rotation = -90f
                navMenuButton!!.setImageResource(R.drawable.ic_x_menu)
                navMenuButton!!.animate().rotation(0f).alpha(1f).setDuration(200)
            }
        searchMenuOn2ndPage = false
        // The page state is saved to preferences so it persists.
        sharedPreferences!!.edit()
            .putBoolean("search menu right side page", searchMenuOn2ndPage)
            .apply()
        // In landscape map view the box margins are cleared. The main container takes the box's
        // height with 25 px top and left margins.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            && inMapView
        ) {
            var params =
                binding.searchBoxLayout.searchBoxContainer.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            binding.searchBoxLayout.searchBoxContainer.layoutParams = params
            params =
                binding.mainViewContainer.layoutParams as FrameLayout.LayoutParams
            params.height = binding.searchBoxLayout.searchBoxContainer.getHeight()
            params.setMargins(25, 25, 0, 0)
            binding.mainViewContainer.layoutParams = params
        }
    } else closeSearchMenu(MainActivity.CloseSearchSource.BACK_PRESSED)
}

/**
 * Places the box between the top-left (percent 0) and its mid position (percent 1). Opening passes
 * 1 - p so the box rises toward the top.
 */
fun MainActivity.searchBoxSlideUp(percent: Float) {
    val params2 =
        binding.searchBoxLayout.searchBoxContainer.layoutParams as FrameLayout.LayoutParams
    params2.setMargins(
        (searchBoxMidPositionLeft * percent).toInt(),
        (searchBoxMidPositionTop * percent).toInt(),
        0,
        0
    )
    binding.searchBoxLayout.searchBoxContainer.layoutParams = params2
}

/**
 * Shows the box again after a hide, with the title reset to "Destination".
 */
fun MainActivity.bringBackSearchBox() {
    Timber.d("BRING BACK SEARCH BOX")
    binding.tvEnterDestinationLabel.visibility = View.VISIBLE
    binding.toolbar.searchMenuTitle.text = getString(R.string.Destination)
    // The map top margin is restored to make room for the box.
    setMapTopMargin(searchBoxHeight)
    if (inMapView) ViewUtils.slideBackInView(binding.searchBoxLayout.searchBoxContainer)
    else {
        binding.searchBoxLayout.searchBoxContainer.translationY = 0f
        ViewUtils.fadeInView(binding.searchBoxLayout.searchBoxContainer)
    }
    searchBoxIsHidden = false
}

/**
 * Repeats the last search term in the visible area, using the quick endpoint if the last search
 * was quick, then hides the button.
 */
fun MainActivity.handleBtnSearchThisArea() {
    getSearchThisArea(
        mCurrentSearchTerm,
        mCurrentSearchMode == "quick"
    )
    binding.btnSearchThisArea.visibility = View.GONE
}

/**
 * Runs a category search and shows the term in the box, quoted with the first letter in title
 * case.
 */
fun MainActivity.handleBtnQuickSearch(search: String) {
    isQuickSearch = true
    performSearchQuick(search, MainActivity.SearchType.NORMAL)

    // For example, "gas" becomes 'Gas' with the quotes shown.
    val s = "'" + search.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()
        ) else it.toString()
    } + "'"
    // performSearchQuick has already set ignoreNexTextChange, so this setText is marked as
    // programmatic.
    binding.searchBoxLayout.etSearchBox.setText(s)
    AnalyticUtils.getInstance()!!.quickSearch(search, sharedPreferences!!.getBoolean("search/quick", true))
}

/**
 * The wildcard button depends on country: only US users get the configured wildcard, and others
 * get an ATM search.
 */
fun MainActivity.handleBtnQuickSearchWildcard() {
    if (getUserCountry().equals("us", ignoreCase = true)) {
        // One named wildcard opens a fixed web page in a Custom Tab instead of searching.
        if (wildcardBtn?.wildcard?.name == "Polling Locations") {
            val builder = CustomTabsIntent.Builder()
                .setShowTitle(true)
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(this, Uri.parse("https://www.vote.org/polling-place-locator/"))
        } else {
            // Any other wildcard's url field is used as the search term and shown in the box.
            performSearchQuick(wildcardBtn?.wildcard?.url!!, MainActivity.SearchType.NORMAL)
            binding.searchBoxLayout.etSearchBox.setText(wildcardBtn?.wildcard?.url!!)
            AnalyticUtils.getInstance()!!.quickSearch("wildcard", sharedPreferences!!.getBoolean("search/quick", true))
        }
    } else {
        // Outside the US the button always searches ATMs, with the quoted ATM string shown in the
        // box.
        performSearchQuick("atm", MainActivity.SearchType.NORMAL)
        binding.searchBoxLayout.etSearchBox.setText(getString(R.string.ATM_quoted))
        AnalyticUtils.getInstance()!!.quickSearch("atm", sharedPreferences!!.getBoolean("search/quick", true))
    }
}

/**
 * Switches results to the list. It dims the map toggle and slides the map down by the container
 * height. After that it restores the bottom section height and refreshes the adapter.
 */
fun MainActivity.handleBtnSearchResultsToggleListView() {
    searchResultsInMapView = false
    binding.searchBoxLayout.toggleContainer.getChildAt(2).alpha = 0.35f
    binding.searchBoxLayout.toggleContainer.getChildAt(0).alpha = 1f
    binding.btnSearchThisArea.visibility = View.GONE
    binding.searchBoxLayout.searchBoxBottomSection.visibility = View.VISIBLE
    binding.mapViewLayout.mainMapViewContainer
        .animate()
        .translationY(mainViewContainerHeight.toFloat())
        .withEndAction {
            val params =
                binding.searchBoxLayout.searchBoxBottomSection.layoutParams as LinearLayout.LayoutParams
            params.height = searchBoxBottomSectionHeight
            binding.searchBoxLayout.searchBoxBottomSection.layoutParams = params
            searchResultsAdapter!!.notifyDataSetChanged()
        }
}

/**
 * Switches results to the map. It zooms the camera to the results level, shows the map at
 * translationY 0 and fits it to the results, and alerts if the list is empty.
 */
fun MainActivity.handleBtnSearchResultsToggleMapView() {
    // With an active link, the location status is updated first.
    if (this.hasActiveSircaLink) this.sircaLinkUserUpdateLocationStatus()
    mapboxMap.easeTo(CameraOptions.Builder().zoom(MainActivityMapbox.ZOOM_LEVEL_FOR_RESULTS).build())
    searchResultsInMapView = true
    binding.searchBoxLayout.toggleContainer.getChildAt(0).alpha = 0.35f
    binding.searchBoxLayout.toggleContainer.getChildAt(2).alpha = 1f
    binding.searchBoxLayout.searchBoxBottomSection.visibility = View.GONE
    binding.mapViewLayout.mainMapViewContainer.animate().translationY(0f)
    alertIfNoResultsInMapMode()
    updateMapViewToResultBounds(searchResultsMasterList)
}

/**
 * Closes the menu, then shows the press-and-hold hint 410 ms later and switches to map view if
 * needed.
 */
fun MainActivity.handleBtnSearchMenuSelectOnMap() {
    closeSearchMenu(MainActivity.CloseSearchSource.SELECT_ON_MAP_CLICKED)
    Handler(Looper.getMainLooper()).postDelayed({
        Toast.makeText(
            this,
            R.string.PRESS_AND_HOLD_ON_MAP_TO_SELECT_A_POINT,
            Toast.LENGTH_LONG
        ).show()
        if (!inMapView) switchToMapView()
    }, 410)
}

/**
 * Puts the first speech result in the box, moves the cursor to the end and shows the keyboard. A
 * null result list or a null first entry changes nothing.
 */
fun MainActivity.handleSpeechRecognitionSearch(data: Intent?) {
    val arrayListExtra = data!!.getStringArrayListExtra(
        RecognizerIntent.EXTRA_RESULTS
    )
    if (arrayListExtra != null && arrayListExtra[0] != null) {
        binding.searchBoxLayout.etSearchBox.setText(arrayListExtra[0])
        binding.searchBoxLayout.etSearchBox.setSelection(binding.searchBoxLayout.etSearchBox.text!!.length)
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchBoxLayout.etSearchBox, 0)
    }
}

/**
 * Searches the postal address of a picked contact. Only the first row of the cursor is read, and
 * the cursor is closed afterwards.
 */
fun MainActivity.handleSearchAddressBook(data: Intent?) {
    val uri = data!!.data
    val cursor = contentResolver.query(uri!!, null, null, null, null)
    // An empty cursor skips the search; the cursor is still closed below.
    if (cursor!!.moveToFirst()) {
        setupUiForSearch(MainActivity.SearchType.NORMAL)
        // Set directly, because this path skips performSearch but still has to pass the
        // in-progress check in handleSearchResult.
        searchInProgress = true
        binding.searchBoxLayout.searchResultsContainer.visibility = View.VISIBLE
        val columnNameIndex = cursor.getColumnIndexOrThrow(
            ContactsContract.Contacts.DISPLAY_NAME
        )
        // the contact name is read but not used
        cursor.getString(columnNameIndex)
        val columnAddrDataIndex = cursor.getColumnIndexOrThrow(
            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS
        )
        // The formatted address becomes both the box text and the search term.
        val address = cursor.getString(columnAddrDataIndex)
        binding.searchBoxLayout.etSearchBox.setText(address)

        // List-view search with radius 0 and its own callback, which screens results before
        // handing them to retrofitSearchCallback.
        PivotApi.getInstance()!!.getSearchListView(
            address,
            currentLocation!!,
            0f,
            sharedPreferences!!.getBoolean("search/text", true),
            object : Callback<SearchResults?> {
                override fun success(t: SearchResults?, response: Response?) {
                    val filtered: MutableList<SearchResults.SearchResult> =
                        ArrayList()
                    for (value in t!!.results) {
                        // Only results whose source equals "map_quest", ignoring case, are kept.
                        if (value.source.equals("map_quest", ignoreCase = true)) {
                            filtered.add(value)
                        }
                    }
                    // When nothing passes the filter, the shared callback is not called, so the
                    // results container stays as set above.
                    if (filtered.size > 0) {
                        t.results =
                            filtered.toTypedArray<SearchResults.SearchResult>()
                        retrofitSearchCallback.success(t, response)
                    }
                }

                // Failures are ignored here and handleSearchFailure is not reached.
                override fun failure(error: RetrofitError) {}
            }
        )
    }
    // Closed on both paths, whether or not a row was found.
    cursor.close()
}
