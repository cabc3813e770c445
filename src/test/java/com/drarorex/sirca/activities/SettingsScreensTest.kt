/*
 * Checks that each settings screen writes its choice to the default SharedPreferences and that the
 * main screen uses it, either when it next starts or after run.returnTo(main) brings it back. A
 * screen is either started on its own with run.start, or reached from the main screen's drawer
 * through fromDrawer, so that main stays underneath to return to. slide drives the app's
 * SnappingSeekBar with real touch events, and the two style URIs tell which map style main has
 * loaded. Expected preference values are always read with defaults that differ from them, so a
 * write that never happened fails the test.
 */
package com.drarorex.sirca.activities

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.mainActivities.callout
import com.drarorex.sirca.activities.mainActivities.pinFeatures
import com.drarorex.sirca.activities.mainActivities.pins
import com.drarorex.sirca.activities.settingsActivities.ColorSchemeActivity
import com.drarorex.sirca.activities.settingsActivities.DefaultViewSettingsActivity
import com.drarorex.sirca.activities.settingsActivities.ModeOfTravelSettingActivity
import com.drarorex.sirca.activities.settingsActivities.RouteSettingsActivity
import com.drarorex.sirca.activities.settingsActivities.SearchResultsSettingsActivity
import com.drarorex.sirca.customViews.SnappingSeekBar
import com.drarorex.sirca.utils.ThemeManager
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val run = AppRun()
    /**
     * The same default preferences store the screens write to, read from the Robolectric
     * application.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @After
    fun close() = run.close()

    @Test
    fun settingsRowsOpenTheirScreensAndSircaLinkNameIsSaved() {
        val settings = run.start(SettingsActivity::class.java)
        val rows = mapOf(
            R.id.tvSettingsColorScheme to ColorSchemeActivity::class.java, R.id.tvSettingsView to DefaultViewSettingsActivity::class.java,
            R.id.tvSettingsRouteSettings to RouteSettingsActivity::class.java, R.id.tvSettingsModeOfTravel to ModeOfTravelSettingActivity::class.java,
            R.id.tvSettingsSearchResults to SearchResultsSettingsActivity::class.java)
        // nextStartedActivity takes the oldest started intent off the queue, so each check sees
        // the intent from the click just made.
        for ((row, screen) in rows) {
            settings.findViewById<View>(row).performClick()
            assertEquals(screen.name, shadowOf(settings).nextStartedActivity.component!!.className)
        }
        settings.findViewById<View>(R.id.tvSettingsSircalink).performClick()
        val dialog = settings.currentDialog!!
        // Saving with an empty name keeps the same dialog open with an error; once a name is
        // typed, saving closes it and stores the name under "linkup_creator_name".
        dialog.findViewById<View>(R.id.btnSircaLinkFirstTimeSaveDialog).performClick()
        assertEquals("Please enter a name", dialog.findViewById<TextView>(R.id.sircaLinkInviteErrorMessageDialog).text.toString())
        assertSame(dialog, settings.currentDialog)
        dialog.findViewById<EditText>(R.id.sircaLinkFirstTimeUserNameDialog).setText("Sam")
        dialog.findViewById<View>(R.id.btnSircaLinkFirstTimeSaveDialog).performClick()
        assertNull(settings.currentDialog)
        assertEquals("Sam", prefs.getString("linkup_creator_name", null))
        // Opening the dialog again shows the saved name already filled in.
        settings.findViewById<View>(R.id.tvSettingsSircalink).performClick()
        assertEquals("Sam", settings.currentDialog!!.findViewById<EditText>(R.id.sircaLinkFirstTimeUserNameDialog).text.toString())
    }

    @Test
    fun colourSchemeIsStaticOrByTimeOfDay() {
        val screen = run.start(ColorSchemeActivity::class.java)
        val byTime = screen.findViewById<CheckedTextView>(R.id.ctvColorSchemeTimeOfDayCheckBox)
        val slider = screen.findViewById<View>(R.id.llColorSliderContainer)
        // While the by-time box is ticked the slider stays hidden; it is checked by default.
        run.waitFor { slider.visibility == View.GONE }
        assertTrue(byTime.isChecked)
        byTime.performClick()
        assertEquals(View.VISIBLE, slider.visibility)
        // Stop 0 of 5 stores COLOR_SCHEME_DAWN, turns off "color by time" and changes the window
        // background at once.
        slide(screen.findViewById(R.id.sbColorScheme), 0, 5)
        assertEquals(ThemeManager.COLOR_SCHEME_DAWN, prefs.getInt("color scheme", -1))
        assertFalse(prefs.getBoolean("color by time", true))
        assertEquals(R.drawable.background_gradient_green, shadowOf(screen.window.decorView.background).createdFromResId)
        // Ticking the box again turns time-of-day colouring back on.
        byTime.performClick()
        assertTrue(prefs.getBoolean("color by time", false))
        screen.findViewById<View>(R.id.tvToolbarDoneBtn).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun defaultViewIsStoredAndUsedAtStart() {
        val screen = run.start(DefaultViewSettingsActivity::class.java)
        // Child 0 of the group is the map choice and child 1 the list choice.
        val views = screen.binding.rgDefaultView
        // The app starts in list view until told otherwise.
        assertTrue((views.getChildAt(1) as RadioButton).isChecked)
        views.getChildAt(0).performClick()
        assertEquals(0, prefs.getInt("default view", -1))
        // A main screen started after the choice must open in map view.
        assertTrue(run.mainScreen().inMapView)
    }

    @Test
    fun modeOfTravelIsStoredAndShownOnTheMainScreenOnReturn() {
        val main = run.mainScreen()
        // Reached through the drawer so main stays below and can be returned to.
        val screen = fromDrawer(main, R.id.tvSettingsModeOfTravel, ModeOfTravelSettingActivity::class.java)
        // Here the radio index equals the stored value: child 2 stores mode 2 and shows the bike
        // icon, unlike main's dialog, where child 2 stored 3.
        screen.binding.rgModeOfTransport.getChildAt(2).performClick()
        assertEquals(2, prefs.getInt("mode of travel", -1))
        // On return, main must pick the mode up again for the icon and CurrentSettings to change.
        run.returnTo(main)
        assertEquals(R.drawable.ic_bike, shadowOf(main.binding.toolbar!!.ivMainTransportationMode.drawable).createdFromResId)
        assertEquals(2, MainActivity.CurrentSettings.modeOfTravel)
    }

    /** Ticking a route option rebuilds the route: NavigationTest.routeSettingsScreenRebuildsTheRoute. */
    @Test
    fun automaticDayNightHidesTheManualChoice() {
        // Night mode is ticked first, so the test shows that turning automatic mode on hides both
        // manual boxes even after a manual choice.
        val screen = run.start(RouteSettingsActivity::class.java)
        screen.binding.cbNightMode.performClick()
        assertTrue(prefs.getBoolean("night mode enabled", false))
        screen.binding.cbAutoDayNightMode.performClick()
        assertTrue(prefs.getBoolean("daynight mode", false))
        assertEquals(View.GONE, screen.binding.cbNightMode.visibility)
        assertEquals(View.GONE, screen.binding.cbDayMode.visibility)
    }

    @Test
    fun nightModeChosenInRouteSettingsLoadsTheNightMapWhichKeepsWorking() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        main.findViewById<View>(R.id.ivQuickSearchCoffee).performClick()
        run.waitFor("the quick results") { main.pins().isNotEmpty() }
        val pins = main.pins()
        routeSettings(main).binding.cbNightMode.performClick()
        run.returnTo(main)
        assertEquals(NIGHT_STYLE, main.mapboxMap.style!!.styleURI)
        // The night map holds the same pins, and a pin's callout still plans a route.
        assertEquals(pins, main.pins())
        // A click at the first pin's point opens its callout, and its add button must still plan a
        // route, which shows up as the Start Trip button and one destination.
        main.mapView.gestures.dispatchMapClick(main.pinFeatures()[0].geometry() as Point)
        main.callout().findViewById<View>(R.id.ivMapCalloutAddLocation).performClick()
        run.waitFor("the route") { main.binding.btnStartTrip.visibility == View.VISIBLE }
        assertEquals(1, main.destinationManager.getNumDests())
    }

    @Test
    fun automaticDayNightFollowsTheLightSensor() {
        val main = run.mainScreen()
        val sensors = main.getSystemService(SensorManager::class.java)
        // Robolectric's sensor manager has no light sensor until one is added, so it is added
        // before automatic mode is turned on.
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        shadowOf(sensors).addSensor(light)
        routeSettings(main).binding.cbAutoDayNightMode.performClick()
        run.returnTo(main)
        // Right after automatic mode is turned on, and before any reading arrives, the day style
        // shows.
        assertEquals(DAY_STYLE, main.mapboxMap.style!!.styleURI)
        // A reading of 2 lux must switch to the night style and one of 40 lux back to day; each is
        // checked straight after the event, with no wait.
        for ((lux, style) in listOf(2f to NIGHT_STYLE, 40f to DAY_STYLE)) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(floatArrayOf(lux)).build())
            assertEquals(style, main.mapboxMap.style!!.styleURI)
        }
    }

    /** Opens the settings screen of [row] from the main screen's drawer: Settings, then that row. */
    private fun <T : Activity> fromDrawer(main: MainActivity, row: Int, screen: Class<T>): T {
        main.findViewById<View>(R.id.tvNavSettings).performClick()
        val settings = run.follow(main, SettingsActivity::class.java)
        settings.findViewById<View>(row).performClick()
        // The screen that row started from settings, of the given class.
        return run.follow(settings, screen)
    }

    private fun routeSettings(main: MainActivity) = fromDrawer(main, R.id.tvSettingsRouteSettings, RouteSettingsActivity::class.java)

    @Test
    fun searchDistanceAndAreaAreStoredAndUsedOnReturnToTheMainScreen() {
        val main = run.mainScreen()
        // Main is started first, so run.returnTo has a screen to go back to.
        val screen = run.start(SearchResultsSettingsActivity::class.java)
        // Both bars are moved to index 3, of 5 stops and of 4 stops; index 3 reads as 10 miles and
        // as the last area, END, which main then reads as 10f and "End".
        slide(screen.binding.sbDistanceFromRoute, 3, 5)
        slide(screen.binding.sbTargetArea, 3, 4)
        assertEquals(3, prefs.getInt("otw search distance", -1))
        assertEquals(3, prefs.getInt("otw search area", -1))
        assertEquals("MAXIMUM DISTANCE FROM ROUTE: 10 MILES", screen.binding.tvRefineSearchDistance.text.toString())
        assertEquals("TARGET AREA OF ROUTE: END", screen.binding.tvRefineSearchTargetArea.text.toString())
        run.returnTo(main)
        assertEquals(10f, MainActivity.CurrentSettings.otwSearchDistance)
        assertEquals("End", MainActivity.CurrentSettings.otwSearchArea)
    }

    private companion object {
        /**
         * Compared as-is with the loaded style's URI, to tell the day map from the night map.
         */
        const val DAY_STYLE = "mapbox://styles/mapbox/traffic-day-v2"
        const val NIGHT_STYLE = "mapbox://styles/mapbox/traffic-night-v2"
    }

    /** Drags the bar's thumb to the item at [index] of [count] and lets go, as a finger would. */
    private fun slide(bar: SnappingSeekBar, index: Int, count: Int) {
        val seek = bar.seekBar
        // Before layout the width is 0, which would put every index at the left padding.
        run.waitFor("the bar's layout") { seek.width > 0 }
        // The thumb's x is found along the track inside the padding: with width 500, padding 20 on
        // each side and index 3 of 5, x = 20 + 460 × 3 / 4 = 365.
        val x = seek.paddingLeft + (seek.width - seek.paddingLeft - seek.paddingRight) * index / (count - 1f)
        val y = seek.height / 2f
        val time = SystemClock.uptimeMillis()
        // Down, move and up land on the same point, so the bar sees a drag that ends on that stop
        // and stores it.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            seek.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }
}
