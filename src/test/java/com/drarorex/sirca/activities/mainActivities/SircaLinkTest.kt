package com.drarorex.sirca.activities.mainActivities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.PivotApplication
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.pojo.SircaLinkResults
import com.drarorex.sirca.network.PivotApi
import com.drarorex.sirca.network.socketSircaLinkClose
import com.drarorex.sirca.network.socketSircaLinkCreate
import com.drarorex.sirca.network.socketSircaLinkSendCoordinates
import com.drarorex.sirca.network.socketSircaLinkSendNewDest
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/**
 * JUnit 4 creates a new instance of this class for each test, so run, phones and requests start
 * empty every time. The PivotApi singleton and system properties are not reset this way.
 */
@RunWith(RobolectricTestRunner::class)
class SircaLinkTest {
    private val run = AppRun()
    private val app get() = PivotApplication.getInstance()
    /**
     * Each Phone adds itself here in its init block, so close() can shut its socket even when a
     * test fails partway.
     */
    private val phones = mutableListOf<Phone>()
    /**
     * Holds every URL taken from the server so far. Taking a request removes it from the server's
     * queue, so asked() keeps them here for later calls.
     */
    private val requests = mutableListOf<HttpUrl>()

    @Before
    fun thisPhone() {
        // The screen under test starts as the ad-ann device. PivotApi reads this id on every
        // request, so tests that play another user change it before they build the screen.
        app.adId = "ad-ann"
    }

    @After
    fun close() {
        // The phones' APIs are listed first and the singleton last, and every one gets the same
        // teardown.
        try {
            (phones.map { it.api } + PivotApi.getInstance()!!).forEach { api ->
                api.socketSircaLinkClose()
                // Waiting is wrapped so a socket that never reports itself closed does not fail
                // teardown. The fields below are then cleared by hand either way.
                runCatching { run.waitFor("the socket to close") { api.sircaLinkWebSocketClient == null } }
                // The singleton outlives this test, so its socket client, confirmation flag and
                // last position are cleared here. Otherwise the next test would start with them
                // still set.
                api.sircaLinkWebSocketClient = null
                api.confirmedSircaLinkSocket = false
                api.lastLat = null
                api.lastLon = null
            }
        } finally {
            // Runs even if closing a socket throws, so the AppRun is always released.
            run.close()
        }
    }

    @Test
    fun createFromAStopsPinAsksANameAndShowsTheCreatorAsMe() {
        val main = mainAt(30.2672, -97.7431)
        main.destinationSelected(coffee(), "coffee", "coffee", "search")
        main.destinationManager.getFinalDest()!!.binding.locationPin.performClick()
        val save = main.findViewById<View>(R.id.btnSircaLinkFirstTimeSaveDialog)
        save.performClick()
        val error = main.findViewById<TextView>(R.id.sircaLinkInviteErrorMessageDialog)
        assertEquals(main.getString(R.string.SIRCALINK_Name_Required), error.text.toString())
        assertTrue(error.isShown)
        main.findViewById<EditText>(R.id.sircaLinkFirstTimeUserNameDialog).setText("Ann")
        save.performClick()

        // Goes on only once the socket is confirmed. If it is not, joined() fails with the link,
        // acceptance, client and toast state.
        joined(main)
        assertEquals(listOf("Me" to R.drawable.linkup_accepted), strip(main))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.sircaLinkCreatorBtns).visibility)
        // This phone has the same ad-ann id and sends neither code, so getActiveSircaLink takes
        // its last branch and finds the link by device.
        val link = Phone("ad-ann").call<SircaLinkResults> { api, cb -> api.getActiveSircaLink(null, null, "Ann", cb) }
        assertEquals(listOf("Bluebonnet Coffee"), link.destinations.map { it.name })
        // The creator's position is the one mainAt set, written as "lat,lng".
        assertEquals(listOf("Ann" to "30.2672,-97.7431"), link.all_users.map { it.name to it.current_location })
    }

    @Test
    fun inviteByGroupLinkAndBySmsAndTheStripShowsEachReply() {
        val main = mainAt(30.2672, -97.7431)
        main.destinationSelected(coffee(), "coffee", "coffee", "search")
        createLink(main, "Ann")
        main.findViewById<View>(R.id.sircaLinkInvite).performClick()
        main.findViewById<View>(R.id.btnSircalinkGroupInvite).performClick()
        // The group code is the link's invite_link, and it is sent as the invite_code parameter of
        // the copied URL.
        val group = main.activeSircaLink!!.linkup.invite_link
        assertEquals("https://www.invites.example/sircalink/?invite_code=$group", clipboard(main))

        // Registers ContactsStandIn under the contacts authority, so the screen's contact queries
        // are answered by it.
        Robolectric.setupContentProvider(ContactsStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        main.findViewById<View>(R.id.sircaLinkInvite).performClick()
        main.findViewById<View>(R.id.toggleSircalinkInvite).performClick()
        main.findViewById<View>(R.id.btnSircaLinkInviteContactDialog).performClick()
        val pick = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        // The picked contact URI ends in 7, which is the id ContactsStandIn both lists and looks
        // its number up by.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")))
        // The text is started only after more work has run, so the test waits for a SENDTO intent
        // instead of reading the next activity at once.
        run.waitFor("the text to Bea") { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_SENDTO }
        val sms = shadowOf(main).nextStartedActivity
        assertEquals(Uri.parse("sms:5125550199"), sms.data)
        val id = main.activeSircaLink!!.linkup.id!!
        // Bea's invite code is issued by the server when she is added, so it is read back from the
        // link's users.
        val beaCode = Phone("ad-ann").call<SircaLinkResults> { api, cb -> api.refreshSircaLinkUsers(id, cb) }.all_users.first { it.name == "Bea" }.invite_code
        assertEquals("Hey Bea! Let's SIRCALINK at Bluebonnet Coffee using Sirca Navigation. You can join at: " +
            "https://www.invites.example/sircalink/?invite_code=$beaCode", sms.getStringExtra("sms_body"))
        // Bea is listed but has not answered, so her icon is the pending one.
        assertEquals(listOf("Me" to R.drawable.linkup_accepted, "Bea" to R.drawable.linkup_pending), strip(main))

        val bea = Phone("ad-bea")
        // Bea opens the link with her invite code, which takes the invite-code branch of
        // getActiveSircaLink, and then declines.
        bea.call<SircaLinkResults> { api, cb -> api.getActiveSircaLink(beaCode, null, "Bea", cb) }
        bea.call<String> { api, cb -> api.replyToSircaLink(id, false, cb) }
        joinByGroupLink("ad-dee", "Dee", group!!)
        // Dee accepted and Bea declined, and the strip lists Dee before Bea.
        run.waitFor("the strip with everyone's reply") {
            strip(main) == listOf("Me" to R.drawable.linkup_accepted, "Dee" to R.drawable.linkup_accepted, "Bea" to R.drawable.linkup_rejecte)
        }
        val recycler = main.findViewById<RecyclerView>(R.id.sircaLinkUserRecycler)
        run.waitFor("every member's row side by side in the strip") {
            // Children are sorted by left edge because their order in the RecyclerView need not
            // match their order on screen. The checks then require three visible, non-overlapping
            // rows inside the list's width.
            val rows = (0 until recycler.childCount).map { recycler.getChildAt(it) }.sortedBy { it.left }
            rows.size == 3 && rows.all { it.isShown && it.left >= 0 && it.right <= recycler.width } &&
                rows.zipWithNext().all { (a, b) -> a.right <= b.left }
        }
    }

    @Test
    fun installReferrersGroupCodeLoadsTheInvitationOnceThereIsAPosition() {
        val ann = Phone("ad-ann")
        val link = ann.call<SircaLinkResults> { api, cb -> api.createSircaLink(listOf(tacos(), coffee()), "30.2672,-97.7431", "Ann", cb) }
        // The referrer holds the link's invite_link, which is the same value the group URL
        // carries.
        playStoreReferrer("utm_source=sircalink&utm_content=${link.linkup.invite_link}")

        // Set before the screen is built, so every request from it goes as ad-bea.
        app.adId = "ad-bea"
        val main = mainAt(30.2650, -97.7400)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.sircaLinkInvitedBtns).visibility)
        assertEquals(listOf("Ann" to R.drawable.linkup_accepted, "Me" to R.drawable.linkup_pending), strip(main))
        assertEquals(listOf("Pecan Street Tacos", "Bluebonnet Coffee"), route(main))
    }

    @Test
    fun acceptingJoinsTheRoomAndTheCreatorsStopsBecomeTheRoute() {
        val (ann, link, main) = invitedByAnn()
        val bea = link.all_users.first { it.name == "Bea" }.id
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.sircaLinkInvitedBtns).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.sircaLinkCreatorBtns).visibility)
        // Cy has not answered, so Bea, who may not invite, does not see Cy
        assertEquals(listOf("Ann" to R.drawable.linkup_accepted, "Me" to R.drawable.linkup_pending), strip(main))

        main.findViewById<View>(R.id.sircaLinkAcceptInvite).performClick()
        // Ann's phone has been collecting socket messages since joining, and this waits for a
        // confirm carrying Bea's user id.
        ann.hears("confirm") { it.userId == bea }
        run.waitFor("Me accepted") { strip(main) == listOf("Ann" to R.drawable.linkup_accepted, "Me" to R.drawable.linkup_accepted) }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.sircaLinkFinishBtns).visibility)
        assertEquals(listOf("Pecan Street Tacos", "Bluebonnet Coffee"), route(main))
        // The position is posted only after accepting, so the test waits for the request before
        // reading it.
        run.waitFor("Bea's last location") { asked("/sircalink_last_location").isNotEmpty() }
        // Kotlin prints the doubles from mainAt(30.2650, -97.7400) with trailing zeros dropped,
        // giving "30.265,-97.74".
        assertEquals("30.265,-97.74", asked("/sircalink_last_location").single().queryParameter("current_location"))
    }

    @Test
    fun positionsAreSharedLiveAndAnotherMembersMarkerFollowsThem() {
        val main = mainAt(30.2600, -97.7400)
        createLink(main, "Ann")
        val ann = main.activeSircaLink!!.users.first().id
        // The move comes before Bea joins, so the position shared on her arrival is the new one,
        // "30.27,-97.74".
        run.moveTo(30.2700, -97.7400)
        val bea = joinByGroupLink("ad-bea", "Bea", main.activeSircaLink!!.linkup.invite_link!!)
        // Bea's arrival makes Ann share where she is at once; then Ann goes east
        bea.hears("share_loc") { it.userId == ann && it.coords == "30.27,-97.74" }
        run.moveTo(30.2700, -97.7300)
        bea.hears("share_loc") { it.userId == ann && it.coords == "30.27,-97.73" }

        run.waitFor("Bea in the strip") { strip(main).size == 2 }
        // Bea's socket sends her coordinates as a member. The creator's map should then hold one
        // feature titled Bea.
        bea.send { it.socketSircaLinkSendCoordinates(30.2650, -97.7350, bea.id, "Bea", true) }
        // Point.fromLngLat takes longitude first, so latitude 30.2650 and longitude -97.7350
        // become the point (-97.7350, 30.2650).
        run.waitFor("Bea's marker") { markers(main) == listOf("Bea" to Point.fromLngLat(-97.7350, 30.2650)) }
        bea.send { it.socketSircaLinkSendCoordinates(30.2660, -97.7340, bea.id, "Bea", true) }
        run.waitFor("Bea's marker to move") { markers(main) == listOf("Bea" to Point.fromLngLat(-97.7340, 30.2660)) }
    }

    @Test
    fun creatorsNewStopReachesTheServerAndTheOthersAreTold() {
        val main = mainAt(30.2600, -97.7400)
        main.destinationSelected(coffee(), "coffee", "coffee", "search")
        createLink(main, "Ann")
        val id = main.activeSircaLink!!.linkup.id!!
        val bea = joinByGroupLink("ad-bea", "Bea", main.activeSircaLink!!.linkup.invite_link!!)

        main.destinationSelected(tacos(), "tacos", "tacos", "search")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        bea.hears("added_destination")
        // Reads the link's stops from the server each time it is called, so the wait below can
        // poll it.
        val stops = { bea.call<SircaLinkResults> { api, cb -> api.refreshSircaLinkDestinations(id, cb) }.destinations.map { it.name } }
        assertEquals(listOf("Pecan Street Tacos", "Bluebonnet Coffee"), stops())

        // Removing the new stop is also confirmed through a dialog, like adding it.
        main.destinationManager.destinations.first { it!!.destinationObject!!.name == "Pecan Street Tacos" }!!.binding.closeButton.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The server's list changes only after the removal request is answered, so the test polls
        // instead of checking once.
        run.waitFor("the stop to leave the link") { stops() == listOf("Bluebonnet Coffee") }
        assertEquals(listOf("Bluebonnet Coffee"), route(main))
    }

    @Test
    fun creatorCancellingFromThePinClosesTheLinkForEveryone() {
        val main = mainAt(30.2600, -97.7400)
        main.destinationSelected(coffee(), "coffee", "coffee", "search")
        createLink(main, "Ann")
        val link = main.activeSircaLink!!
        val bea = joinByGroupLink("ad-bea", "Bea", link.linkup.invite_link!!)

        main.destinationManager.getFinalDest()!!.binding.locationPin.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        bea.hears("close_sircaLink")
        run.waitFor("the link to clear") { !main.hasActiveSircaLink }
        assertEquals(View.GONE, main.findViewById<View>(R.id.sircalink_linear_layout).visibility)
        assertEquals(emptyList<String>(), route(main))
        // Phone.call throws the RetrofitError on failure, so runCatching keeps it to check the
        // HTTP status.
        val refused = runCatching { bea.call<SircaLinkResults> { api, cb -> api.getActiveSircaLink(null, null, "Bea", cb) } }
        assertEquals(404, (refused.exceptionOrNull() as RetrofitError).response.status)
    }

    // ---- rules and branches ----

    @Test
    fun inviteCodesAreTakenFromSircalinkAndLinkupLinksOnly() {
        // Feeds a link to the open screen as a new VIEW intent. It returns "name=value" for
        // whichever of invite_code or group_code the next /active_sircalink request carried, or
        // null when the link caused no such request.
        val main = mainAt(30.2600, -97.7400)
        fun lookedUp(link: String): String? {
            // Only requests made after this point belong to the link being tested.
            val before = asked("/active_sircalink").size
            run.newIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            run.waitFor("the link to be looked up") { !main.retrievingSircaLink }
            return asked("/active_sircalink").drop(before).firstOrNull()
                ?.let { url -> listOf("invite_code", "group_code").firstNotNullOfOrNull { name -> url.queryParameter(name)?.let { "$name=$it" } } }
        }
        // A linkup URL yields an invite code, a sircalink URL yields a group code, and any other
        // path yields no lookup at all.
        assertEquals("invite_code=ab12cd34", lookedUp("https://www.invites.example/linkup/?invite_code=ab12cd34"))
        assertEquals("group_code=SL-ab12cd34", lookedUp("https://www.invites.example/sircalink/?invite_code=SL-ab12cd34"))
        assertNull(lookedUp("https://www.invites.example/trips/?invite_code=ab12cd34"))
    }

    @Test
    fun anotherMembersNewStopOffersAReloadOfTheRoute() {
        val (ann, link, main) = invitedByAnn()
        main.findViewById<View>(R.id.sircaLinkAcceptInvite).performClick()
        ann.hears("confirm") { it.userId == link.all_users.first { u -> u.name == "Bea" }.id }

        // editSircaLink sends the full new list as JSON, which replaces the link's stops.
        ann.call<SircaLinkResults> { api, cb -> api.editSircaLink(link.linkup.id!!, listOf(sushi(), tacos(), coffee()), null, null, cb) }
        ann.send { it.socketSircaLinkSendNewDest() }
        run.waitFor("the offer to reload") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A timeout here is swallowed so the assertion below fails with the actual route.
        runCatching { run.waitFor("the new route") { route(main).size == 3 } }
        assertEquals(listOf("Colorado River Sushi", "Pecan Street Tacos", "Bluebonnet Coffee"), route(main))
    }

    @Test
    fun creatorsCloseClearsTheInviteesLinkAndRoute() {
        val (ann, link, main) = invitedByAnn()
        main.findViewById<View>(R.id.sircaLinkAcceptInvite).performClick()
        ann.hears("confirm") { it.userId == link.all_users.first { u -> u.name == "Bea" }.id }

        // The first user in all_users is passed as the closing user's id, with isAdmin true.
        ann.call<String> { api, cb -> api.closeSircaLink(link.linkup.id!!, true, link.all_users[0].id!!, cb) }
        run.waitFor("the link to clear") { !main.hasActiveSircaLink }
        assertEquals("SIRCALINK Completed", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, main.findViewById<View>(R.id.sircalink_linear_layout).visibility)
        assertEquals(emptyList<String>(), route(main))
    }

    @Test
    fun inviteeLeavingEndsOnlyTheirPart() {
        val (ann, link, main) = invitedByAnn()
        val bea = link.all_users.first { it.name == "Bea" }.id
        main.findViewById<View>(R.id.sircaLinkAcceptInvite).performClick()
        ann.hears("confirm") { it.userId == bea }

        main.findViewById<View>(R.id.sircaLinkFinished).performClick()
        ann.hears("closed_user_sircaLink") { it.userId == bea }
        run.waitFor("the link to clear") { !main.hasActiveSircaLink }
        assertEquals(View.GONE, main.findViewById<View>(R.id.sircalink_linear_layout).visibility)
        val users = ann.call<SircaLinkResults> { api, cb -> api.refreshSircaLinkUsers(link.linkup.id!!, cb) }.all_users
        assertEquals(listOf("Ann", "Cy"), users.map { it.name })
    }

    @Test
    fun aMemberLeavingDropsOutOfTheCreatorsStripAndMap() {
        val main = mainAt(30.2600, -97.7400)
        createLink(main, "Ann")
        val bea = joinByGroupLink("ad-bea", "Bea", main.activeSircaLink!!.linkup.invite_link!!)
        run.waitFor("Bea in the strip") { strip(main) == listOf("Me" to R.drawable.linkup_accepted, "Bea" to R.drawable.linkup_accepted) }
        bea.send { it.socketSircaLinkSendCoordinates(30.2650, -97.7350, bea.id, "Bea", true) }
        // Bea's marker exists only after she sends coordinates, so her removal can be seen on the
        // map.
        run.waitFor("Bea on the map") { markers(main).size == 1 }

        // Bea closes as a non-creator, so only her own part ends.
        bea.call<String> { api, cb -> api.closeSircaLink(main.activeSircaLink!!.linkup.id!!, false, bea.id, cb) }
        run.waitFor("Bea to leave the strip") { strip(main) == listOf("Me" to R.drawable.linkup_accepted) }
        assertEquals(emptyList<Pair<String, Point>>(), markers(main))
        assertTrue(main.hasActiveSircaLink)
    }

    @Test
    fun theCycleButtonGoesOnToTheMembersLeftAfterOneLeaves() {
        val main = mainAt(30.2600, -97.7400)
        createLink(main, "Ann")
        val bea = joinByGroupLink("ad-bea", "Bea", main.activeSircaLink!!.linkup.invite_link!!)
        val cy = joinByGroupLink("ad-cy", "Cy", main.activeSircaLink!!.linkup.invite_link!!)
        run.waitFor("Bea and Cy in the strip") { strip(main).size == 3 }
        bea.send { it.socketSircaLinkSendCoordinates(30.2650, -97.7350, bea.id, "Bea", true) }
        cy.send { it.socketSircaLinkSendCoordinates(30.2750, -97.7450, cy.id, "Cy", true) }
        run.waitFor("Bea and Cy on the map") { markers(main).size == 2 }
        // The first press happens while both members are on the map, before one leaves.
        main.findViewById<View>(R.id.ivCycleSircaLinkUser).performClick()

        bea.call<String> { api, cb -> api.closeSircaLink(main.activeSircaLink!!.linkup.id!!, false, bea.id, cb) }
        run.waitFor("Bea to leave the map") { markers(main).isEmpty() }
        cy.send { it.socketSircaLinkSendCoordinates(30.2760, -97.7460, cy.id, "Cy", true) }
        run.waitFor("Cy's marker") { markers(main).size == 1 }
        main.findViewById<View>(R.id.ivCycleSircaLinkUser).performClick()
        run.waitFor("the map to centre on Cy") { main.mapboxMap.cameraState.center == Point.fromLngLat(-97.7460, 30.2760) }
    }

    @Test
    fun aDroppedSocketWaitsBeforeEachTryAtAServerThatIsDown() {
        val main = mainAt(30.2600, -97.7400)
        createLink(main, "Ann")
        // Port 0 picks any free port on loopback. Every connection is accepted and closed at once,
        // so no socket can open there.
        val down = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val tries = AtomicInteger()
        // Counts each attempted connection. Closing the server socket makes accept throw, which
        // ends the thread.
        thread(isDaemon = true) { while (true) runCatching { down.accept().close(); tries.incrementAndGet() }.onFailure { return@thread } }
        try {
            // PivotApi.socketUrl reads this property on every access, so reconnects go to the down
            // server.
            System.setProperty(PivotApi.SOCKET_URL_PROPERTY, "ws://127.0.0.1:${down.localPort}")
            // Cancelling the current socket acts as a dropped connection.
            PivotApi.getInstance()!!.sircaLinkWebSocketClient!!.cancel()
            // One second of idle time with no attempt shows the first retry waits.
            run.idle(1_000)
            assertEquals(0, tries.get())
            run.waitFor("a try after the wait") { tries.get() > 0 }
            // Checked straight after the first attempt, so a burst of retries would show as more
            // than one.
            assertEquals(1, tries.get())
        } finally {
            down.close()
        }
    }

    @Test
    fun decliningSendsTheReplyAndDropsTheInvitation() {
        val (ann, link, main) = invitedByAnn()
        main.findViewById<View>(R.id.sircaLinkRejectInvite).performClick()
        run.waitFor("the invitation to go") { !main.hasActiveSircaLink }
        assertEquals(View.GONE, main.findViewById<View>(R.id.sircalink_linear_layout).visibility)
        assertEquals(emptyList<String>(), route(main))
        val users = ann.call<SircaLinkResults> { api, cb -> api.refreshSircaLinkUsers(link.linkup.id!!, cb) }.all_users
        assertEquals(false, users.first { it.name == "Bea" }.accepted)
    }

    @Test
    fun aLinkClosedBeforeAcceptingRefusesTheSocket() {
        val (ann, link, main) = invitedByAnn()
        // With isAdmin true, PivotApi.cancelSircaLink first closes the socket for everyone and
        // then cancels the link on the server.
        ann.call<String> { api, cb -> api.cancelSircaLink(link.linkup.id!!, true, cb) }
        main.findViewById<View>(R.id.sircaLinkAcceptInvite).performClick()
        run.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "SIRCALINK connection failed." }
        assertFalse(main.sircaLinkSocketOpen)
        assertNull(PivotApi.getInstance()!!.sircaLinkWebSocketClient)
    }

    @Test
    fun aCreateTheServerRefusesSaysSoAndLeavesNoLink() {
        val main = mainAt(30.2600, -97.7400)
        // PivotApi.APIKey reads this property on each request, so the create request goes with
        // this key.
        System.setProperty(PivotApi.API_KEY_PROPERTY, "revoked")
        createLink(main, "Ann", joined = false)
        run.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Unable to create a new SIRCALINK. Please Try Again." }
        assertFalse(main.hasActiveSircaLink)
        assertEquals(View.GONE, main.findViewById<View>(R.id.sircalink_linear_layout).visibility)
    }

    @Test
    fun aLinkThatFailsToLoadLeavesTheUsersOwnRoute() {
        val main = mainAt(30.2600, -97.7400)
        main.destinationSelected(coffee(), "coffee", "coffee", "search")
        run.newIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.invites.example/sircalink/?invite_code=gone1234")))
        run.waitFor("the link to be looked up") { !main.retrievingSircaLink }
        assertFalse(main.hasActiveSircaLink)
        assertEquals(listOf("Bluebonnet Coffee"), route(main))
    }

    /**
     * Fixed stops reused across tests; the names are what route() and the server's destination
     * lists are compared against.
     */
    private fun coffee() = Destination("Bluebonnet Coffee", "601 Congress Ave, Austin, TX", 30.26921, -97.74282, "loc001")
    private fun tacos() = Destination("Pecan Street Tacos", "410 E 6th St, Austin, TX", 30.26754, -97.73947, "loc005")
    private fun sushi() = Destination("Colorado River Sushi", "300 W Cesar Chavez St, Austin, TX", 30.26346, -97.7448, "loc007")

    /** The main screen at [lat], [lng], once its first look for an active link is over. */
    private fun mainAt(lat: Double, lng: Double): MainActivity {
        // The screen is started before a position exists, and moveTo then supplies one.
        val main = run.mainScreen()
        run.moveTo(lat, lng)
        // Waiting until the first lookup is over keeps later lookups from racing the one made at
        // startup.
        run.waitFor("the first look for a link") { main.currentLocation != null && !main.retrievingSircaLink }
        return main
    }

    /** Starts a link from the transport dialog's SircaLink item, named [name] the first time. */
    private fun createLink(main: MainActivity, name: String, joined: Boolean = true) {
        // Opens the transport dialog; the link item is the second child of its container.
        main.findViewById<View>(R.id.ivMainTransportationMode).performClick()
        main.findViewById<LinearLayout>(R.id.modeOfTransportSircalinkContainer).getChildAt(1).performClick()
        main.findViewById<EditText>(R.id.sircaLinkFirstTimeUserNameDialog).setText(name)
        main.findViewById<View>(R.id.btnSircaLinkFirstTimeSaveDialog).performClick()
        // Tests of a refused create pass false, since no socket will ever be confirmed.
        if (joined) joined(main)
    }

    /** Waits for this phone's socket to be confirmed in the link's room; says what stands instead. */
    private fun joined(main: MainActivity) = runCatching { run.waitFor { main.sircaLinkSocketOpen } }.onFailure {
        // A timeout becomes an error naming the link, acceptance, socket client and last toast,
        // which shows where creation stopped.
        throw AssertionError("no socket: link ${main.hasActiveSircaLink}, accepted ${main.acceptedSircaLink}, " +
            "client ${PivotApi.getInstance()!!.sircaLinkWebSocketClient}, toast ${ShadowToast.getTextOfLatestToast()}")
    }

    /**
     * Ann's phone makes a link to Pecan Street Tacos then Bluebonnet Coffee, invites Bea and Cy and
     * joins its room; this phone, Bea's, opens the invite link Ann sent.
     */
    private fun invitedByAnn(): Triple<Phone, SircaLinkResults, MainActivity> {
        // Ann's link and invitations are made through the server directly, not through a screen.
        val ann = Phone("ad-ann")
        val id = ann.call<SircaLinkResults> { api, cb -> api.createSircaLink(listOf(tacos(), coffee()), "30.2672,-97.7431", "Ann", cb) }.linkup.id!!
        ann.call<SircaLinkResults> { api, cb -> api.editSircaLink(id, null, "Bea", false, cb) }
        // Invitees are added one edit at a time, each unable to invite others. The reply to the
        // last edit lists every user, including Bea's invite code.
        val link = ann.call<SircaLinkResults> { api, cb -> api.editSircaLink(id, null, "Cy", false, cb) }
        // Ann is in the room before Bea's screen exists, so Ann hears every message Bea's actions
        // send.
        ann.join(link)

        // Set before mainAt builds the screen, so the screen acts as Bea.
        app.adId = "ad-bea"
        val main = mainAt(30.2650, -97.7400)
        val code = link.all_users.first { it.name == "Bea" }.invite_code
        run.newIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.invites.example/sircalink/?invite_code=$code")))
        // Both flags are checked, so the invitation is fully loaded and no lookup is still
        // running.
        run.waitFor("the invitation") { main.hasActiveSircaLink && !main.retrievingSircaLink }
        return Triple(ann, link, main)
    }

    /** Another phone opens the group link, accepts and joins the room. */
    private fun joinByGroupLink(ad: String, name: String, group: String): Phone {
        // The group code takes the group branch of getActiveSircaLink, which adds this phone under
        // the given name.
        val phone = Phone(ad)
        val link = phone.call<SircaLinkResults> { api, cb -> api.getActiveSircaLink(null, group, name, cb) }
        // The phone accepts before joining the socket room.
        phone.call<String> { api, cb -> api.replyToSircaLink(link.linkup.id!!, true, cb) }
        phone.join(link)
        return phone
    }

    /** The Play Store, as the install referrer library binds to it, handing out [referrer]. */
    private fun playStoreReferrer(referrer: String) {
        // A component for the store's referrer service, which the bind below answers.
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(app.packageManager)
        // The store package is installed and its service registered with the binding intent
        // filter, so the referrer library finds and binds it.
        packages.installPackage(PackageInfo().apply {
            packageName = store.packageName
            @Suppress("DEPRECATION")
            versionCode = 83000000
        })
        packages.addServiceIfNotPresent(store)
        packages.addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // The bind returns this stub, whose only method returns a Bundle with install_referrer set
        // to the given referrer.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle?) = Bundle().apply { putString("install_referrer", referrer) }
        })
    }

    /** The requests the server has had on [path]. */
    private fun asked(path: String): List<HttpUrl> {
        // Takes every request the server has recorded without waiting; the sequence stops at the
        // first null. Each URL is kept in requests, so repeated calls still see earlier ones.
        generateSequence { run.server.server.takeRequest(0, TimeUnit.MILLISECONDS) }.forEach { requests += it.requestUrl!! }
        // Matched on encodedPath, so query parameters do not affect the match.
        return requests.filter { it.encodedPath == path }
    }

    /**
     * Stops in the order the destination manager holds them. Slots with no destination object are
     * skipped.
     */
    private fun route(main: MainActivity) = main.destinationManager.destinations.mapNotNull { it?.destinationObject?.name }

    private fun clipboard(main: MainActivity) =
        (main.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString()

    /** The members' markers on the map: each name with its point. */
    private fun markers(main: MainActivity) = (main.mapboxMap.style!!.getSource("sircalink_source_id") as GeoJsonSource).data!!.features()!!
        .map { it.getStringProperty("title") to it.geometry() as Point }

    /** The members strip as the user sees it: each row's name and status icon. */
    private fun strip(main: MainActivity): List<Pair<String, Int>> {
        val recycler = main.findViewById<RecyclerView>(R.id.sircaLinkUserRecycler)
        val adapter = recycler.adapter!!
        return (0 until adapter.itemCount).map {
            // A holder is created and bound for each position with view type 0, so rows not on
            // screen are read too.
            val row = adapter.createViewHolder(recycler, 0).also { holder -> adapter.bindViewHolder(holder, it) }.itemView
            row.findViewById<TextView>(R.id.linkup_name).text.toString() to
                shadowOf(row.findViewById<ImageView>(R.id.linkup_user_status).drawable).createdFromResId
        }
    }

    /**
     * Another phone: its own PivotApi and socket against the same server, with its own advertisement
     * id while it makes a call.
     */
    private inner class Phone(val ad: String) {
        /**
         * A separate PivotApi instance, not the singleton, so each phone has its own socket and
         * session state.
         */
        val api = PivotApi()
        /**
         * Filled from the socket's callback, which may not run on the test thread, hence a
         * thread-safe list.
         */
        val heard = CopyOnWriteArrayList<PivotApi.SircaLinkCallback>()
        /**
         * Set by join() to this phone's user id in the link, and used as the id its messages
         * claim.
         */
        var id = 0

        init {
            phones += this
        }

        fun send(request: (PivotApi) -> Unit) {
            // PivotApi reads the advertisement id while a call's arguments are built. A call
            // started inside the block carries this phone's id even after the screen's own id is
            // restored.
            val me = app.adId
            app.adId = ad
            try {
                request(api)
            } finally {
                app.adId = me
            }
        }

        /**
         * Runs one server request as this phone and waits for the reply. It returns the body, or
         * throws the RetrofitError on failure.
         */
        fun <T> call(request: (PivotApi, Callback<T>) -> Unit): T {
            val outcome = CopyOnWriteArrayList<Any>()
            send {
                request(it, object : Callback<T> {
                    // The body is wrapped in a list, so a null body still counts as an answer and
                    // cannot be confused with an error.
                    override fun success(t: T, response: Response?) { outcome.add(listOf(t)) }
                    override fun failure(error: RetrofitError) { outcome.add(error) }
                })
            }
            run.waitFor("$ad's request") { outcome.isNotEmpty() }
            (outcome[0] as? RetrofitError)?.let { throw it }
            @Suppress("UNCHECKED_CAST")
            return (outcome[0] as List<*>)[0] as T
        }

        fun join(link: SircaLinkResults) {
            // Finds this phone's user by its advertisement id; the link must already list it.
            id = link.all_users.first { it.ad_id == ad }.id!!
            // Each message the socket delivers is added to heard, and null messages are skipped.
            send { it.socketSircaLinkCreate(link.linkup.id!!, id, true, { message -> message?.let { heard += it } }) }
            // Returns only once the server has confirmed this phone's own socket.
            hears("confirm") { it.isThisUser }
        }

        /**
         * Searches everything heard so far, so a message that arrived before the call still
         * matches. It returns the first match.
         */
        fun hears(type: String, matching: (PivotApi.SircaLinkCallback) -> Boolean = { true }): PivotApi.SircaLinkCallback {
            runCatching { run.waitFor { heard.any { it.type == type && matching(it) } } }
                .onFailure { throw AssertionError("$ad waited for $type, heard ${heard.map { "${it.type} ${it.userId} ${it.coords}" }}") }
            return heard.first { it.type == type && matching(it) }
        }
    }

    /** The phone's contacts: Bea, with one mobile number. */
    class ContactsStandIn : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                // A query on phone data returns the one number only when the first selection
                // argument is the contact id 7. Any other id gets an empty cursor.
                MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { if (args?.firstOrNull() == "7") addRow(arrayOf("5125550199")) }
            } else {
                // Any other URI gets a single contact, id 7 with a phone number, which the pick
                // result at the contact step points to.
                MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    .apply { addRow(arrayOf("7", "Bea", "1")) }
            }

        /**
         * Writes and type lookups are not used by the screen here, so they do nothing and report
         * no rows changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
