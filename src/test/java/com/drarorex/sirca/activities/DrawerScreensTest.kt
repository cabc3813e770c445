package com.drarorex.sirca.activities

import android.preference.PreferenceManager
import android.text.method.LinkMovementMethod
import android.widget.CheckedTextView
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The screens the main screen's drawer opens: About, Feedback and Privacy. */
@RunWith(RobolectricTestRunner::class)
class DrawerScreensTest {
    private val run = AppRun()

    @After
    fun close() = run.close()

    @Test
    fun aboutShowsTheVersionAndTappableCredits() {
        val about = run.start(AboutActivity::class.java)
        assertEquals("Version: 6.0.1", about.binding.tvAboutAppVersion.text.toString())
        assertEquals("About", about.binding.toolbarLayout.tvSimpleMenuToolbarTitle.text.toString())
        for (credit in listOf(about.binding.tvAboutSircaNav, about.binding.tvAboutMapbox, about.binding.tvAboutMapquest, about.binding.tvAboutFoursquare)) {
            assertTrue(credit.movementMethod is LinkMovementMethod)
        }
    }

    @Test
    fun feedbackIsSentOnlyWithAnEmailAndABody() {
        val screen = run.start(FeedbackActivity::class.java)
        val send = screen.binding.sendFeedbackButton
        send.performClick()
        assertEquals("Please enter in a valid email address", ShadowToast.getTextOfLatestToast())
        screen.binding.emailFeedbackField.setText("rider@mail.example.com")
        send.performClick()
        assertEquals("Please enter in some feedback first", ShadowToast.getTextOfLatestToast())
        assertTrue(send.isClickable)
        screen.binding.bodyFeedbackField.setText("Good routes")
        send.performClick()
        run.waitFor("the feedback to be sent") { screen.isFinishing }
        assertEquals(listOf("/feedback"), run.server.records.map { it.first })
        assertEquals("Good routes", run.server.records[0].second["body"])
        assertEquals("rider@mail.example.com", run.server.records[0].second["email"])
        // The address is offered again next time.
        assertEquals("rider@mail.example.com", run.start(FeedbackActivity::class.java).binding.emailFeedbackField.text.toString())
    }

    @Test
    fun failedFeedbackEnablesSendAgain() {
        val screen = run.start(FeedbackActivity::class.java)
        run.server.stop()
        screen.binding.emailFeedbackField.setText("rider@mail.example.com")
        screen.binding.bodyFeedbackField.setText("Good routes")
        val send = screen.binding.sendFeedbackButton
        send.performClick()
        assertFalse(send.isClickable)
        run.waitFor("the failure") { send.isClickable }
        assertEquals("An unexpected error occurred. We were unable to submit your feedback.", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun emailRule() {
        for (good in listOf("a@b.co", "first.last-x@mail.example.info", "A_B@Sub.Example.ORG")) {
            assertTrue(good, FeedbackActivity.isEmailValid(good))
        }
        for (bad in listOf("", "a@b", "a@b.c", "a@b.toolong", "a b@c.com", "@c.com", "a@.com")) {
            assertFalse(bad, FeedbackActivity.isEmailValid(bad))
        }
    }

    @Test
    fun privacyTogglesAreStoredAndSent() {
        val screen = run.start(PrivacyActivity::class.java)
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val toggles = mapOf(
            R.id.privacy_quick to "search/quick", R.id.privacy_text to "search/text", R.id.privacy_this_area to "search/this_area",
            R.id.privacy_mode to "modes/transportation", R.id.privacy_viewed to "places/viewed",
            R.id.privacy_selected to "places/selected", R.id.privacy_did_visit to "places/did_visit",
            R.id.privacy_sircaLink to "linkup/location")
        for ((id, key) in toggles) {
            val toggle = screen.findViewById<CheckedTextView>(id)
            toggle.performClick()
            assertEquals(key, toggle.isChecked, prefs.getBoolean(key, !toggle.isChecked))
        }
        val sent = toggles.values + listOf("events/enter", "events/exit", "places/tags", "places/categories", "places/enter", "places/exit")
        run.waitFor("the privacy values") { run.server.records.size == sent.size }
        assertEquals(sent.toSet(), run.server.records.map { it.second["key"] }.toSet())
        assertEquals(setOf("/privacy_values"), run.server.records.map { it.first }.toSet())
        assertEquals(setOf("true"), run.server.records.map { it.second["value"] }.toSet())
    }

    @Test
    fun privacyShowsTheSharingSentAtTheFirstStart() {
        run.mainScreen()
        run.waitFor("the first privacy values") { run.server.records.count { it.first == "/privacy_values" } == 14 }
        val screen = run.start(PrivacyActivity::class.java)
        assertTrue(screen.findViewById<CheckedTextView>(R.id.privacy_quick).isChecked)
    }
}
