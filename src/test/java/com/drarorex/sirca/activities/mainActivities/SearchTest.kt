package com.drarorex.sirca.activities.mainActivities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.database.DatabaseHelper
import com.drarorex.sirca.models.Destination
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val run = AppRun()

    @After
    fun close() = run.close()

    private fun MainActivity.box() = findViewById<EditText>(R.id.etSearchBox)!!

    private fun MainActivity.list() = findViewById<ListView>(R.id.lvSearchResults)!!

    /** The result rows as shown: title | address | distance. */
    private fun MainActivity.rows() = list().let { list ->
        (0 until list.adapter.count).map {
            val row = list.adapter.getView(it, null, list)
            listOf(R.id.listItemTitle, R.id.subtitle, R.id.tvDistanceAway).joinToString(" | ") { id -> row.findViewById<TextView>(id)!!.text }
        }
    }

    /** The titles of the result pins on the map. */
    private fun MainActivity.pins() = (mapboxMap.style!!.getSource("destination_source_id") as GeoJsonSource)
        .data!!.features()!!.map { it.getStringProperty("title") }

    private fun MainActivity.tapRow(title: String) = list().let { list ->
        val position = rows().indexOfFirst { it.startsWith("$title |") }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    /** Drags [bar] to the [index]th of its [count] stops and lets go. */
    private fun slide(bar: com.drarorex.sirca.customViews.SnappingSeekBar, index: Int, count: Int) {
        val seekBar = bar.seekBar
        val x = seekBar.paddingLeft + (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) * index / (count - 1f)
        val y = seekBar.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        for ((action, at) in listOf(android.view.MotionEvent.ACTION_DOWN to seekBar.paddingLeft.toFloat(), android.view.MotionEvent.ACTION_MOVE to x, android.view.MotionEvent.ACTION_UP to x))
            seekBar.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at, y, 0))
    }

    private fun openSearch(main: MainActivity) {
        run.touch(main.box())
        run.waitFor("the search menu") { !main.majorScreenTransitionInProgress }
    }

    /** Taps the icon at the right of the search box (the microphone, or the clear arrow once there is text). */
    private fun tapBoxIcon(main: MainActivity) = main.box().let { run.touch(it, it.right - 2f) }

    @Test
    fun typingThreeLettersListsRecentsAndFavouritesThenTheServersSuggestionsNearestFirst() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        DatabaseHelper.storeRecentDestination(main, Destination("Barton Springs Grill", "1000 Barton Springs Rd, Austin, TX", 30.26105, -97.7629, "loc011"))
        DatabaseHelper.addFavorites(main, Destination("Bar Mitzvah Hall", "12 Elm St, Austin, TX", 30.3, -97.7, ""))
        openSearch(main)

        run.type(main.box(), "ba")
        run.idle(600)
        assertEquals(0, run.requests("/autocomplete").size)
        assertEquals(View.GONE, main.findViewById<View>(R.id.searchResultsContainer)!!.visibility)

        run.type(main.box(), "r")
        run.waitFor("the suggestions") { main.rows().size == 5 }
        assertEquals(listOf(
            "Barton Springs Grill | 1000 Barton Springs Rd, Austin, TX | ",
            "Bar Mitzvah Hall | 12 Elm St, Austin, TX | ",
            "Moonlight Tower Bar | 401 W 4th St, Austin, TX | 0.23 mi",
            "Red River Barbecue | 708 Red River St, Austin, TX | 0.39 mi",
            "Bar |  | "
        ), main.rows())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.searchResultsContainer)!!.visibility)
        with(run) { assertEquals(listOf("bar"), requests("/autocomplete").map { it.param("term") }) }
    }

    @Test
    fun keyboardSearchTappedSuggestionAndGeoLinkListResultsAndPinThem() {
        val main = run.mainScreen()
        openSearch(main)
        run.type(main.box(), "taco")
        main.box().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(main.getString(R.string.no_results_yet), ShadowToast.getTextOfLatestToast())
        assertEquals(0, run.requests("/search").size)

        run.moveTo(30.2686, -97.7427)
        main.box().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        run.waitFor("the results") { main.rows().isNotEmpty() }
        run.idle(500)
        with(run) { println("AC " + requests("/autocomplete").map { it.param("term") + it.param("current_location") }) }
        println(main.rows())
        println(main.pins())

        tapBoxIcon(main)
        run.type(main.box(), "bar")
        run.waitFor("the suggestions") { main.rows().any { it.startsWith("Bar |") } }
        main.tapRow("Bar")
        run.waitFor("the results for Bar") { main.pins().isNotEmpty() }
        println(main.rows())
        println(main.pins())

        run.newIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=bbq+joint")))
        run.waitFor("the results for the link") { "Brisket Wagon" in main.pins() }
        run.idle(500)
        println(main.rows())
        println(main.pins())
        with(run) { println(requests("/search").map { it.param("term") }) }
    }

    @Test
    fun quickSearchIcons() {
        val telephony = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager::class.java)
        org.robolectric.Shadows.shadowOf(telephony).setNetworkCountryIso("us")
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        for (icon in listOf(R.id.ivQuickSearchCoffee, R.id.ivQuickSearchDine, R.id.ivQuickSearchGas, R.id.ivQuickSearchGrocery, R.id.ivQuickSearchWildcard, -1)) {
            if (icon == -1) org.robolectric.Shadows.shadowOf(telephony).setNetworkCountryIso("mx")
            val v = main.findViewById<View>(if (icon == -1) R.id.ivQuickSearchWildcard else icon)!!
            println("icon visible " + v.visibility + " " + v.alpha)
            v.performClick()
            run.waitFor("results") { main.pins().isNotEmpty() }
            run.idle(300)
            println(main.box().text.toString() + " => " + main.rows())
            with(run) { println(requests("/quick_search").last().let { it.param("term") + " " + it.param("radius") }) }
            // backspace
            main.box().text.delete(main.box().text.length - 1, main.box().text.length)
            run.idle(500)
            println("after backspace: '" + main.box().text + "' rows=" + main.rows().size + " menu=" + main.findViewById<View>(R.id.searchNavMenu)!!.visibility)
        }
    }

    @Test
    fun alongRoute() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        DatabaseHelper.storeRecentDestination(main, Destination("Hyde Park Grocery", "4400 Duval St, Austin, TX", 30.3061, -97.7291, "loc019"))
        openSearch(main)
        main.findViewById<View>(R.id.searchMenuRecent)!!.performClick()
        run.idle(300)
        println(main.rows())
        main.tapRow("Hyde Park Grocery")
        run.idle(2000)
        println("stops: " + main.destinationManager.getNumDests())
        openSearch(main)
        run.type(main.box(), "coffee")
        main.box().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        run.waitFor("results") { main.pins().isNotEmpty() }
        println(main.rows())
        with(run) { println(requests("/search").map { it.method + " " + it.param("points") + " r=" + it.param("radius") + " a=" + it.param("refinement") }) }
        val menu = main.findViewById<View>(R.id.rlTitleContainer)!!
        menu.performClick()
        run.idle(500)
        val bar = main.findViewById<com.drarorex.sirca.customViews.SnappingSeekBar>(R.id.sbDistanceFromRoute)!!
        println("bar width " + bar.width + " sb " + bar.seekBar.width)
        slide(bar, 2, 5)
        run.waitFor("refined") { run.requests("/search").size == 2 }
        run.idle(500)
        println(main.rows())
        slide(main.findViewById(R.id.sbTargetArea)!!, 3, 4)
        run.waitFor("refined") { run.requests("/search").size == 3 }
        run.idle(500)
        println(main.rows())
        with(run) { println(requests("/search").map { it.method + " " + it.param("points") + " r=" + it.param("radius") + " a=" + it.param("refinement") }) }
        println(main.findViewById<TextView>(R.id.tvRefineSearchDistance)!!.text.toString() + " / " + main.findViewById<TextView>(R.id.tvRefineSearchTargetArea)!!.text)
    }

    @Test
    fun toggleAndArea() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        main.findViewById<View>(R.id.ivQuickSearchCoffee)!!.performClick()
        run.waitFor("results") { main.pins().isNotEmpty() }
        main.findViewById<View>(R.id.btnSearchThisArea)!!.performClick()
        run.idle(300)
        println("area in list: " + run.requests("/quick_search").size)
        main.findViewById<View>(R.id.tvResultsToggleMapview)!!.performClick()
        run.idle(1000)
        val map = main.findViewById<View>(R.id.mainMapViewContainer)!!
        println("map ty=" + map.translationY + " cam=" + main.mapboxMap.cameraState.center + " z=" + main.mapboxMap.cameraState.zoom)
        for (p in listOf(30.26921 to -97.74282, 30.25731 to -97.7605, 30.26285 to -97.72702)) println(main.mapboxMap.pixelForCoordinate(com.mapbox.geojson.Point.fromLngLat(p.second, p.first)))
        println("mapview " + main.mapView.width + "x" + main.mapView.height)
        main.mapView.gestures.dispatchMove(300f, 0f)
        main.findViewById<View>(R.id.btnSearchThisArea)!!.performClick()
        run.waitFor("area") { run.requests("/quick_search").size == 2 }
        run.idle(500)
        with(run) { println(requests("/quick_search").map { it.requestUrl }) }
        println(main.rows())
        main.findViewById<View>(R.id.tvResultsToggleListView)!!.performClick()
        run.idle(1000)
        println("map ty=" + map.translationY)
    }

    class Contacts : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            android.database.MatrixCursor(arrayOf(android.provider.ContactsContract.Contacts.DISPLAY_NAME, android.provider.ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS))
                .apply { addRow(arrayOf("Ana", "708 Red River St, Austin, TX 78701")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun sources() {
        org.robolectric.Robolectric.setupContentProvider(Contacts::class.java, android.provider.ContactsContract.AUTHORITY)
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        DatabaseHelper.storeRecentDestination(main, Destination("Hyde Park Grocery", "4400 Duval St, Austin, TX", 30.3061, -97.7291, "loc019"))
        DatabaseHelper.addFavorites(main, Destination("Home", "12 Elm St, Austin, TX", 30.3, -97.7, ""))
        openSearch(main)
        main.findViewById<View>(R.id.searchMenuFavorites)!!.performClick()
        run.idle(300)
        println("fav " + main.rows() + " title " + main.findViewById<TextView>(R.id.searchMenuTitle)!!.text)
        main.box().text.append("x"); run.idle(100)
        println("after typing " + main.rows())
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.searchMenuAddressBook)!!.performClick()
        val pick = org.robolectric.Shadows.shadowOf(main).nextStartedActivityForResult
        println("pick " + pick.intent)
        org.robolectric.Shadows.shadowOf(main).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        run.idle(1500)
        println("address " + main.box().text + " rows " + main.rows() + " progress " + main.findViewById<View>(R.id.mainProgressBar)!!.visibility)
        with(run) { println(requests("/search").map { it.requestUrl }) }
        tapBoxIcon(main)
        run.idle(300)
        println("box '" + main.box().text + "' started " + org.robolectric.Shadows.shadowOf(main).peekNextStartedActivityForResult())
        org.robolectric.Shadows.shadowOf(main.packageManager).addResolveInfoForIntent(Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.voice"; name = "Recognizer" } })
        tapBoxIcon(main)
        val speech = org.robolectric.Shadows.shadowOf(main).nextStartedActivityForResult
        println("speech " + speech?.intent)
        org.robolectric.Shadows.shadowOf(main).receiveResult(speech.intent, android.app.Activity.RESULT_OK, Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, arrayListOf("red river", "read river")))
        run.waitFor("suggestions") { main.rows().isNotEmpty() }
        run.idle(300)
        println("voice '" + main.box().text + "' " + main.rows())
        main.findViewById<View>(R.id.searchMenuSelectOnMap)!!.performClick()
        run.idle(800)
        println("toast " + ShadowToast.getTextOfLatestToast() + " inMap " + main.inMapView)
        main.mapView.gestures.dispatchMapLongClick(com.mapbox.geojson.Point.fromLngLat(-97.7362, 30.2691))
        run.idle(1000)
        println("pins " + main.pins())
        for (i in 0 until main.mapView.childCount) { val c = main.mapView.getChildAt(i); c.findViewById<TextView>(R.id.tvMapCalloutAddress)?.let { println("callout " + it.text + " vis " + c.visibility) } }
    }
}
