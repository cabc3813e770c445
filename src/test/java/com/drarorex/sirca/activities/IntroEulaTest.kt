/*
 * Tests the walkthrough and the EULA sheet it shows. It covers the page count and slide video, the
 * two boxes needed to agree, and what agreement stores and posts. It also covers the cutoff that
 * decides whether a stored acceptance is still enough, and the main screen reopening the
 * walkthrough until the EULA is accepted. The shared preferences and server records written by the
 * app are read directly.
 */
package com.drarorex.sirca.activities

import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.VideoView
import androidx.viewpager.widget.ViewPager
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import com.drarorex.sirca.fragments.EULAFragment
import com.github.paolorotolo.appintro.R as IntroR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class IntroEulaTest {
    private val run = AppRun()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * Parsed in the default time zone as local midnight; stored acceptances are compared with this
     * millisecond value.
     */
    private val cutoff = SimpleDateFormat("MM/dd/yy").parse("12/20/23")!!.time

    @After
    fun close() = run.close()

    @Test
    fun walkthroughHasFourSlidesPlaysTheSlideVideoAndDoneAsksForTheEula() {
        val intro = run.start(IntroActivity::class.java)
        val pager = intro.findViewById<ViewPager>(IntroR.id.view_pager)
        assertEquals(4, pager.adapter!!.count)
        intro.findViewById<View>(IntroR.id.next).performClick()
        // The second slide's view exists only after the pager moves to it.
        run.waitFor("slide 2") { intro.slide2!!.view != null }
        val slide = intro.slide2!!.requireView()
        slide.findViewById<View>(R.id.image).performClick()
        val video = slide.findViewById<VideoView>(R.id.video)
        run.waitFor("the slide video") { shadowOf(video).videoURIString != null }
        // The video is the raw resource addressed through the app's package.
        assertEquals("android.resource://com.drarorex.sirca/${R.raw.intro_slide_2}", shadowOf(video).videoURIString)
        assertEquals(View.GONE, slide.findViewById<View>(R.id.image).visibility)
        // Two more pages reach the last slide, where done opens the EULA sheet instead of closing
        // the walkthrough.
        repeat(2) { intro.findViewById<View>(IntroR.id.next).performClick() }
        intro.findViewById<View>(IntroR.id.done).performClick()
        run.waitFor("the EULA sheet") { run.eula(intro)?.view != null }
        assertFalse(intro.isFinishing)
    }

    @Test
    fun agreeNeedsBothBoxesThenStoresAndPostsTheAcceptanceAndClosesTheWalkthrough() {
        val intro = run.start(IntroActivity::class.java)
        intro.findViewById<View>(IntroR.id.skip).performClick()
        run.waitFor("the EULA sheet") { run.eula(intro)?.view != null }
        val sheet = run.eula(intro)!!.requireView()
        val agree = sheet.findViewById<Button>(R.id.agreeTOS)
        sheet.findViewById<View>(R.id.chkTos).performClick()
        // With only one box ticked, agreeing closes nothing and stores nothing.
        agree.performClick()
        assertFalse(intro.isFinishing)
        assertEquals(0L, prefs.getLong("last_eula_accept_date", 0))
        sheet.findViewById<View>(R.id.chkPrivacy).performClick()
        // The agree text turns white once both boxes are ticked.
        assertEquals(intro.getColor(R.color.white), agree.currentTextColor)
        agree.performClick()
        run.waitFor("the walkthrough to close") { intro.isFinishing }
        // The stored acceptance time must lie after the cutoff.
        assertTrue(prefs.getLong("last_eula_accept_date", 0) > cutoff)
        assertEquals(EULAFragment.RESULT_EULA_ACCEPTED, shadowOf(intro).resultCode)
        assertTrue(prefs.getBoolean("has_seen_walkthrough", false))
        run.waitFor("the ad id") { run.server.records.size == 2 }
        // The acceptance is posted first, then the advertisement id.
        assertEquals(listOf("/acceptance", "/advertisement_id"), run.server.records.map { it.first })
        // The device id sent is the stored eula_uuid behind a fixed prefix.
        assertEquals("sirca-android-" + prefs.getString("eula_uuid", null), run.server.records[0].second["device_id"])
    }

    /** Skip shows the EULA while the stored acceptance is at or before the cutoff, and closes after it. */
    @Test
    fun onlyAnAcceptanceAfterTheCutoffLetsTheWalkthroughClose() {
        // commit writes synchronously, so the screen reads the value when it starts.
        prefs.edit().putLong("last_eula_accept_date", cutoff).commit()
        val stale = run.start(IntroActivity::class.java)
        stale.findViewById<View>(IntroR.id.skip).performClick()
        run.waitFor("the EULA sheet") { run.eula(stale)?.view != null }
        assertFalse(stale.isFinishing)

        prefs.edit().putLong("last_eula_accept_date", cutoff + 1).commit()
        val accepted = run.start(IntroActivity::class.java)
        accepted.findViewById<View>(IntroR.id.skip).performClick()
        // One millisecond past the cutoff is enough: skip finishes at once and shows no EULA
        // sheet.
        assertTrue(accepted.isFinishing)
        assertNull(run.eula(accepted))
    }

    @Test
    fun mainScreenReopensTheWalkthroughUntilTheEulaIsAccepted() {
        val splash = run.start(NewSplashActivity::class.java)
        run.waitFor("the splash to end") { splash.isFinishing }
        val main = run.follow(splash, MainActivity::class.java)
        val walkthrough = shadowOf(main).peekNextStartedActivity()
        val intro = run.follow(main, IntroActivity::class.java)
        // Going back without agreeing finishes the walkthrough; its result then returns to the
        // main screen under the original request.
        intro.onBackPressedDispatcher.onBackPressed()
        assertTrue(intro.isFinishing)
        shadowOf(main).receiveResult(walkthrough, shadowOf(intro).resultCode, shadowOf(intro).resultIntent)
        // follow succeeds only if that result made the main screen start the walkthrough again.
        assertNotNull(run.follow(main, IntroActivity::class.java))
    }
}
