/*
 * Drives the app's activities under Robolectric against a local server. start builds and resumes a
 * screen and keeps its controller, and follow starts whatever a screen launched. returnTo,
 * newIntent and close act on the kept controllers. The looper's clock moves only when it is idled,
 * so waitFor and idle alternate looper advances with real sleeps. requests drains the server's
 * queue into a log that later calls keep reading. Each instance owns one server and must be
 * closed.
 */
package com.drarorex.sirca

import android.app.Activity
import android.content.Intent
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.drarorex.sirca.activities.IntroActivity
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.activities.NewSplashActivity
import com.drarorex.sirca.fragments.EULAFragment
import com.drarorex.sirca.server.SircaServer
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.RecordedRequest

/**
 * Runs the app as a user would under Robolectric: the replacement server on 127.0.0.1 with the app's
 * settings pointed at it, activities started from the intents the app itself sends.
 */
class AppRun {
    /**
     * Initialized before the init block and every other member, so the server is already running
     * and configured when the provider and any activity start.
     */
    val server = SircaServer().start().pointAppHere()

    init {
        // Android creates the providers of the app's merged manifest when it starts; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Holds only activities started through start; returnTo and newIntent throw
     * NoSuchElementException for any other.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * Runs the main looper, its clock moving with real time, until [done] holds: background calls (HTTP,
     * sockets) answer and delayed work (timers, animations) runs.
     */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Advances the looper clock by 20 ms and runs what became due; the real sleep below
            // gives background threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            // Throws IllegalStateException with the message once the deadline passes; since each
            // round sleeps 20 ms, a 10 000 ms timeout allows at most 500 checks.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        // setup takes the activity through create, start and resume and makes it visible; idling
        // then runs what those callbacks posted.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /** Starts the activity that [from] started last, as Android would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the intent, so it cannot be followed twice, while
        // peekNextStartedActivity only reads it.
        val next = shadowOf(from).nextStartedActivity
        // Fails when nothing was started or when a different class was started.
        check(next != null && next.component?.className == type.name) { "expected ${type.name}, got $next" }
        return start(type, next)
    }

    /** Brings [activity] back to the front once the screens started over it are done, as Android does. */
    fun returnTo(activity: Activity) {
        controllers.first { it.get() === activity }.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Moves the device to [lat], [lng] (at [speed] m/s), as its GPS would report it. */
    fun moveTo(lat: Double, lng: Double, speed: Float = 0f) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 5f
            this.speed = speed
            time = System.currentTimeMillis()
        }
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // The shadow hands the fix to the location listeners registered with the manager, and
        // idling runs any work they posted.
        shadowOf(manager).simulateLocation(location)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The first run as a user goes through it: splash, walkthrough skipped, EULA agreed, location allowed;
     * ends on the main screen with the map's style loaded.
     */
    fun mainScreen(): MainActivity {
        val splash = start(NewSplashActivity::class.java)
        waitFor("the splash to end") { splash.isFinishing }
        val main = follow(splash, MainActivity::class.java)
        // Peeked rather than taken, so the same intent can be passed to receiveResult below as the
        // request that the walkthrough answers.
        val walkthrough = shadowOf(main).peekNextStartedActivity()
        val intro = follow(main, IntroActivity::class.java)
        intro.findViewById<View>(com.github.paolorotolo.appintro.R.id.skip).performClick()
        waitFor("the EULA sheet") { eula(intro) != null }
        val sheet = eula(intro)!!.requireView()
        sheet.findViewById<View>(R.id.chkTos).performClick()
        sheet.findViewById<View>(R.id.chkPrivacy).performClick()
        sheet.findViewById<View>(R.id.agreeTOS).performClick()
        waitFor("the walkthrough to close") { intro.isFinishing }
        // Granted before the walkthrough's result is delivered, so the code handling that result
        // already sees location allowed.
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(main).receiveResult(walkthrough, shadowOf(intro).resultCode, shadowOf(intro).resultIntent)
        waitFor("the map style") { main.mapboxMap.style != null }
        return main
    }

    fun eula(intro: IntroActivity) = intro.supportFragmentManager.fragments.filterIsInstance<EULAFragment>().firstOrNull()

    fun close() {
        // Newest screens are torn down first, and runCatching keeps one failing teardown, such as
        // an already destroyed activity, from skipping the rest.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        MapboxNavigationApp.disable()
        server.stop()
    }

    /** Lets [ms] of time pass with the main looper running. */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private val requestLog = mutableListOf<RecordedRequest>()

    /** Every request the server received so far whose path is [path], oldest first. */
    fun requests(path: String): List<RecordedRequest> {
        // A zero timeout makes takeRequest return null at once when the queue is empty; removed
        // requests stay in requestLog so later calls still see them.
        while (true) requestLog += server.server.takeRequest(0, TimeUnit.SECONDS) ?: break
        return requestLog.filter { it.requestUrl!!.encodedPath == path }
    }

    /** A request's query or form value. */
    fun RecordedRequest.param(name: String): String? = requestUrl!!.queryParameter(name)
        ?: "http://form/?${body.clone().readUtf8()}".toHttpUrl().queryParameter(name)

    /** Types [text] into [box] one key at a time, as the keyboard would. */
    fun type(box: EditText, text: String) {
        box.requestFocus()
        // selectionEnd is -1 without a cursor, hence the clamp to 0. Inserting one character at a
        // time fires text watchers once per key, so "ab" makes two changes.
        text.forEach { box.text.insert(box.selectionEnd.coerceAtLeast(0), it.toString()) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Touches [view] (down and up) at [x], [y] of its own, by default its middle, as a finger would. */
    fun touch(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val time = SystemClock.uptimeMillis()
        // Both events share one down time, with the up event 50 ms later, so they read as a single
        // short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Hands [intent] to the running [activity], as Android does for a singleTask activity (onNewIntent). */
    fun newIntent(activity: Activity, intent: Intent) {
        controllers.first { it.get() === activity }.newIntent(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
