/*
 * Robolectric tests that drive MainActivity the way a user would: they pick coffee places from the
 * quick search, start a trip, move the simulated location along the route and check the on-screen
 * text, camera pitch, voice player and the RouteOptions of each route request. Every test begins
 * with plan, which builds the stop list through pick. pick captures the current RouteOptions
 * before clicking a result, so nextRoute can wait for a different object and tell the new route
 * from the old one. startTrip then opens guidance. The AppRun instance holds the shared app under
 * test and is closed after each test.
 */
package com.drarorex.sirca.fragments

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.activities.settingsActivities.RouteSettingsActivity
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.utils.ThemeManager
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.navigation.core.trip.session.TripSessionState
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView
import com.mapbox.navigation.ui.voice.api.MapboxVoiceInstructionsPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * JUnit makes a new test-class instance per test, so each test gets its own AppRun, and close
     * releases it after that test.
     */
    private val run = AppRun()

    @After
    fun close() = run.close()

    // Places of the replacement server (places.json): a start south of them, a coffee shop on the way, one further north.
    private val start = Point.fromLngLat(-97.7430, 30.2650)
    /**
     * Lies 0.00421 degrees of latitude north of start, about 47% of the 0.00898 degrees between
     * start and capitol, so it sits partway along the northward leg.
     */
    private val bluebonnet = Point.fromLngLat(-97.74282, 30.26921)
    private val capitol = Point.fromLngLat(-97.74177, 30.27398)

    /**
     * The safe cast yields null when the container is empty or holds another fragment type, which
     * lets tests wait for the directions screen to close.
     */
    private fun MainActivity.directions() =
        supportFragmentManager.findFragmentById(R.id.fragment_container) as? MapboxDirectionsFragment

    /** The main screen at [start] with [names] chosen, in that order, from the coffee quick search, as a user adds stops. */
    private fun plan(vararg names: String): MainActivity {
        // Each pick waits for its route and for Start Trip, so the stops are added strictly one
        // after another.
        val main = run.mainScreen()
        run.moveTo(start.latitude(), start.longitude())
        names.forEachIndexed { i, name ->
            if (i > 0) main.destinationManager.getFinalDest()!!.binding.ivAddDestButton.performClick()
            pick(main, name)
        }
        return main
    }

    private fun pick(main: MainActivity, name: String) {
        main.findViewById<View>(R.id.ivQuickSearchCoffee).performClick()
        val list = main.findViewById<ListView>(R.id.lvSearchResults)
        // Re-scans the adapter on each call, because results arrive asynchronously; a null adapter
        // counts as zero rows, and the first row whose Destination name matches wins.
        fun row() = (0 until (list.adapter?.count ?: 0)).firstOrNull { (list.adapter.getItem(it) as? Destination)?.name == name }
        run.waitFor("$name in the results") { row() != null }
        val i = row()!!
        // Captured before the click so nextRoute waits for the route this pick causes; on the very
        // first pick it is null.
        val options = routeOptions(main)
        // Builds a fresh row view from the adapter so the click goes through the list's item-click
        // path with the matching position and id.
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
        nextRoute(main, options)
        run.waitFor("Start Trip") { main.binding.btnStartTrip.isEnabled }
    }

    private fun startTrip(main: MainActivity): MapboxDirectionsFragment {
        main.binding.btnStartTrip.performClick()
        val fragment = main.directions()!!
        // Waits for visible maneuver text, not just the click, because guidance is filled in
        // asynchronously after the trip starts.
        run.waitFor("guidance") { fragment.maneuverView.visibility == View.VISIBLE && fragment.maneuverView.text.isNotEmpty() }
        return fragment
    }

    /**
     * Null when there is no directions fragment or no primary route yet.
     */
    private fun routeOptions(main: MainActivity): RouteOptions? = main.directions()?.routeLineApi?.primaryNavigationRoute?.routeOptions

    /** Waits for a route request after [options] and gives its options. */
    private fun nextRoute(main: MainActivity, options: RouteOptions?): RouteOptions {
        // Uses identity (!==), so any newly built RouteOptions counts as a new route even if it
        // equals the old one by value.
        run.waitFor("a new route") { routeOptions(main).let { it != null && it !== options } }
        return routeOptions(main)!!
    }

    /**
     * Reads the features the route line view drew into its GeoJSON source; a missing source or
     * missing data gives an empty list, while a missing style throws.
     */
    private fun routeLines(main: MainActivity) =
        main.mapboxMap.style!!.getSourceAs<GeoJsonSource>(MapboxRouteLineView.ROUTE_SOURCE_ID)?.data?.features().orEmpty()

    /**
     * A Kotlin `by lazy` property is stored in a field named after the property plus "$delegate";
     * reading Lazy.value returns the player and creates it if it has not been built yet.
     */
    private fun MapboxDirectionsFragment.player() = MapboxDirectionsFragment::class.java.getDeclaredField("voiceInstructionsPlayer\$delegate")
        .apply { isAccessible = true }.get(this).let { (it as Lazy<*>).value as MapboxVoiceInstructionsPlayer }

    /**
     * Opens the options menu, then waits until the requested item is in the view hierarchy before
     * returning it.
     */
    private fun menuItem(main: MainActivity, fragment: MapboxDirectionsFragment, id: Int): View {
        fragment.navigationOptions.performClick()
        run.waitFor("the menu") { main.findViewById<View>(id) != null }
        return main.findViewById(id)
    }

    /**
     * Linear interpolation in degrees, returned as (latitude, longitude), the reverse of
     * Point.fromLngLat order. For example, along(start, capitol, 0.5) gives 30.2650 + 0.00898 ×
     * 0.5 = 30.26949 and -97.7430 + 0.00123 × 0.5 = -97.742385.
     */
    private fun along(from: Point, to: Point, share: Double) =
        Pair(from.latitude() + (to.latitude() - from.latitude()) * share, from.longitude() + (to.longitude() - from.longitude()) * share)

    private fun moveAlong(from: Point, to: Point, share: Double, speed: Float = 0f) =
        along(from, to, share).let { run.moveTo(it.first, it.second, speed) }

    /**
     * The point counts as visible when its pixel lies within the map view's width and height,
     * edges included.
     */
    private fun onScreen(main: MainActivity, p: Point) = main.mapboxMap.pixelForCoordinate(p).let {
        it.x in 0.0..main.mapView.width.toDouble() && it.y in 0.0..main.mapView.height.toDouble()
    }

    @Test
    fun chosenDestinationGivesRoutePreviewWithEtaAndStartTrip() {
        val main = plan("Capitol Grounds Cafe")

        // single() fails if more than one route feature is drawn, so the preview must show only
        // the primary route.
        val line = routeLines(main).single().geometry() as LineString
        // Latitudes are rounded to five decimals, as in Math.round(30.26500… × 1e5) / 1e5 =
        // 30.265, so the drawn line must have exactly two points matching start and capitol.
        assertEquals(listOf(start, capitol).map { it.latitude() }, line.coordinates().map { Math.round(it.latitude() * 1e5) / 1e5 })
        assertTrue(onScreen(main, start) && onScreen(main, capitol))
        // The route preview is expected to be flat (pitch 0), unlike guidance at 45 degrees.
        assertEquals(0.0, main.mapboxMap.cameraState.pitch, 0.0)
        assertEquals("Start Trip", main.binding.btnStartTrip.text.toString())
        assertEquals(View.VISIBLE, main.binding.btnStartTrip.visibility)
        assertEquals("0.6 miles\n1 min", main.destinationManager.getFinalDest()!!.binding.eta.text.toString())
        assertEquals("Capitol Grounds Cafe", main.directions()!!.topNavigationTitle.text.toString())
    }

    @Test
    fun startTripGuidesAlongTheRoute() {
        val main = plan("Capitol Grounds Cafe")
        val fragment = startTrip(main)
        val navigation = MapboxNavigationApp.current()!!
        assertEquals(TripSessionState.STARTED, navigation.getTripSessionState())
        assertTrue(fragment.player().lastAnnouncement!!.announcement.startsWith("Welcome to Sirca Navigation. Let's be on our way. Head north"))

        // Halfway up the 0.00898-degree leg at speed 10, the maneuver and trip-progress text
        // should show about 0.3 mi remaining.
        moveAlong(start, capitol, 0.5, speed = 10f)
        assertEquals("0.3 mi  Head north", fragment.maneuverView.text.toString())
        assertTrue(fragment.tripProgressView.text.startsWith("1 min  ·  0.3 mi"))
        assertEquals("22 mph", fragment.speedLimitView.text.toString())
        // At 0.93 the location is 30.27335, about 0.00063 degrees (roughly 70 m) short of capitol,
        // near enough for the arrival announcement.
        moveAlong(start, capitol, 0.93, speed = 10f)
        assertEquals("Capitol Grounds Cafe is ahead", fragment.player().lastAnnouncement!!.announcement)

        run.waitFor("following") { fragment.routeOverview.visibility == View.VISIBLE }
        fragment.routeOverview.performClick()
        // Overview shows the recenter button and hides the overview button; recentering swaps them
        // back and restores the 45-degree pitch.
        run.waitFor("the overview") { fragment.recenterBtn.visibility == View.VISIBLE && fragment.routeOverview.visibility == View.INVISIBLE }
        assertEquals(0.0, main.mapboxMap.cameraState.pitch, 0.0)
        fragment.recenterBtn.performClick()
        run.waitFor("following again") { fragment.routeOverview.visibility == View.VISIBLE }
        assertEquals(45.0, main.mapboxMap.cameraState.pitch, 0.0)

        fragment.soundButton.performClick()
        assertEquals("Muted", fragment.soundButton.text.toString())
        assertEquals(0f, fragment.player().currentVolume.level, 0f)
    }

    @Test
    fun continueAtAStopAndFinishAtTheLast() {
        val main = plan("Capitol Grounds Cafe", "Bluebonnet Coffee")
        val fragment = startTrip(main)
        // The request lists start, bluebonnet and capitol, so three coordinates give two
        // destinations after the origin.
        assertEquals(2, routeOptions(main)!!.coordinates().size - 1)

        // The continue button is expected already at 80% of the way to the stop, before the stop
        // itself is reached.
        moveAlong(start, bluebonnet, 0.8)
        assertEquals(View.VISIBLE, fragment.btnContinueNavigation.visibility)
        run.moveTo(bluebonnet.latitude(), bluebonnet.longitude())
        assertEquals(View.INVISIBLE, fragment.maneuverView.visibility)
        assertEquals(View.VISIBLE, fragment.topNavigationPanel.visibility)
        assertTrue(fragment.btnContinueNavigation.isShown)
        // At an intermediate stop the session stays STARTED; only the last stop stops it.
        assertEquals(TripSessionState.STARTED, MapboxNavigationApp.current()!!.getTripSessionState())

        fragment.btnContinueNavigation.performClick()
        assertEquals("Final Stop: Capitol Grounds Cafe", fragment.bottomNavigationTitle.text.toString())
        moveAlong(bluebonnet, capitol, 0.5)
        assertTrue(fragment.maneuverView.text.endsWith("Head north"))
        assertTrue(fragment.player().lastAnnouncement!!.announcement.startsWith("Now heading to Capitol Grounds Cafe."))
        run.moveTo(capitol.latitude(), capitol.longitude())
        assertTrue(fragment.btnFinishNavigation.isShown)
        assertEquals(TripSessionState.STOPPED, MapboxNavigationApp.current()!!.getTripSessionState())

        fragment.btnFinishNavigation.performClick()
        // Finishing removes the directions fragment, and the route lines and destination list must
        // then be empty.
        run.waitFor("the directions to close") { main.directions() == null }
        assertTrue(routeLines(main).isEmpty())
        assertEquals(0, main.destinationManager.getNumDests())
    }

    @Test
    fun optionsMenuChangesTheRouteAndEndsIt() {
        val main = plan("Capitol Grounds Cafe")
        var fragment = startTrip(main)

        menuItem(main, fragment, R.id.ivNaviAddDestination).performClick()
        // Adding a destination mid-trip leaves navigation mode and opens search; the new pick
        // reroutes with the stop before capitol.
        assertFalse(main.navigationInProgress)
        assertTrue(main.searchMenuOpen)
        pick(main, "Bluebonnet Coffee")
        assertEquals(listOf(start, bluebonnet, capitol).map { it.longitude() }, routeOptions(main)!!.coordinates().map { Math.round(it.longitude() * 1e5) / 1e5 })
        fragment = startTrip(main)

        var options = routeOptions(main)
        // Each menu action should cause a new request, and nextRoute is chained so every wait
        // compares against the latest options.
        menuItem(main, fragment, R.id.ivNaviAlternateRoute).performClick()
        options = nextRoute(main, options)
        assertTrue(options.alternatives()!!)
        menuItem(main, fragment, R.id.ivNaviOptionRouteSettings).performClick()
        main.findViewById<View>(R.id.cbNavSettingsAvoidToll).performClick()
        options = nextRoute(main, options)
        assertEquals("toll", options.exclude())
        main.findViewById<View>(R.id.btnNaviRouteSettingsDone).performClick()
        // Done closes the in-trip settings panel, so its checkbox is no longer in the hierarchy.
        assertNull(main.findViewById(R.id.cbNavSettingsAvoidToll))
        run.waitFor("guidance on the new route") { fragment.maneuverView.visibility == View.VISIBLE }
        assertEquals(TripSessionState.STARTED, MapboxNavigationApp.current()!!.getTripSessionState())

        menuItem(main, fragment, R.id.ivNaviOptionEditOrEndRoute).performClick()
        assertEquals(TripSessionState.STOPPED, MapboxNavigationApp.current()!!.getTripSessionState())
        assertEquals(View.INVISIBLE, fragment.maneuverView.visibility)
        assertEquals(View.VISIBLE, main.binding.btnStartTrip.visibility)
        // After ending, the route stays drawn with exactly one feature flagged as primary, ready
        // for another Start Trip.
        assertEquals(1, routeLines(main).count { it.getBooleanProperty("primary") == true })
    }

    @Test
    fun busModeShowsTheTransitRoute() {
        val main = plan("Capitol Grounds Cafe")
        val options = routeOptions(main)
        main.findViewById<View>(R.id.ivMainTransportationMode).performClick()
        // Selects the fourth button in the transport-mode container, which the test expects to set
        // modeOfTravel to 4.
        main.findViewById<android.view.ViewGroup>(R.id.modeOfTransportButtonContainer).getChildAt(3).performClick()

        assertEquals(4, MainActivity.CurrentSettings.modeOfTravel)
        val transit = nextRoute(main, options)
        // The transit request keeps the same two waypoints, and the ETA changes to 2 min.
        assertEquals(listOf(start, capitol).map { it.latitude() }, transit.coordinates().map { Math.round(it.latitude() * 1e5) / 1e5 })
        assertEquals("0.6 miles\n2 min", main.destinationManager.getFinalDest()!!.binding.eta.text.toString())
        val fragment = startTrip(main)
        assertTrue(fragment.maneuverView.text.endsWith("Head north"))
    }

    @Test
    fun busModeWithAStopGivesOneCoordinatePerWaypoint() {
        val main = plan("Capitol Grounds Cafe", "Bluebonnet Coffee")
        val options = routeOptions(main)
        main.findViewById<View>(R.id.ivMainTransportationMode).performClick()
        main.findViewById<android.view.ViewGroup>(R.id.modeOfTransportButtonContainer).getChildAt(3).performClick()

        val transit = nextRoute(main, options)
        assertEquals(listOf(start, bluebonnet, capitol).map { it.latitude() }, transit.coordinates().map { Math.round(it.latitude() * 1e5) / 1e5 })
        // One bearing per coordinate: start, bluebonnet and capitol make three.
        assertEquals(3, transit.bearingsList()!!.size)
    }

    @Test
    fun routeSettingsScreenRebuildsTheRoute() {
        val main = plan("Capitol Grounds Cafe")
        val options = routeOptions(main)
        // The settings activity runs separately from MainActivity, so the new route shows that its
        // change reaches the main screen.
        val settings = run.start(RouteSettingsActivity::class.java)
        settings.binding.cbAvoidHwy.performClick()
        assertEquals("motorway", nextRoute(main, options).exclude())
    }

    @Test
    fun eachColourSchemeGetsItsDirectionsFragment() {
        val main = plan("Capitol Grounds Cafe")
        val expected = listOf(MapboxGreenDirectionsFragment::class, MapboxBlueDirectionsFragment::class,
            MapboxOrangeDirectionsFragment::class, MapboxFuchsiaDirectionsFragment::class, MapboxPurpleDirectionsFragment::class)
        try {
            // Scheme indices 0 to 4 follow the order of expected. For each one, the old fragment
            // is removed synchronously before recreation, so directions() then finds only the new
            // one.
            expected.forEachIndexed { scheme, type ->
                main.supportFragmentManager.beginTransaction().remove(main.directions()!!).commitNow()
                ThemeManager.setStaticTheme(main, scheme)
                main.createNavigationDirections()
                run.waitFor("the route") { main.binding.btnStartTrip.isEnabled }
                assertEquals(type.java, main.directions()!!.javaClass)
            }
        } finally {
            // Runs even if an assertion fails, so the static theme is not left set.
            ThemeManager.setToByTimeOfDay(main, true)
        }
    }

    @Test
    fun routeRequestIsBuiltFromTheSettings() {
        val main = plan("Capitol Grounds Cafe")
        var options = routeOptions(main)!!
        assertEquals("driving-traffic", options.profile())
        assertEquals("", options.exclude())
        assertFalse(options.alternatives()!!)

        fun changed(vararg keys: String): RouteOptions {
            // commit() writes synchronously before the broadcast, so the receiver sees the new
            // values. Keys are never cleared, so settings accumulate across calls.
            main.sharedPreferences!!.edit().apply { keys.forEach { putBoolean(it, true) } }.commit()
            LocalBroadcastManager.getInstance(main).sendBroadcast(Intent("routeSettingsChanged"))
            // Updates the outer options so the next change waits for a request after this one.
            return nextRoute(main, options).also { options = it }
        }
        options = changed("avoid toll", "avoid ferry", "avoid highway")
        assertEquals("toll,ferry,motorway", options.exclude())
        assertFalse(options.alternatives()!!)
        // With avoid highway still set, eco friendly is expected to drop motorway from exclude and
        // turn on alternatives.
        options = changed("eco friendly")
        assertEquals("toll,ferry", options.exclude())
        assertTrue(options.alternatives()!!)

        main.findViewById<View>(R.id.ivMainTransportationMode).performClick()
        // The second transport-mode button is expected to switch to the cycling profile with
        // maxspeed annotations.
        main.findViewById<android.view.ViewGroup>(R.id.modeOfTransportButtonContainer).getChildAt(1).performClick()
        options = nextRoute(main, options)
        assertEquals("cycling", options.profile())
        assertEquals("maxspeed", options.annotations())
    }

    @Test
    fun skippingAStopGuidesToTheNext() {
        val main = plan("Capitol Grounds Cafe", "Bluebonnet Coffee")
        val fragment = startTrip(main)
        assertEquals("Next Stop: Bluebonnet Coffee", fragment.bottomNavigationTitle.text.toString())

        menuItem(main, fragment, R.id.ivNaviOptionNextStop).performClick()
        assertEquals("Final Stop: Capitol Grounds Cafe", fragment.bottomNavigationTitle.text.toString())
        moveAlong(bluebonnet, capitol, 0.5)
        assertEquals("0.2 mi  Head north", fragment.maneuverView.text.toString())
        // With no intermediate stops left, the next-stop item is hidden.
        assertEquals(View.GONE, menuItem(main, fragment, R.id.ivNaviOptionNextStop).visibility)
    }

    @Test
    fun savedMuteHoldsWhenTheTripStarts() {
        // Written before the activity is created, so the saved mute must be applied when guidance
        // starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("mute guidance", true).commit()
        val main = plan("Capitol Grounds Cafe")
        val fragment = startTrip(main)
        assertEquals("Muted", fragment.soundButton.text.toString())
        assertEquals(0f, fragment.player().currentVolume.level, 0f)
    }

    @Test
    fun settingsChangeAfterAStopRoutesOnlyToTheStopsAhead() {
        val main = plan("Capitol Grounds Cafe", "Bluebonnet Coffee")
        val fragment = startTrip(main)
        run.moveTo(bluebonnet.latitude(), bluebonnet.longitude())
        fragment.btnContinueNavigation.performClick()
        moveAlong(bluebonnet, capitol, 0.5)

        val options = routeOptions(main)
        menuItem(main, fragment, R.id.ivNaviOptionRouteSettings).performClick()
        main.findViewById<View>(R.id.cbNavSettingsAvoidFerry).performClick()
        val coordinates = nextRoute(main, options).coordinates()
        // Two coordinates: the reroute starts from the current position and goes only to capitol,
        // leaving out the stop already passed.
        assertEquals(2, coordinates.size)
        // The first coordinate must match the latitude of the simulated location to within 1e-6
        // degrees.
        assertEquals(along(bluebonnet, capitol, 0.5).first, coordinates[0].latitude(), 1e-6)
        run.waitFor("guidance on the new route") { fragment.maneuverView.visibility == View.VISIBLE }
        assertEquals("0.2 mi  Head north", fragment.maneuverView.text.toString())
    }
}
