package com.drarorex.sirca.activities

import android.widget.TextView
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val run = AppRun()

    @After
    fun close() = run.close()

    @Test
    fun firstStartGoesThroughWalkthroughAndEulaToTheMap() {
        val main = run.mainScreen()
        assertEquals(listOf("/acceptance", "/advertisement_id"), run.server.records.map { it.first }.take(2))
        assertTrue(main.mapboxMap.style!!.getSource(MainActivityMapbox.DESTINATION_SOURCE) != null)
    }

    @Test
    fun positionIsFollowedAndItsAddressShown() {
        val main = run.mainScreen()
        run.moveTo(30.26921, -97.74282)
        val address = main.findViewById<TextView>(R.id.tvCurrentLocationAddress)!!
        run.waitFor("the current address") { address.text.isNotEmpty() }
        assertEquals("601 Congress Ave Austin, TX 78701", address.text.toString())
        assertEquals(30.26921, main.mapboxMap.cameraState.center.latitude(), 1e-6)
    }
}
