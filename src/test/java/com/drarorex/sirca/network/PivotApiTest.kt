/*
 * Runs PivotApi end to end against a local SircaServer that setUp starts and tearDown stops, so
 * every test talks to a fresh server. The app's adId is sent with requests as the user, and each
 * test switches it before any call that must come from Ann, Bea or Cy. The call helper turns
 * Retrofit callbacks into plain return values. Both it and the socket listeners are waited on
 * through await, which runs the main looper until a result shows up. The cases cover a
 * form-encoded route search, the privacy key callback with and without a server, and the linkup
 * socket flow of confirm, share_loc and leaving.
 */
package com.drarorex.sirca.network

import android.location.Location
import android.os.Looper
import com.drarorex.sirca.PivotApplication
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.pojo.SearchResults
import com.drarorex.sirca.models.pojo.SircaLinkResults
import com.drarorex.sirca.server.SircaServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class PivotApiTest {
    private lateinit var server: SircaServer
    private val app get() = PivotApplication.getInstance()

    @Before
    fun setUp() {
        // takeRequest and records below read what this server received, so requests must reach it
        // rather than any other host.
        server = SircaServer().start().pointAppHere()
        app.adId = "ad-ann"
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun searchAlongRouteSendsRoutePointsAndResultsBecomeDestinations() {
        val route = listOf(location(30.25, -97.75), location(30.26, -97.745), location(30.27, -97.742))
        val results = call<SearchResults> { PivotApi.getInstance("token")!!.getSearchAlongRoute("coffee", route, 1f, null, true, it) }

        // The request body is form encoded, so it is parsed as the query of a dummy URL to read
        // the points field, where each point is lat,lng and points are joined by a bar.
        val form = "http://form/?" + server.server.takeRequest().body.readUtf8()
        assertEquals("30.25,-97.75|30.26,-97.745|30.27,-97.742", form.toHttpUrl().queryParameter("points"))
        // coffee places within a mile of the route, nearest first; East Side Espresso is 1.1 miles off
        val destinations = results!!.results.map { Destination(it, route[0]) }
        assertEquals(listOf("Bluebonnet Coffee", "Capitol Grounds Cafe", "Lamar Bean Roasters"), destinations.map { it.name })
        assertEquals("601 Congress Ave, Austin, TX", destinations[0].address)
        assertEquals("loc001", destinations[0].sourceId)
    }

    @Test
    fun initialPrivacyKeyReportsWhetherTheServerStoredIt() {
        val stored = mutableListOf<Boolean?>()
        // The callback reports whether the server stored the key. The server records the boolean
        // as the text false, next to the adId set in setUp.
        PivotApi.getInstance()!!.setInitialPrivacyKey("search/text", false) { stored += it }
        await { stored.firstOrNull() }
        assertEquals(mapOf("advertisement_id" to "ad-ann", "key" to "search/text", "value" to "false"), server.records.last().second)

        // With the server gone the request cannot succeed, yet the callback still fires, with
        // false, which the final list check relies on.
        server.stop()
        PivotApi.getInstance()!!.setInitialPrivacyKey("search/quick", true) { stored += it }
        await { stored.getOrNull(1) }
        assertEquals(listOf<Boolean?>(true, false), stored)
    }

    @Test
    fun socketRelaysConfirmLocationAndLeavingWithinTheLinkup() {
        val ann = PivotApi.getInstance()!!
        val link = call<SircaLinkResults> { ann.createSircaLink(emptyList(), "30.26,-97.74", "Ann", it) }!!
        val id = link.linkup.id!!
        val annId = link.thisUser!!.id!!
        // The edit adds Bea as a member, and her invite_code is picked out of all_users by name.
        val code = call<SircaLinkResults> { ann.editSircaLink(id, null, "Bea", false, it) }!!.all_users.first { it.name == "Bea" }.invite_code
        // adId is read when a request is made, so it is set to the acting user before each call
        // below, socket calls included.
        app.adId = "ad-bea"
        val bea = PivotApi()
        val beaId = call<SircaLinkResults> { bea.getActiveSircaLink(code, null, "Bea", it) }!!.thisUser!!.id!!

        // await reads these lists while socket callbacks may be adding to them, so copy-on-write
        // lists keep that iteration from failing.
        val annHears = CopyOnWriteArrayList<PivotApi.SircaLinkCallback>()
        val beaHears = CopyOnWriteArrayList<PivotApi.SircaLinkCallback>()
        app.adId = "ad-ann"
        ann.socketSircaLinkCreate(id, annId, true, { annHears += it })
        // Ann's own confirm is awaited before Bea connects, so Ann's socket is open in time to
        // hear Bea's confirm as another user's.
        await { annHears.find { it.type == "confirm" && it.isThisUser } }
        app.adId = "ad-bea"
        bea.socketSircaLinkCreate(id, beaId, true, { beaHears += it })
        await { beaHears.find { it.type == "confirm" && it.isThisUser } }
        assertEquals(beaId, await { annHears.find { it.type == "confirm" && !it.isThisUser } }.userId)

        // Sent with firstTime true. Ann's event carries the coords as lat,lng, and the test
        // expects shouldReload set.
        bea.socketSircaLinkSendCoordinates(30.2601, -97.7402, beaId, "Bea", true, firstTime = true)
        val location = await { annHears.find { it.type == "share_loc" } }
        assertEquals("30.2601,-97.7402", location.coords)
        assertEquals("Bea" to beaId, location.userName to location.userId)
        assertTrue(location.shouldReload)

        // When Bea leaves, her own listener gets on_closed and her client is cleared, while Ann
        // hears closed_user_sircaLink with Bea's id and isThisUser false.
        bea.socketSircaLinkClose(false, beaId)
        await { beaHears.find { it.type == "on_closed" } }
        val left = await { annHears.find { it.type == "closed_user_sircaLink" } }
        assertEquals(beaId, left.userId)
        assertFalse(left.isThisUser)
        assertNull(bea.sircaLinkWebSocketClient)
        ann.socketSircaLinkClose()
        await { annHears.find { it.type == "on_closed" } }
    }

    @Test
    fun socketRefusesAUserOutsideTheLinkup() {
        val link = call<SircaLinkResults> { PivotApi.getInstance()!!.createSircaLink(emptyList(), null, "Ann", it) }!!
        app.adId = "ad-cy"
        val stranger = PivotApi()
        val heard = CopyOnWriteArrayList<PivotApi.SircaLinkCallback?>()
        // Cy's adId is not in the linkup, so joining with Ann's user id must end in failed, with
        // no client kept.
        stranger.socketSircaLinkCreate(link.linkup.id!!, link.all_users[0].id!!, true, { heard += it })
        await { heard.find { it?.type == "failed" } }
        assertNull(stranger.sircaLinkWebSocketClient)
    }

    private fun location(lat: Double, lng: Double) = Location("").apply { latitude = lat; longitude = lng }

    // Retrofit hands results to the main looper, so it is run while waiting.
    private fun <T> await(found: () -> T?): T {
        // Polls for up to ten seconds, checking every 10 ms after idling the main looper. The
        // first non-null value ends the wait, and a timeout fails the test with an AssertionError.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * A success is stored wrapped in a one-item list, so a null body still counts as an answer for
     * await and is returned as null. A failure is rethrown to the test.
     */
    private fun <T> call(request: (Callback<T>) -> Unit): T? {
        val outcome = CopyOnWriteArrayList<Any>()
        request(object : Callback<T> {
            override fun success(t: T, response: Response?) { outcome.add(listOf(t)) }
            override fun failure(error: RetrofitError) { outcome.add(error) }
        })
        val result = await { outcome.firstOrNull() }
        if (result is RetrofitError) throw result
        return (result as List<*>)[0] as T
    }
}
