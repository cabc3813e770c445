package com.drarorex.sirca.activities.mainActivities

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.activities.mainActivities.mapbox.clearAllDestinationAnnotations
import com.drarorex.sirca.database.DatabaseHelper
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.pojo.DetailResult
import com.drarorex.sirca.models.pojo.WebsiteDetailResult
import com.drarorex.sirca.network.PivotApi
import com.drarorex.sirca.utils.AnalyticUtils
import com.drarorex.sirca.utils.ThemeManager
import com.drarorex.sirca.utils.ViewUtils
import com.drarorex.sirca.views.adapters.BottomSheetDetailsAdapter
import com.drarorex.sirca.views.adapters.DetailGroupAdapter
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import timber.log.Timber

/**
 * Section that handles the Details view
 */

// Set up the bottom sheet for the details page
fun MainActivity.setupBottomSheetDetailsPage() {

    // Styles the sheet and installs the day adapters once up front; the sheet is filled again on
    // each showDetailsPage.
    initializeDetailsPage()

    val ui = binding.bottomSheet!!

    // Bottom Sheet Behavior Handler
    bottomSheetBehavior = BottomSheetBehavior.from(ui.detailBottomSheet)

    // Start hidden and hideable; without isHideable the behavior would refuse STATE_HIDDEN and the
    // sheet could not be dismissed.
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    bottomSheetBehavior.isHideable = true

    bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheetView: View, newState: Int) {
            // When the bottom sheet is hidden, get rid of the references.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Any path to STATE_HIDDEN, including a user swipe, runs the full teardown, so
                // hideDetailsPage must stay safe to run more than once; hideBottomSheet sets
                // HIDDEN again, which is a no-op when it is already hidden.
                hideDetailsPage()
            }
        }

        override fun onSlide(bottomSheetView: View, slideOffset: Float) {
        }
    })
}

// ENTRY POINT TO THE DETAILS VIEW
fun MainActivity.showDetailsPage(dest: Destination) {

    // Load data into the activity as needed
    loadDetails(dest)

    // If data has already been loaded send the entry event
    if (dest.searchResult != null) {

        // capture the currently viewed search result
        viewingSearchResult = dest.searchResult!!
        // The preference flag is passed through with a default of true, so the event is enabled
        // unless "events/enter" is explicitly stored as false.
        AnalyticUtils().enterDetailsSheet(dest.searchResult!!, sharedPreferences!!.getBoolean("events/enter", true))
    }
}

fun MainActivity.loadDetails(dest: Destination) {

    val ui = binding.bottomSheet!!

    // Recycler view holding the detail groups
    val detailsRecyclerView = ui.bottomSheetRecyclerView
    // A fresh layout manager is set on every load because this runs for each destination shown.
    detailsRecyclerView.layoutManager = LinearLayoutManager(this)

    //Decision needing to be made with loading details with the information from the search or if there is no information to load in the first place
    if (dest.searchResult != null) {

        detailsFromSearch(dest, detailsRecyclerView)

    } else {
        // With no search result and no source id there is nothing to look up, so the page falls
        // back to the name-only view without a network call.
        if (dest.sourceId.isNullOrEmpty()) {
            // Case when there's no source and so no additional details to load
            emptyDetails(dest)
            return
        }


        showIndeterminateProgressView()

        //Collecting additional information if needed for the initial load
        PivotApi.getInstance()!!.getFSQDetail(dest.sourceId, object : Callback<DetailResult> {
            // Retrofit callbacks may arrive off the main thread, so every view change below is
            // posted with runOnUiThread.
            override fun success(detailResult: DetailResult?, response: Response?) {
                runOnUiThread {
                    hideIndeterminateProgressView()
                    // Only a non-null result becomes the destination's searchResult; later calls
                    // to showDetailsPage for this same Destination then skip this fetch and go
                    // straight to detailsFromSearch.
                    if (detailResult?.result != null) {
                        // Case when there are existing details that can be used
                        dest.searchResult = detailResult.result
                        detailsFromSearch(dest, detailsRecyclerView)
                    } else {
                        emptyDetails(dest)
                    }
                }
            }

            override fun failure(error: RetrofitError?) {
                runOnUiThread {
                    hideIndeterminateProgressView()
                    emptyDetails(dest)
                }
            }
        })
    }
}

// Fill the details page from the search result and wire up the bottom sheet buttons
fun MainActivity.initializeDetailsPage(dest: Destination, detailsRecyclerView: RecyclerView) {

    // Callers reach this only after dest.searchResult was set, either from the search or from the
    // detail fetch.
    val searchResult = dest.searchResult!!

    // Set the text of the toolbar
    binding.toolbar!!.searchMenuTitle.text = searchResult.name

    // Set the adapter for the details recycler view
    detailsRecyclerView.adapter = DetailGroupAdapter(searchResult.groups)

    // Re-applies theme colors and day adapters, so a theme change since the last open is picked
    // up.
    initializeDetailsPage()

    // Hide buttons that shouldn't be shown
    binding.ivMapViewToggleButton.visibility = View.GONE
    // These map controls would overlap the open sheet; hideDetailsPage brings the toggle back and
    // the Start Trip button only while finishedBtn is null.
    binding.btnStartTrip.visibility = View.GONE
    binding.btnSearchThisArea.visibility = View.GONE

    // Open the bottom sheet
    bottomSheetBehavior.state = if (searchResultsInMapView) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_EXPANDED

    val ui = binding.bottomSheet!!

    // Bottom sheet buttons
    ui.bottomSheetNavigate.setOnClickListener {

        addDestFromDetails(dest)
    }

    // OPEN THE WEBSITE ON A BROWSER
    ui.bottomSheetWeb.setOnClickListener {
        // With no website (null or blank) the button falls back to a web search on the name, so it
        // always has somewhere to go. The name is appended as is, without URL encoding.
        val url : String = searchResult.website.takeUnless { it.isNullOrBlank() } ?: ("https://google.com/search?q=" + searchResult.name)
        val fixedUrl: String =  if ( !(url.startsWith("http://") || url.startsWith("https://"))) "http://$url" else url

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fixedUrl)));
    }

    // OPEN THE DIALER WITH THE AVAILABLE PHONE NUMBER
    ui.bottomSheetPhone.setOnClickListener {

        // isNullOrBlank also rejects whitespace-only numbers, which would otherwise give a "tel:"
        // URI with no digits.
        if (searchResult.telephone.isNullOrBlank()) {
            Toast.makeText(this, "No phone number is available for this location.", Toast.LENGTH_SHORT).show()
            return@setOnClickListener
        }

        val phoneNumberIntent = Intent(Intent.ACTION_DIAL)
        // The number is joined unescaped; ACTION_DIAL only fills the dialer and never places the
        // call.
        phoneNumberIntent.data = Uri.parse("tel:" + searchResult.telephone)
        startActivity(phoneNumberIntent)
    }

    // ADD THE DESTINATION TO THE FAVORITES
    ui.bottomSheetFav.setOnClickListener { showFavoriteDialog(dest) }
}

// Show the details of a search result, fetching a website description first when there is none
fun MainActivity.detailsFromSearch(dest: Destination, detailsRecyclerView: RecyclerView) {

    val searchResult = dest.searchResult!!

    val ui = binding.bottomSheet!!

    // Hide the missing details text
    ui.emptyDetailsItem.visibility = View.GONE

    // Populate information from the search result
    if (searchResult.description.isNullOrBlank()) {

        // Will need to make an async call to get a description, and wait until the progress bar finishes until we populate the page
        showIndeterminateProgressView()

        //Pulling the website description from the api via the website
        PivotApi.getInstance()!!.getWebsiteDetails(searchResult.website, object : Callback<WebsiteDetailResult> {
            override fun success(websiteDetailResult: WebsiteDetailResult?, response: Response?) {
                runOnUiThread {
                    // A null result or a null body leaves the description null, and the page is
                    // still opened; failure below opens it the same way, so the spinner never
                    // blocks the sheet.
                    searchResult.description = websiteDetailResult?.result

                    // OPEN THE BOTTOM SHEET
                    initializeDetailsPage(dest, detailsRecyclerView)

                    // Hide the loading indicator when it's completed
                    hideIndeterminateProgressView()
                }
            }

            override fun failure(error: RetrofitError?) {
                runOnUiThread {
                    // OPEN THE BOTTOM SHEET
                    initializeDetailsPage(dest, detailsRecyclerView)

                    // Hide the loading indicator when it's completed
                    hideIndeterminateProgressView()
                }
            }
        })
    } else {
        // OPEN THE BOTTOM SHEET
        initializeDetailsPage(dest, detailsRecyclerView)
    }
}

// This happens if no additional details or results were found with a destination
fun MainActivity.emptyDetails(dest: Destination) {

    // If there is no search result, only the destination name is shown
    binding.toolbar!!.searchMenuTitle.text = dest.name

    // The empty view uses the same styling and adapters as the full one, so the layout matches
    // whether or not details were found.
    initializeDetailsPage()

    val ui = binding.bottomSheet!!

    // Show the missing details Text View
    ui.emptyDetailsItem.visibility = View.VISIBLE

    // Drop any detail groups left from a previously shown destination
    ui.bottomSheetRecyclerView.adapter = null

    // Hide buttons that shouldn't be shown
    binding.ivMapViewToggleButton.visibility = View.GONE
    binding.btnStartTrip.visibility = View.GONE
    binding.btnSearchThisArea.visibility = View.GONE

    // Open the bottom sheet
    bottomSheetBehavior.state = if (searchResultsInMapView) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_EXPANDED

    // Bottom sheet buttons
    ui.bottomSheetNavigate.setOnClickListener { addDestFromDetails(dest) }

    // OPEN THE WEBSITE ON A BROWSER
    ui.bottomSheetWeb.setOnClickListener {
        // With no details the web button can only search for the destination name.
        val url = "https://google.com/search?q=" + dest.name
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // OPEN THE DIALER WITH THE AVAILABLE PHONE NUMBER
    ui.bottomSheetPhone.setOnClickListener {
        // The empty view has no phone number to offer, so this toast always shows.
        Toast.makeText(this, "No phone number is available for this location.", Toast.LENGTH_SHORT).show()
    }

    // ADD THE DESTINATION TO THE FAVORITES
    ui.bottomSheetFav.setOnClickListener({ showFavoriteDialog(dest) })
}

// Used by the navigate button: selects the destination and hides the bottom sheet
fun MainActivity.addDestFromDetails(destination: Destination) {
    clearAllDestinationAnnotations()

    // Annotations are cleared first so that only the newly selected destination stays marked on
    // the map.
    destinationSelected(
        destination,
        mCurrentSearchTerm,
        binding.searchBoxLayout!!.etSearchBox.text.toString(),
        mCurrentSearchMode
    )

    // Show Start Trip button
    binding.btnStartTrip.visibility = View.VISIBLE
    // Alpha is reset to 1 because the button may have been faded out while it was hidden.
    binding.btnStartTrip.alpha = 1f

    // Hide nav menu if it happened to be semi-way opened
    binding.searchBoxLayout!!.searchBoxContainer.animate().translationX(0f)

    // Pop the back stack if there is anything on it
    try {
        // popBackStack can throw IllegalStateException after the state has been saved; that case
        // is swallowed so the navigation still goes ahead.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    } catch (e: IllegalStateException) {
        // Ignored
    }

    // Any open drawer is closed before the sheet is hidden, so the map is left unobstructed.
    drawerLayout!!.closeDrawers()

    // Hide the page from being open
    hideBottomSheet()
}

/**
 * Show either the remove favorite dialog, or the "Do you want to name this favorite?" dialog so that users can enter the name of the favorite for that location
 */

private fun MainActivity.showFavoriteDialog(dest: Destination) {
    // Check whether it's already in db to see if we need to either remove or add
    if (DatabaseHelper.isAlreadyInDataBase(this, "favorites", dest)) {
        val removeFavoritesDialogBuilder = AlertDialog.Builder(this)

        removeFavoritesDialogBuilder.setView(R.layout.dialog_remove_favorites)
        removeFavoritesDialogBuilder.setPositiveButton(getString(R.string.confirm_delete_favorite_positive)) { dialogInterface, _ ->
            val numRows = DatabaseHelper.removeFavorite(
                this,
                dest
            )

            // Exactly one deleted row counts as success; zero or several only log, and the icon
            // stays as it was.
            if (numRows == 1) {
                binding.bottomSheet!!.bottomSheetFav.setImageResource(R.drawable.ic_favorite_white_default)

            } else {
                Timber.e("Failed to delete favorite")
            }

            dialogInterface.dismiss()
        }
        removeFavoritesDialogBuilder.setNegativeButton(getString(R.string.confirm_delete_favorite_negative)) { dialogInterface, _ -> dialogInterface.dismiss() }

        val removeFavoritesDialog = removeFavoritesDialogBuilder.create()
        removeFavoritesDialog.show()
        // Applied after show(), since the dialog's buttons exist only once it is shown.
        ThemeManager.applyTheme(this) // Color the buttons as appropriate
    } else {
        val dialogView = layoutInflater.inflate(R.layout.dialog_name_favorites, null)

        val saveButton = dialogView.findViewById<View>(R.id.btnNameFavoritesSave) as Button
        val nameEditText = dialogView.findViewById<View>(R.id.etNameFavoritesName) as EditText

        // Chooses the starting name of the destination based on what is already given in UI
        nameEditText.setText(dest.name)

        // Allows you to start typing and not have to highlight the entire name
        nameEditText.selectAll()

        saveButton.setOnClickListener({
            // The name typed by the user, even an empty one, replaces dest.name before saving, and
            // the hash is recomputed from it, so later isAlreadyInDataBase checks match the stored
            // row.
            dest.name = nameEditText.text.toString()
            dest.recalcDbHash()

            val added: Boolean = DatabaseHelper.addFavorites(
                this,
                dest
            )

            // The icon changes only on a successful insert; the dialog is dismissed either way.
            if (added) {
                binding.bottomSheet!!.bottomSheetFav.setImageResource(R.drawable.ic_favorite_white_active)
            } else {
                Timber.e("Failed to add favorite")
            }

            // Dismiss no matter what
            dismissDialog()
        })

        // Show the dialog in the general singleton reusable way
        displayDialog(dialogView!!)
    }

    // We need to apply the proper colors to the dialog butons
    ThemeManager.applyTheme(this);
}

/**
 * These functions are for the pages that
 * are nested within the bigger Bottom Sheet
 */
fun MainActivity.initializeDetailsPage() {
    val dayNames = resources.getStringArray(R.array.dayNameList)

    val ui = binding.bottomSheet!!


    //
    // Here we are connecting to the different UI components of the ui
    //

    // Operating Hours
    ui.txtHour.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_watch, 0, 0, 0)
    // compoundDrawables[0] is the left drawable just set above, so the index is never null here.
    ui.txtHour.compoundDrawables[0].setTint(ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight))

    //Set the Location Icon
    ui.txtAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location_pink, 0, 0, 0)
    ui.txtAddress.compoundDrawables[0].setTint(ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight))

    // Count ID (kind of an underlined thing)
    val ratingCountContent = SpannableString("")
    // The span covers the whole string, here from 0 to 0 on an empty one; text set later replaces
    // the spanned value unless it keeps the span.
    ratingCountContent.setSpan(UnderlineSpan(), 0, ratingCountContent.length, 0)
    ui.txtRatingCount.text = ratingCountContent

    //Rating Area Styling
    ViewUtils.setColorFilter(ui.ratingBar.progressDrawable , ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight))

    //First bottom functionality buttons
    ui.linearTopFlateBtn.setBackgroundResource(ThemeManager.currentThemeColorLight)
    ui.bottomSheetNavigate.setColorFilter(ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight), PorterDuff.Mode.MULTIPLY)
    ui.bottomSheetWeb.setColorFilter(ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight), PorterDuff.Mode.MULTIPLY)
    ui.bottomSheetPhone.setColorFilter(ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight), PorterDuff.Mode.MULTIPLY)
    ui.bottomSheetFav.setColorFilter(ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight), PorterDuff.Mode.MULTIPLY)

    //Rating progress bars
    ViewUtils.setColorFilter(ui.ratingProgressFive.progressDrawable, ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight), ViewUtils.SircaBlendMode.SRC_IN, PorterDuff.Mode.SRC_IN)
    ViewUtils.setColorFilter(ui.ratingProgressFour.progressDrawable, ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight), ViewUtils.SircaBlendMode.SRC_IN, PorterDuff.Mode.SRC_IN)
    ViewUtils.setColorFilter(ui.ratingProgressThree.progressDrawable, ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight), ViewUtils.SircaBlendMode.SRC_IN, PorterDuff.Mode.SRC_IN)
    ViewUtils.setColorFilter(ui.ratingProgressTwo.progressDrawable, ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight), ViewUtils.SircaBlendMode.SRC_IN, PorterDuff.Mode.SRC_IN)
    ViewUtils.setColorFilter(ui.ratingProgressOne.progressDrawable, ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight), ViewUtils.SircaBlendMode.SRC_IN, PorterDuff.Mode.SRC_IN)

    //Write a review
    ui.btnWriteAReview.setTextColor(ContextCompat.getColor(applicationContext, ThemeManager.currentThemeColorLight))

    //
    // Here we are handling the different layout managers for the recycler views used throughout the bottom sheet details
    //
    // Get Layout Managers for each of the Recycler Views
    ui.recyclerOne.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    // The second argument differs only for rows one, seven, eight and nine; rows two to six all
    // pass 2.
    ui.recyclerOne.adapter = BottomSheetDetailsAdapter(dayNames, 1, applicationContext)

    ui.recyclerTwo.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    ui.recyclerTwo.adapter = BottomSheetDetailsAdapter(dayNames, 2, applicationContext)

    ui.recyclerThree.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    ui.recyclerThree.adapter = BottomSheetDetailsAdapter(dayNames, 2, applicationContext)

    ui.recyclerFour.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    ui.recyclerFour.adapter = BottomSheetDetailsAdapter(dayNames, 2, applicationContext)

    ui.recyclerFive.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    ui.recyclerFive.adapter = BottomSheetDetailsAdapter(dayNames, 2, applicationContext)

    ui.recyclerSix.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    ui.recyclerSix.adapter = BottomSheetDetailsAdapter(dayNames, 2, applicationContext)

    ui.recyclerSeven.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    ui.recyclerSeven.adapter = BottomSheetDetailsAdapter(dayNames, 3, applicationContext)

    ui.recyclerEight.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    ui.recyclerEight.adapter = BottomSheetDetailsAdapter(dayNames, 4, applicationContext)

    ui.recyclerNine.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    ui.recyclerNine.adapter = BottomSheetDetailsAdapter(dayNames, 5, applicationContext)

}

/**
 * Hide and close the bottom sheet details
 */

fun MainActivity.hideDetailsPage() {

    hideBottomSheet()

    // Reset the toolbar to default
    binding.toolbar!!.searchMenuTitle.text = getString(R.string.Destination)

    // The exit event and the menu icon reset run only if the details menu was marked open, so
    // repeated hides log once.
    if (detailMenuOpen) {
        hideDetailsChangeNavMenu()

        // capture the currently viewed search result
        AnalyticUtils().exitDetailsSheet(viewingSearchResult, sharedPreferences!!.getBoolean("events/exit", true))
    }

    // Cleared after the exit event so that the event still carries the result that was being
    // viewed.
    viewingSearchResult = null

    detailMenuOpen = false

    binding.ivMapViewToggleButton.visibility = View.VISIBLE

    // Start Trip comes back only while no finished button exists.
    if (finishedBtn == null) {
        binding.btnStartTrip.visibility = View.VISIBLE
    }
}

fun MainActivity.hideBottomSheet() {
    // Setting HIDDEN fires onStateChanged, which calls hideDetailsPage, and that calls this
    // function again; the second pass finds the sheet already hidden.
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

    val ui = binding.bottomSheet!!


    // Need to remove references to handlers
    ui.bottomSheetNavigate.setOnClickListener { }
    // Empty listeners replace the old ones, so their closures no longer hold the last Destination
    // or search result.
    ui.bottomSheetWeb.setOnClickListener { }
    ui.bottomSheetPhone.setOnClickListener { }
    ui.bottomSheetFav.setOnClickListener { }
}

fun MainActivity.hideDetailsChangeNavMenu() {
    // Rotate the nav menu button out and back in with the X menu icon
    navMenuButton!!.animate()
        .rotation(90f)
        .alpha(0f)
        .setDuration(200)
        .withEndAction {
            // The second half of the animation starts from -90 degrees, so the new icon appears to
            // keep turning in the same direction instead of swinging back.
            navMenuButton!!.rotation = -90f
            navMenuButton!!.setImageResource(R.drawable.ic_x_menu)
            navMenuButton!!.animate()
                .rotation(0f)
                .alpha(1f)
                .setDuration(200)
        }
}

fun MainActivity.backPressedDetailMenuOpen() {
    // Hides the page first, then runs the same icon rotation as hideDetailsChangeNavMenu.
    hideDetailsPage()

    // Rotate the nav menu button out and back in with the X menu icon
    navMenuButton!!.animate()
        .rotation(90f)
        .alpha(0f)
        .setDuration(200)
        .withEndAction {
            navMenuButton!!.rotation = -90f
            navMenuButton!!.setImageResource(R.drawable.ic_x_menu)
            navMenuButton!!.animate()
                .rotation(0f)
                .alpha(1f)
                .setDuration(200)
        }
}
