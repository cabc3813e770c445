/*
 * Drives the main screen under Robolectric through AppRun, covering first start, following the
 * device position, recentring after a pan, the drawer menu, the list and map toggle, the
 * transport-mode dialog, the version-gated update dialog and how back peels off layers. Each test
 * gets the screen from run.mainScreen() and then waits on conditions with run.waitFor instead of
 * fixed sleeps, because animations, camera moves and server answers all arrive later than the call
 * that starts them. The helpers open and settle the drawer, send raw taps, and report which of
 * list or map is showing once a switch animation has ended.
 */
package com.drarorex.sirca.activities

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import com.drarorex.sirca.database.DatabaseHelper
import com.drarorex.sirca.models.Destination
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a new instance of this class for every test, so each test gets its own AppRun,
     * released by close() after it.
     */
    private val run = AppRun()

    @After
    fun close() = run.close()

    /**
     * Opens the drawer as a user would and returns it only once it is fully open and visible, so
     * callers can click its items straight away.
     */
    private fun openDrawer(main: MainActivity): DrawerLayout {
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer button is taken to be the toolbar's first ImageButton child; first() throws
        // if there is none, which fails the test at this point.
        main.findViewById<ViewGroup>(R.id.toolbar).children.first { it is ImageButton }.performClick()
        drawerSettles(drawer, open = true)
        return drawer
    }

    /** The drawer slides as frames are drawn, which Robolectric doesn't do: each step does a frame's scroll. */
    private fun drawerSettles(drawer: DrawerLayout, open: Boolean) =
        run.waitFor("the drawer to settle") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) == open && drawer.isDrawerVisible(GravityCompat.START) == open }

    /**
     * Direct children in index order, as a list, so that first { } can search them.
     */
    private val ViewGroup.children get() = (0 until childCount).map(::getChildAt)

    /**
     * Sends a down and then an up at the view's centre, so the tap goes through the view's touch
     * handling rather than through performClick.
     */
    private fun touch(view: View) {
        // Both events share one timestamp, so the gesture has no length and reads as a tap.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
    }

    /** Waits for the list ↔ map animation to end; returns whether the map is what shows. */
    private fun mapShown(main: MainActivity): Boolean {
        // Read mid-animation, the translation and alpha would sit part-way, so the check waits for
        // the switch flag to clear first.
        run.waitFor("the view switch") { !main.majorScreenTransitionInProgress }
        val map = main.findViewById<View>(R.id.mainMapViewContainer)
        val list = main.findViewById<View>(R.id.mainListViewContainer)
        // The map counts as shown only when its container sits at translationY 0, not slid off.
        val mapOnScreen = map.translationY == 0f
        // Cross-check: the list must be hidden or fully transparent exactly when the map is in
        // place, so a half-finished switch fails here.
        assertEquals(mapOnScreen, !list.isShown || list.alpha == 0f)
        return mapOnScreen
    }

    @Test
    fun firstStartGoesThroughWalkthroughAndEulaToTheMap() {
        val main = run.mainScreen()
        // Only the first two recorded paths are compared, in order, so requests made later do not
        // affect the test.
        assertEquals(listOf("/acceptance", "/advertisement_id"), run.server.records.map { it.first }.take(2))
        // The destination source exists only once a style has loaded, which shows the map was
        // reached after the walkthrough and EULA.
        assertTrue(main.mapboxMap.style!!.getSource(MainActivityMapbox.DESTINATION_SOURCE) != null)
    }

    @Test
    fun positionIsFollowedAndItsAddressShown() {
        val main = run.mainScreen()
        // The address is looked up after the position changes, so the test waits for the text
        // instead of reading it at once.
        run.moveTo(30.26921, -97.74282)
        val address = main.findViewById<TextView>(R.id.tvCurrentLocationAddress)!!
        run.waitFor("the current address") { address.text.isNotEmpty() }
        assertEquals("601 Congress Ave Austin, TX 78701", address.text.toString())
        // Within 1e-6 degrees, the camera centre must match the new position, which shows the
        // camera follows it.
        assertEquals(30.26921, main.mapboxMap.cameraState.center.latitude(), 1e-6)
        // Due north: only the latitude changes.
        run.moveTo(30.27398, -97.74282)
        // The old address stays on screen until the new lookup answers, so this waits for the
        // exact new text rather than for any change.
        run.waitFor("the new address") { address.text.toString() == "1104 Congress Ave Austin, TX 78701" }
    }

    @Test
    fun panningShowsTheRecenterButtonWhichBringsTheCameraBack() {
        val main = run.mainScreen()
        run.moveTo(30.26921, -97.74282)
        // A lambda, so each call reads the camera as it is at that moment.
        val latitude = { main.mapboxMap.cameraState.center.latitude() }
        run.waitFor("the camera on the user") { abs(latitude() - 30.26921) < 1e-6 }
        val recenter = main.findViewById<View>(R.id.ivCenterOnLocation)
        assertEquals(View.GONE, recenter.visibility)

        main.mapView.gestures.dispatchMove(0f, -300f)
        // scaleX == 1 waits for the button's grow animation to finish, not just for it to become
        // visible.
        run.waitFor("the recenter button") { recenter.visibility == View.VISIBLE && recenter.scaleX == 1f }
        assertNotEquals(30.26921, latitude(), 1e-3)

        recenter.performClick()
        // A single click must both bring the camera back and hide the button again.
        run.waitFor("the camera back on the user") { abs(latitude() - 30.26921) < 1e-6 && recenter.visibility == View.GONE }
    }

    @Test
    fun drawerMenuOpensEachScreenSharesAndShowsFavourites() {
        val main = run.mainScreen()
        val drawer = openDrawer(main)
        // Each drawer item must start its own screen; run.follow takes the screen started from
        // main, which must be of that class, before the next item is clicked.
        for ((item, screen) in listOf(R.id.tvNavSettings to SettingsActivity::class.java, R.id.tvNavPrivacy to PrivacyActivity::class.java,
                R.id.tvNavHelp to IntroActivity::class.java, R.id.navAbout to AboutActivity::class.java,
                R.id.tvNavFeedback to FeedbackActivity::class.java)) {
            main.findViewById<View>(item).performClick()
            run.follow(main, screen)
        }

        main.findViewById<View>(R.id.tvNavShare).performClick()
        // Share does not open a screen directly: it starts a chooser that wraps an ACTION_SEND
        // intent carrying the share text.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(main.getString(R.string.share_description), share.getStringExtra(Intent.EXTRA_TEXT))

        // The favourite is written straight to the database before Favorites is clicked, so the
        // list has exactly one row to show.
        DatabaseHelper.addFavorites(main, Destination("Bluebonnet Coffee", "1 Congress Ave, Austin, TX", 30.26, -97.74, "loc1"))
        main.findViewById<View>(R.id.tvNavFavorites).performClick()
        // Favorites closes the drawer and opens the search menu on its results list.
        drawerSettles(drawer, open = false)
        val results = main.findViewById<ListView>(R.id.lvSearchResults)
        assertTrue(main.searchMenuOpen && results.isShown)
        assertEquals(listOf("Bluebonnet Coffee"), (0 until results.adapter.count).map { (results.adapter.getItem(it) as Destination).name })
    }

    @Test
    fun toggleSwitchesBetweenListAndMap() {
        val main = run.mainScreen()
        val toggle = main.findViewById<View>(R.id.ivMapViewToggleButton)
        // The screen starts in list view, and each click flips it.
        assertFalse(mapShown(main))
        toggle.performClick()
        assertTrue(mapShown(main))
        toggle.performClick()
        assertFalse(mapShown(main))
    }

    @Test
    fun transportModeDialogChangesTheModeAndItsIcon() {
        val main = run.mainScreen()
        val mode = main.findViewById<ImageView>(R.id.ivMainTransportationMode)
        mode.performClick()
        // Child 2 of the button row selects walking, which is stored as mode 3 both in
        // CurrentSettings and in the "mode of travel" preference, whose default of 1 would show up
        // if nothing were written.
        main.currentDialog!!.findViewById<ViewGroup>(R.id.modeOfTransportButtonContainer).getChildAt(2).performClick()
        run.waitFor("the walking icon") { shadowOf(mode.drawable).createdFromResId == R.drawable.ic_walk }
        // Choosing a mode also dismisses the dialog.
        assertNull(main.currentDialog)
        assertEquals(3, MainActivity.CurrentSettings.modeOfTravel)
        assertEquals(3, main.sharedPreferences.getInt("mode of travel", 1))

        mode.performClick()
        // The SircaLink entry does not set a mode; it replaces the dialog with one asking for a
        // user name.
        main.currentDialog!!.findViewById<ViewGroup>(R.id.modeOfTransportSircalinkContainer).getChildAt(1).performClick()
        assertNotNull(main.currentDialog!!.findViewById<View>(R.id.sircaLinkFirstTimeUserNameDialog))
    }

    @Test
    fun updateIsRequiredOnlyWhenTheServerVersionDiffers() {
        val current = run.mainScreen()
        assertNull(current.currentDialog)

        // The first screen matched the server's version and showed no dialog; a second
        // MainActivity started after this change must show the update dialog.
        run.server.version = "apiv6"
        val outdated = run.start(MainActivity::class.java)
        run.waitFor("the update dialog") { outdated.currentDialog != null }
        val dialog = outdated.currentDialog!!
        assertNotNull(dialog.findViewById<View>(R.id.linkupInviteErrorMessageDialog))
        outdated.findViewById<View>(R.id.ivMainTransportationMode).performClick()
        // While the update dialog is up, tapping the mode button must not replace it: the same
        // dialog instance stays.
        assertSame(dialog, outdated.currentDialog)
    }

    @Test
    fun backClosesTheTopLayerFirstThenLeaves() {
        val main = run.mainScreen()
        // Back goes through the dispatcher, as the system back key does.
        val back = { main.onBackPressedDispatcher.onBackPressed() }
        touch(main.findViewById(R.id.etSearchBox))
        main.findViewById<View>(R.id.ivMainTransportationMode).performClick()
        assertTrue(main.searchMenuOpen && main.currentDialog != null)
        // Each back closes only the top layer: first the dialog, then the search menu (animated,
        // hence the wait), then the drawer, and only the fourth one finishes the activity.
        back()
        assertTrue(main.searchMenuOpen && main.currentDialog == null)
        back()
        run.waitFor("the search menu to close") { !main.majorScreenTransitionInProgress }
        assertFalse(main.searchMenuOpen)

        val drawer = openDrawer(main)
        back()
        drawerSettles(drawer, open = false)
        assertFalse(main.isFinishing)
        back()
        assertTrue(main.isFinishing)
    }
}
