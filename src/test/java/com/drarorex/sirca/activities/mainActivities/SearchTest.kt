/*
 * Robolectric tests that use the main screen's search as a user would, through AppRun and the
 * SearchSteps helpers. They check the result rows, map pins, toasts and the requests the run's
 * server recorded. Each test makes its own screen with mainScreen(), usually places the device
 * with moveTo, and seeds recent places or favourites through DatabaseHelper. It then types into
 * the box, taps views or sends intents. The asserted request lists are compared whole, so any
 * extra or missing server call fails a test, and so does a change in their order.
 */
package com.drarorex.sirca.activities.mainActivities

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.SystemClock
import android.provider.ContactsContract
import android.speech.RecognizerIntent
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.customViews.SnappingSeekBar
import com.drarorex.sirca.database.DatabaseHelper
import com.drarorex.sirca.models.Destination
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own AppRun.
     */
    private val run = AppRun()

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun close() = run.close()

    private fun MainActivity.visibility(id: Int) = findViewById<View>(id)!!.visibility

    /**
     * Reads the term parameter of every recorded request on path, in the order the requests were
     * recorded.
     */
    private fun terms(path: String) = with(run) { requests(path).map { it.param("term") } }

    @Test
    fun typingThreeLettersListsRecentsAndFavouritesThenTheServersSuggestionsNearestFirst() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        DatabaseHelper.storeRecentDestination(main, Destination("Barton Springs Grill", "1000 Barton Springs Rd, Austin, TX", 30.26105, -97.7629, "loc011"))
        DatabaseHelper.addFavorites(main, Destination("Bar Mitzvah Hall", "12 Elm St, Austin, TX", 30.3, -97.7, ""))
        run.openSearch(main)

        // Two letters are not enough: after 600 ms no autocomplete request has been sent and the
        // results container is still hidden.
        run.type(main.box(), "ba")
        run.idle(600)
        assertEquals(0, run.requests("/autocomplete").size)
        assertEquals(View.GONE, main.visibility(R.id.searchResultsContainer))

        // The third letter makes "bar" and starts the server call. The stored recent place and
        // favourite lead the list without a distance. The server's suggestions follow, nearest
        // first (0.23 mi before 0.39 mi), and the typed term itself comes last.
        run.type(main.box(), "r")
        run.waitFor("the suggestions") { main.rows().size == 5 }
        assertEquals(listOf(
            "Barton Springs Grill | 1000 Barton Springs Rd, Austin, TX | ",
            "Bar Mitzvah Hall | 12 Elm St, Austin, TX | ",
            "Moonlight Tower Bar | 401 W 4th St, Austin, TX | 0.23 mi",
            "Red River Barbecue | 708 Red River St, Austin, TX | 0.39 mi",
            "Bar |  | "
        ), main.rows())
        assertEquals(View.VISIBLE, main.visibility(R.id.searchResultsContainer))
        // One autocomplete call for the whole three-letter term; the earlier two-letter term sent
        // none.
        assertEquals(listOf("bar"), terms("/autocomplete"))
    }

    @Test
    fun keyboardSearchTappedSuggestionAndGeoLinkListTheResultsAndPinThem() {
        val main = run.mainScreen()
        run.openSearch(main)
        run.type(main.box(), "taco")
        run.idle(500)
        // No position has been set yet, so the search key only shows the no-results-yet toast and
        // sends nothing.
        main.box().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(main.getString(R.string.no_results_yet), ShadowToast.getTextOfLatestToast())
        assertEquals(0, run.requests("/search").size)

        run.moveTo(30.2686, -97.7427)
        main.box().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        run.waitFor("the results") { main.pins().isNotEmpty() }
        // The recommended places come first, then the search's own results.
        assertEquals(listOf(
            "Pecan Street Tacos | 410 E 6th St Austin, TX | 0.21 mi",
            "Taco Trailer Uno | 1300 S Congress Ave Austin, TX | 0.94 mi",
            "Taco Trailer Uno | 1300 S Congress Ave, Austin, TX | 0.94 mi",
            "Pecan Street Tacos | 410 E 6th St, Austin, TX | 0.21 mi"
        ), main.rows())
        // The pins follow the rows one for one, so a place that is both recommended and found is
        // pinned twice.
        assertEquals(listOf("Pecan Street Tacos", "Taco Trailer Uno", "Taco Trailer Uno", "Pecan Street Tacos"), main.pins())

        // The box holds text, so its right-hand icon is the clear arrow and this tap empties the
        // box for the next term.
        run.tapBoxIcon(main)
        run.type(main.box(), "bar")
        run.waitFor("the suggestions") { main.rows().any { it.startsWith("Bar |") } }
        // Picks the last row titled Bar, which is the typed term at the foot of the suggestions.
        // Selecting it runs a search for "Bar".
        main.tapRow("Bar")
        run.waitFor("the results for Bar") { "Waller Creek Brewing" in main.pins() }
        // The recommended places head the list, followed by the search's own results, so several
        // titles appear twice.
        assertEquals(listOf("Barton Springs Grill", "Waller Creek Brewing", "Red River Barbecue",
            "Bar", "Moonlight Tower Bar", "Red River Barbecue", "Waller Creek Brewing"), main.rows().map { it.substringBefore(" |") })

        run.tapBoxIcon(main)
        // A geo view intent's q parameter becomes the search text, with its plus sign read as a
        // space.
        run.newIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=bbq+joint")))
        run.waitFor("the results for the link") { "Brisket Wagon" in main.pins() }
        run.idle(1000)
        assertEquals("bbq joint", main.box().text.toString())
        assertEquals(listOf(
            "Brisket Wagon | 1200 E Cesar Chavez St Austin, TX | 0.92 mi",
            "Red River Barbecue | 708 Red River St Austin, TX | 0.39 mi",
            "Red River Barbecue | 708 Red River St, Austin, TX | 0.39 mi",
            "Brisket Wagon | 1200 E Cesar Chavez St, Austin, TX | 0.92 mi"
        ), main.rows())
        // Each search path was asked once. The tapped suggestion sends its title with its capital,
        // and the link sends its decoded text.
        assertEquals(listOf("taco", "Bar", "bbq joint"), terms("/search"))
        // Only the typed "bar" asked for suggestions; text placed in the box by the suggestion tap
        // or the link did not.
        assertEquals(listOf("bar"), terms("/autocomplete"))
    }

    /** Drags [bar] to its [index]th stop of [count] and lets go. */
    private fun slide(bar: SnappingSeekBar, index: Int, count: Int) {
        // The touches go to the inner SeekBar, whose padding sets where the track starts and ends.
        val seekBar = bar.seekBar
        // Stops are spread evenly along the track. With 10 px of padding on each side and a width
        // of 420, index 2 of 5 lands at 10 + 400 * 2 / 4 = 210.
        val x = seekBar.paddingLeft + (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) * index / (count - 1f)
        val time = SystemClock.uptimeMillis()
        // Press at the track's left end, move to the stop and release there, all with one
        // timestamp.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to seekBar.paddingLeft.toFloat(), MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x))
            // Every event is at the bar's vertical middle, with no meta keys.
            seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, seekBar.height / 2f, 0))
    }

    @Test
    fun withAFinalDestinationTheSearchRunsAlongTheRouteAsTheRefineSlidersSay() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        DatabaseHelper.storeRecentDestination(main, Destination("Hyde Park Grocery", "4400 Duval St, Austin, TX", 30.3061, -97.7291, "loc019"))
        run.openSearch(main)
        // Lists the recent places. Tapping the stored one makes it the final destination, and a
        // route is then built to it.
        main.findViewById<View>(R.id.searchMenuRecent)!!.performClick()
        run.idle(300)
        main.tapRow("Hyde Park Grocery")
        run.waitFor("the route") { main.findViewById<View>(R.id.btnStartTrip)!!.isEnabled }

        run.openSearch(main)
        // Opens the panel that holds the two refine sliders used below.
        main.findViewById<View>(R.id.rlTitleContainer)!!.performClick()
        run.idle(300)
        slide(main.findViewById(R.id.sbDistanceFromRoute)!!, 0, 5)
        slide(main.findViewById(R.id.sbTargetArea)!!, 0, 4)
        // Moving the sliders before any term has been searched sends no request.
        assertEquals(0, run.requests("/search").size)
        run.search(main, "coffee")
        assertEquals(listOf("Bluebonnet Coffee", "Capitol Grounds Cafe"), main.pins())
        // Once a term has been searched, moving a slider runs the search again without a key
        // press.
        slide(main.findViewById(R.id.sbTargetArea)!!, 3, 4)
        run.waitFor("the search near the end") { run.requests("/search").size == 2 }
        run.idle(400)
        // The search near the end of the route finds nothing, so the list empties.
        assertEquals(emptyList<String>(), main.rows())
        slide(main.findViewById(R.id.sbDistanceFromRoute)!!, 2, 5)
        run.waitFor("the wider search") { main.pins().isNotEmpty() }
        assertEquals(listOf("Bluebonnet Coffee", "Capitol Grounds Cafe", "East Side Espresso", "Lamar Bean Roasters"), main.pins())
        // Stop 2 of the distance slider reads 5 miles on the label and is sent as a radius of 5.0.
        assertEquals("MAXIMUM DISTANCE FROM ROUTE: 5 MILES", main.findViewById<TextView>(R.id.tvRefineSearchDistance)!!.text.toString())

        // The route's points run from the current position to the final destination, joined by a
        // bar.
        val route = "30.2686,-97.7427|30.3061,-97.7291"
        with(run) {
            // Three searches. Stop 0 of both sliders gives radius 1.0 over the entire route.
            // Target area stop 3 of 4 changes the refinement to End, and distance stop 2 of 5 then
            // widens the radius to 5.0.
            assertEquals(listOf(listOf("POST", route, "1.0", "Entire route"), listOf("POST", route, "1.0", "End"), listOf("POST", route, "5.0", "End")),
                requests("/search").map { listOf(it.method, it.param("points"), it.param("radius"), it.param("refinement")) })
        }
    }

    @Test
    fun quickSearchIconsListTheRecommendedPlacesFirstAndTheWildcardAndAtmAbroad() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        // The network country starts as "us" and switches to "mx" for the last round.
        shadowOf(telephony).setNetworkCountryIso("us")
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        val shown = mutableListOf<String>()
        // 0 marks a sixth round, which clicks the wildcard button again after the country changes.
        for (icon in listOf(R.id.ivQuickSearchCoffee, R.id.ivQuickSearchDine, R.id.ivQuickSearchGas, R.id.ivQuickSearchGrocery, R.id.ivQuickSearchWildcard, 0)) {
            if (icon == 0) shadowOf(telephony).setNetworkCountryIso("mx")
            val button = main.findViewById<View>(if (icon == 0) R.id.ivQuickSearchWildcard else icon)!!
            assertEquals(View.VISIBLE, button.visibility)
            button.performClick()
            run.waitFor("the quick results") { main.pins().isNotEmpty() }
            run.idle(300)
            // Records the box text and the row titles, such as "'Gas': Lamar Gas & Go, …".
            shown += main.box().text.toString() + ": " + main.rows().joinToString { it.substringBefore(" |") }
            // a key deleted from the quick term clears it and brings the quick icons back
            main.box().text.delete(main.box().text.length - 1, main.box().text.length)
            run.idle(500)
            assertEquals("", main.box().text.toString())
            assertEquals(View.VISIBLE, main.visibility(R.id.searchNavMenu))
        }
        // Each list opens with the server's recommended places (best rated nearby, inserted one by one at
        // the head, so the best comes last of them); the wildcard asks for none.
        assertEquals(listOf(
            "'Coffee': East Side Espresso, Bluebonnet Coffee, Lamar Bean Roasters, " +
                "Bluebonnet Coffee, Capitol Grounds Cafe, East Side Espresso, Lamar Bean Roasters",
            "'Restaurant': Manor Road Noodles, Pecan Street Tacos, Red River Barbecue, " +
                "Pecan Street Tacos, Colorado River Sushi, Red River Barbecue, Rainey Street Kitchen, Guadalupe Pizza Co, " +
                "Barton Springs Grill, South First Diner, Manor Road Noodles",
            "'Gas': Lamar Gas & Go, Airport Blvd Fuel, Congress Fuel Stop, Lamar Gas & Go, Congress Fuel Stop, Airport Blvd Fuel",
            "'Groceries': Bouldin Groceries, Bouldin Groceries",
            "Food Truck: Brisket Wagon, Taco Trailer Uno, Kolache Cart",
            "'ATM': Sixth Street ATM, Zilker Bank ATM, Longhorn Credit Union, Sixth Street ATM, Longhorn Credit Union, Zilker Bank ATM"
        ), shown)
        // Every quick search uses a 5000.0 radius, while recommendations are asked at the device's
        // set position.
        with(run) { assertTrue(requests("/quick_search").all { it.param("radius") == "5000.0" }) }
        with(run) { assertTrue(requests("/recommend").all { it.param("current_location") == "30.2686,-97.7427" }) }
        // Six rounds but five recommendation calls. The wildcard asks none at home, and the same
        // button abroad searches ATMs, for which it does ask.
        assertEquals(listOf("coffee", "restaurant", "gas", "groceries", "atm"), terms("/recommend"))
    }

    @Test
    fun searchThisAreaAsksForTheVisibleMapOnly() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        main.findViewById<View>(R.id.ivQuickSearchCoffee)!!.performClick()
        // four found, three recommended before them
        run.waitFor("the quick results") { main.pins().size == 7 }
        // The map has not moved since the quick search, so this sends no second request.
        main.findViewById<View>(R.id.btnSearchThisArea)!!.performClick()
        assertEquals(1, run.requests("/quick_search").size)

        // Shows the results as a map so that it can be dragged.
        main.findViewById<View>(R.id.tvResultsToggleMapview)!!.performClick()
        run.idle(600)
        // Drags the map by 60 px so that the visible area differs from the one searched.
        main.mapView.gestures.dispatchMove(0f, -60f)
        main.findViewById<View>(R.id.btnSearchThisArea)!!.performClick()
        run.waitFor("the search of the area") { main.pins().size == 2 }
        // The top-right and bottom-left pixels give the visible area's north-east and south-west
        // corners.
        val northEast = main.mapboxMap.coordinateForPixel(ScreenCoordinate(main.mapView.width.toDouble(), 0.0))
        val southWest = main.mapboxMap.coordinateForPixel(ScreenCoordinate(0.0, main.mapView.height.toDouble()))
        // viewport_bounds is sent as four comma-separated numbers: north-east latitude and
        // longitude, then south-west latitude and longitude.
        val sent = with(run) { requests("/quick_search").last().param("viewport_bounds")!! }.split(",").map { it.toDouble() }
        listOf(northEast.latitude(), northEast.longitude(), southWest.latitude(), southWest.longitude()).forEachIndexed { i, it -> assertEquals(it, sent[i], 1e-9) }
        assertEquals(listOf("Bluebonnet Coffee", "Capitol Grounds Cafe"), main.rows().map { it.substringBefore(" |") })
        // The button hides again once the area has been searched.
        assertEquals(View.GONE, main.visibility(R.id.btnSearchThisArea))
    }

    @Test
    fun resultsSwitchBetweenTheListAndTheMap() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        main.findViewById<View>(R.id.ivQuickSearchGas)!!.performClick()
        run.waitFor("the quick results") { main.pins().isNotEmpty() }
        val map = main.findViewById<View>(R.id.mainMapViewContainer)!!
        val listToggle = main.findViewById<View>(R.id.tvResultsToggleListView)!!
        val mapToggle = main.findViewById<View>(R.id.tvResultsToggleMapview)!!
        // In list mode the map container is pushed down below the list.
        assertTrue(map.translationY > 0)

        mapToggle.performClick()
        run.idle(600)
        // In map mode the map slides back to 0. The inactive toggle fades to 0.35 and the camera
        // is at zoom 14.
        assertEquals(0f, map.translationY)
        assertEquals(listOf(0.35f, 1f), listOf(listToggle.alpha, mapToggle.alpha))
        assertEquals(14.0, main.mapboxMap.cameraState.zoom, 1e-6)
        // A pin's callout opens the details; back closes only them.
        main.mapView.gestures.dispatchMapClick(main.pinFeatures()[0].geometry() as Point)
        main.callout().findViewById<View>(R.id.ivMapCalloutDetailsBtn)!!.performClick()
        run.waitFor("the details sheet") { main.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED }
        main.onBackPressedDispatcher.onBackPressed()
        run.waitFor("the details sheet to close") { main.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN }
        // Back closes only the details sheet; the search menu stays open.
        assertTrue(main.searchMenuOpen)

        listToggle.performClick()
        run.idle(600)
        // Back in list mode, the map is pushed down by the full height of the main container.
        assertEquals(main.findViewById<View>(R.id.mainViewContainer)!!.height.toFloat(), map.translationY)
        assertEquals(listOf(1f, 0.35f), listOf(listToggle.alpha, mapToggle.alpha))

        main.onBackPressedDispatcher.onBackPressed()
        run.waitFor("the search menu to close") { !main.searchMenuOpen && !main.majorScreenTransitionInProgress }
        main.findViewById<View>(R.id.ivMapViewToggleButton)!!.performClick()
        // Closes the menu and switches to map view, so that the empty search below runs from
        // there.
        run.waitFor("the map view") { main.inMapView && !main.majorScreenTransitionInProgress }
        run.openSearch(main)
        run.search(main, "zzz", results = false)
        // A search with no results shows the same message in the list's empty row and in a toast.
        assertEquals(main.getString(R.string.No_Results_To_Show), main.findViewById<TextView>(R.id.emptyListItem)!!.text.toString())
        assertEquals(main.getString(R.string.No_Results_To_Show), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Content provider answering contact queries with one row only when the URI's last segment is
     * 7. That row has a display name and a formatted postal address; any other URI gives an empty
     * cursor. Inserts, updates and deletes do nothing.
     */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS))
                .apply { if (uri.lastPathSegment == "7") addRow(arrayOf("Ana", "708 Red River St, Austin, TX 78701")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun favouritesRecentPlacesAndAContactsAddressFillTheResults() {
        // Registered under the contacts authority, so contact URIs handed back by the picker are
        // read from Contacts.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        DatabaseHelper.storeRecentDestination(main, Destination("Hyde Park Grocery", "4400 Duval St, Austin, TX", 30.3061, -97.7291, "loc019"))
        DatabaseHelper.storeRecentDestination(main, Destination("Zilker Park Playground", "2207 Lou Neff Rd, Austin, TX", 30.2669, -97.7729, "loc032"))
        DatabaseHelper.addFavorites(main, Destination("Home", "12 Elm St, Austin, TX", 30.3, -97.7, ""))
        run.openSearch(main)
        val title = main.findViewById<TextView>(R.id.searchMenuTitle)!!

        main.findViewById<View>(R.id.searchMenuFavorites)!!.performClick()
        assertEquals(listOf("Home | 12 Elm St, Austin, TX | "), main.rows())
        assertEquals("Favorites", title.text.toString())
        main.findViewById<View>(R.id.searchMenuRecent)!!.performClick()
        // Recent places are listed newest first: the place stored second comes out on top.
        assertEquals(listOf("Zilker Park Playground", "Hyde Park Grocery"), main.rows().map { it.substringBefore(" |") })
        assertEquals("Recent Places", title.text.toString())

        val pickers = shadowOf(main)
        main.findViewById<View>(R.id.searchMenuAddressBook)!!.performClick()
        // A cancelled contact pick sends no search.
        pickers.receiveResult(pickers.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(0, run.requests("/search").size)
        main.findViewById<View>(R.id.searchMenuAddressBook)!!.performClick()
        // Returns a contact data URI ending in 7, for which Contacts gives its one address row.
        pickers.receiveResult(pickers.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        run.waitFor("the address") { main.rows().isNotEmpty() }
        assertEquals("708 Red River St, Austin, TX 78701", main.box().text.toString())
        // The address goes into the box and runs one search; the result row is titled with the
        // address's street line.
        assertEquals(listOf("708 Red River St | 708 Red River St, Austin, TX | 0.39 mi"), main.rows())
        assertEquals(View.GONE, main.visibility(R.id.mainProgressBar))
        // The address search is sent with a radius of 0.0.
        with(run) { assertEquals("0.0", requests("/search").single().param("radius")) }
    }

    @Test
    fun spokenWordsAreTypedAndAPointHeldOnTheMapIsNamedByItsAddress() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        run.openSearch(main)
        val launched = shadowOf(main)
        // Drains the activities already started for result, so that the next peek only sees ones
        // started by the tap.
        while (launched.nextStartedActivityForResult != null) continue
        run.tapBoxIcon(main)
        // No speech recognizer can be resolved yet, so tapping the microphone starts nothing.
        assertEquals(null, launched.peekNextStartedActivityForResult())

        // Makes the speech intent resolve to an activity, so the next tap launches the recognizer.
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.voice"; name = "Recognizer" } })
        run.tapBoxIcon(main)
        val speech = launched.nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.action)
        // The first spoken alternative is used; the second one is ignored.
        launched.receiveResult(speech, Activity.RESULT_OK, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("red river", "read river")))
        run.waitFor("the suggestions") { main.rows().isNotEmpty() }
        assertEquals("red river", main.box().text.toString())
        assertEquals(listOf("Red River Barbecue | 708 Red River St, Austin, TX | 0.39 mi"), main.rows())

        main.findViewById<View>(R.id.searchMenuSelectOnMap)!!.performClick()
        run.idle(800)
        // Select-on-map switches to map view and tells the user to press and hold.
        assertEquals(main.getString(R.string.PRESS_AND_HOLD_ON_MAP_TO_SELECT_A_POINT), ShadowToast.getTextOfLatestToast())
        assertTrue(main.inMapView)
        // A long press picks the point, which is pinned as "Selected Point" with its address
        // looked up.
        main.mapView.gestures.dispatchMapLongClick(Point.fromLngLat(-97.7362, 30.2691))
        run.waitFor("the chosen point") { main.pins().isNotEmpty() }
        assertEquals(listOf("Selected Point"), main.pins())
        assertEquals("Selected Point\n708 Red River St Austin, TX 78701", main.callout().findViewById<TextView>(R.id.tvMapCalloutAddress)!!.text.toString())
    }
}
