/*
 * Adds a chosen destination to the trip and shows destination lists loaded from favorites or
 * recent places. destinationSelected rejects full or duplicate cases, adds the destination to
 * destinationManager and draws its marker. It then switches the prompt or list depending on
 * whether this was the first destination, stores it as recent, rebuilds directions and updates any
 * active link. handleDestinationResult fills the shared results list under its lock and refreshes
 * the adapter.
 */
package com.drarorex.sirca.activities.mainActivities

import android.os.Handler
import android.os.Looper
import android.view.View
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.activities.mainActivities.mapbox.clearAllDestinationAnnotations
import com.drarorex.sirca.activities.mainActivities.mapbox.addSingleNavigationAnnotation
import com.drarorex.sirca.database.DatabaseHelper
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.utils.AnalyticUtils

// Handle destination selection
fun MainActivity.destinationSelected(dest: Destination?,
                                     searchTerm: String?,
                                     searchBoxText: String?,
                                     searchMode: String?) {

    // Stale autocomplete entries are dropped even when the selection is rejected below.
    autoCompleteSearchResultsList.clear()

    // A full manager rejects the destination silently, unlike a duplicate, which shows a dialog.
    if (destinationManager.isFull()) {
        return
    }

    if (destinationManager.containsDest(dest)) {
        // Show error message
        showDestinationAlreadyAddedDialog()
        return
    }

    // Check if it's the first destination to add.
    val firstDestAdded = !destinationManager.isFinalDestSet()

    // firstDestAdded is taken before addDestination and drives the route area height, the marker
    // style and the prompt branch below.
    if (firstDestAdded) {
        setRouteDisplayAreaHeight()
    }

    clearAllDestinationAnnotations()
    // The four parameters are nullable but must all be non-null here, or !! throws
    // NullPointerException after the markers were already cleared.
    val destId = destinationManager.addDestination(this, dest!!, searchTerm!!, searchBoxText!!, searchMode!!)
    addSingleNavigationAnnotation(dest, firstDestAdded)

    // Remember the most recently added destination
    lastAddedDestId = destId

    // Analytics
    AnalyticUtils.getInstance()!!.selectedPlace(dest.searchResult, sharedPreferences!!.getBoolean("places/selected", true))

    // Depending on whether this is the second or subsequent destination...
    if (firstDestAdded) {
        // After the first destination, the prompt becomes the on-the-way question; the hint
        // changes only in map view, but the label always changes.
        currentSearchQuestionStr = MainActivity.STR_SEARCH_QUESTION_OTW_DEST
        binding.toolbar!!.searchMenuTitle.text = getString(R.string.On_The_Way)

        // Update the search box hint only while the map is shown.
        if (inMapView) {
            binding.searchBoxLayout!!.etSearchBox.hint = currentSearchQuestionStr
        }

        binding.tvEnterDestinationLabel.text = currentSearchQuestionStr
    } else {
        hideSearchBox()
        if (inMapView) {
            // The container is made visible at alpha 0, and collapseListView is posted 1 ms later
            // on the main looper, so it runs after this pass has applied the visibility change.
            binding.listViewLayout!!.mainListViewContainer.alpha = 0F
            binding.listViewLayout!!.mainListViewContainer.visibility = View.VISIBLE
            val mainHandler = Handler(Looper.getMainLooper())
            val handlerRunnable = Runnable {
                collapseListView()
            }
            mainHandler.postDelayed(handlerRunnable, 1)
            binding.listViewLayout!!.mainListViewContainer.alpha = 1F
        }
    }

    binding.searchBoxLayout!!.etSearchBox.clearFocus()

    if (searchMenuOpen) {
        // getNumDests already counts the new destination, so with 2 destinations the map is
        // resized, and with 1 it is not.
        if (destinationManager.getNumDests() > 1) {
            destinationManager.resizeMap(false)
        }
        closeSearchMenu(MainActivity.CloseSearchSource.DEST_SELECTED)
    }

    // Store in recent destinations
    DatabaseHelper.storeRecentDestination(this, dest)

    createNavigationDirections()

    if (hasActiveSircaLink) {
        sircaLinkAddDestinationToExisting()
    }
}

fun MainActivity.showDestinationAlreadyAddedDialog() {
    // Inflated with rootWindowViewGroup for its layout parameters but not attached; displayDialog
    // shows it.
    val view = layoutInflater.inflate(R.layout.dialog_already_added_destination, rootWindowViewGroup, false)
    displayDialog(view)
}


fun MainActivity.clearDestinationsAndRoutes() {
    // The manager is emptied first, so handleAllRoutesCleared runs against no destinations.
    destinationManager.clearEverything()
    handleAllRoutesCleared()
}


fun MainActivity.handleDestinationResult(destinations: ArrayList<Destination>,
                                         searchType: MainActivity.SearchType) {

    // Setup the UI
    setupUiForSearch(searchType)
    // Any search type other than FAVORITES is labelled as recent places.
    mCurrentSearchTerm = if (searchType == MainActivity.SearchType.FAVORITES) "Favorites" else "Recent Places"
    mCurrentSearchMode = "normal"

    binding.mainProgressBar.visibility = View.GONE

    binding.searchBoxLayout!!.searchResultsContainer.visibility = View.VISIBLE
    // "Searching" shows while old results are cleared, then the no-results text replaces it once
    // the new list is in.
    binding.searchBoxLayout!!.emptyListItem.text = getString(R.string.searching)
    clearNonRouteBasedSearchResultsAndAnnotations()

    // Adding, flagging the resize and notifying the adapter happen as one step against other code
    // that locks searchResultsMasterList.
    synchronized(searchResultsMasterList) {
        searchResultsMasterList.addAll(destinations)
        searchResultsRequireResize = true
        binding.searchBoxLayout!!.emptyListItem.text = getString(R.string.No_Results_To_Show)
        searchResultsAdapter!!.notifyDataSetChanged()
    }
    // Bottom padding is applied only while no destination has been added.
    if (destinationManager.getNumDests() == 0) {
        setSearchResultsBottomPadding()
    }
    binding.toolbar!!.searchMenuTitle.text = mCurrentSearchTerm
}
