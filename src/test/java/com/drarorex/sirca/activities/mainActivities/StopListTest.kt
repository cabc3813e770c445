/*
 * Drives the main screen end to end under Robolectric through an AppRun helper. Stops are added to
 * the route three ways: from a search result, from a result's details sheet and from a map pin.
 * They are then reordered by dragging and removed with the close button and the back button. Every
 * change is followed by waitForRoute before the stop list is read, because the rows, their ETA
 * text and the Start Trip button only settle once routing has finished. The stops, stopNames and
 * etas extensions read the rows held by the activity's DestinationManager, so assertions see the
 * order shown on screen.
 */
package com.drarorex.sirca.activities.mainActivities

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.database.DatabaseHelper
import com.drarorex.sirca.models.DestinationManager
import com.drarorex.sirca.fragments.MapboxDirectionsFragment
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StopListTest {
    /**
     * One AppRun per test instance; close releases it after each test.
     */
    private val run = AppRun()

    @After
    fun close() = run.close()

    private val MainActivity.stops get() = destinationManager.destinations

    /**
     * A row's text can span several lines, so only the first line, trimmed, is taken as the stop's
     * name.
     */
    private fun MainActivity.stopNames() = stops.map { it.binding.destinationText.text.lines().first().trim() }

    private fun MainActivity.etas() = stops.map { it.binding.eta.text.toString() }

    /**
     * Ready means three things: the row count matches, every ETA reads like "1.2 miles", a
     * newline, then "3 min" or "45 sec", and Start Trip is enabled. Any other ETA text fails the
     * regex, so the wait keeps polling.
     */
    private fun waitForRoute(main: MainActivity, stops: Int) = run.waitFor("the route to $stops stops") {
        main.stops.size == stops && main.etas().all { Regex("\\d+\\.\\d miles\n\\d+ (sec|min)").matches(it) } &&
            main.findViewById<View>(R.id.btnStartTrip)!!.isEnabled
    }

    /** Drags the stop by its handle [by] pixels down (up when negative) and lets go. */
    private fun drag(main: MainActivity, stop: DestinationManager.DestinationViewHolder, by: Int) {
        val list = main.findViewById<ViewGroup>(R.id.mainListViewContainer)!!
        val handle = stop.binding.pinAndTextContainer
        // x is half the handle's width from the list's left edge. y adds the row's top within the
        // list to the handle's top within the row plus half its height, so the press lands on the
        // handle's centre.
        val x = handle.width / 2f
        val y = stop.binding.root.top + handle.top + handle.height / 2f
        // Every event reuses one down time, the one given to ACTION_DOWN, so the list sees a
        // single continuous gesture.
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves of a tenth of by each, with a 20 ms idle between them. With by = 150, y grows
        // by 15, 30 and so on up to 150 before the release.
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y + by * step / 10f, 0))
            run.idle(20)
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y + by, 0))
    }

    @Test
    fun stopsAddedFromAResultTheDetailsSheetAndAPinAreRoutedReorderedAndRemoved() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        run.openSearch(main)
        run.search(main, "bbq joint")
        // Tapping the result adds it as the only stop and puts a MapboxDirectionsFragment into
        // fragment_container.
        main.tapRow("Red River Barbecue")
        waitForRoute(main, 1)
        assertEquals(listOf("Red River Barbecue"), main.stopNames())
        assertNotNull(main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? MapboxDirectionsFragment)

        run.openSearch(main)
        run.search(main, "bbq joint")
        // Picking a place already in the route opens a dialog instead of adding a duplicate; Done
        // closes it and leaves no dialog.
        main.tapRow("Red River Barbecue")
        assertEquals("This destination is already in your route",
            main.currentDialog!!.findViewById<android.widget.TextView>(R.id.tvSimpleMenuTextViewAboveList)!!.text.toString())
        main.currentDialog!!.findViewById<View>(R.id.btnNaviRouteSettingsDone)!!.performClick()
        assertEquals(null, main.currentDialog)
        run.tapBoxIcon(main)
        run.search(main, "coffee")
        // The row's info button opens a details sheet; its Navigate button adds the place as a
        // second stop.
        main.row("Capitol Grounds Cafe").findViewById<View>(R.id.ivListItemIconAndTextInfoButton)!!.performClick()
        // The fixed idle gives the details sheet time to appear before its Navigate button is
        // clicked.
        run.idle(500)
        main.findViewById<View>(R.id.bottomSheetNavigate)!!.performClick()
        waitForRoute(main, 2)

        // The first row's add button opens search. The place chosen next ends up first in the
        // list, ahead of both existing stops.
        main.stops[0].binding.ivAddDestButton.performClick()
        run.waitFor("the search menu") { !main.majorScreenTransitionInProgress }
        run.search(main, "taco")
        main.findViewById<View>(R.id.tvResultsToggleMapview)!!.performClick()
        run.idle(500)
        // In the results map view, a map click at this point brings up a callout whose add button
        // adds that place as a stop.
        main.mapView.gestures.dispatchMapClick(Point.fromLngLat(-97.73947, 30.26754))
        main.callout().findViewById<View>(R.id.ivMapCalloutAddLocation)!!.performClick()
        waitForRoute(main, 3)
        assertEquals(listOf("Pecan Street Tacos", "Capitol Grounds Cafe", "Red River Barbecue"), main.stopNames())
        // Recent destinations are stored in the same order, newest addition first.
        assertEquals(listOf("Pecan Street Tacos", "Capitol Grounds Cafe", "Red River Barbecue"), DatabaseHelper.getRecentDestinations(main).map { it.name })
        // ETAs before the drag, kept to show the route was recomputed after the reorder.
        val etas = main.etas()

        // Dragging the first row down by one and a half row heights drops it below the second row,
        // swapping the first two stops.
        drag(main, main.stops[0], main.stops[0].binding.root.height * 3 / 2)
        waitForRoute(main, 3)
        assertEquals(listOf("Capitol Grounds Cafe", "Pecan Street Tacos", "Red River Barbecue"), main.stopNames())
        assertTrue(etas != main.etas())

        // The close button on the first row removes that stop, leaving two.
        main.stops[0].binding.closeButton.performClick()
        waitForRoute(main, 2)
        assertEquals(listOf("Pecan Street Tacos", "Red River Barbecue"), main.stopNames())

        // Back takes off the first stop, then the route, then leaves.
        main.onBackPressedDispatcher.onBackPressed()
        waitForRoute(main, 1)
        assertEquals(listOf("Red River Barbecue"), main.stopNames())
        main.onBackPressedDispatcher.onBackPressed()
        // Clearing is shown by zero destinations and a hidden Start Trip rather than by a new
        // route, so waitForRoute cannot be used here.
        run.waitFor("the route to clear") { main.destinationManager.getNumDests() == 0 && main.findViewById<View>(R.id.btnStartTrip)!!.visibility == View.GONE }
        assertFalse(main.isFinishing)
        // With no route left, one more back finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
