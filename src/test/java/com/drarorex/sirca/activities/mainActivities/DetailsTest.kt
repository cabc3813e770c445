package com.drarorex.sirca.activities.mainActivities

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.database.DatabaseHelper
import com.drarorex.sirca.models.Destination
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    private val run = AppRun()

    @After
    fun close() = run.close()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Each card of the details sheet as its visible texts, drawn by the sheet's own adapter. */
    private fun MainActivity.cards(): List<View> {
        val sheet = findViewById<RecyclerView>(R.id.bottomSheetRecyclerView)!!
        val adapter = sheet.adapter!!
        return (0 until adapter.itemCount).map {
            adapter.createViewHolder(sheet, adapter.getItemViewType(it)).apply { adapter.bindViewHolder(this, it) }.itemView
        }
    }

    private fun MainActivity.favIcon() = shadowOf(findViewById<ImageView>(R.id.bottomSheetFav)!!.drawable).createdFromResId

    @Test
    fun resultDetailsShowInfoPhotosOverviewChecklistsAndTheWebsiteDescriptionAndCanBeAFavourite() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        run.openSearch(main)
        run.search(main, "bbq joint")

        main.row("Red River Barbecue").findViewById<View>(R.id.ivListItemIconAndTextInfoButton)!!.performClick()
        run.waitFor("the details sheet") { main.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED }
        with(run) { assertEquals(listOf("https://red-river-barbecue.example"), requests("/get_website_details").map { it.param("website_url") }) }
        assertEquals("Red River Barbecue", main.findViewById<TextView>(R.id.searchMenuTitle)!!.text.toString())
        val cards = main.cards()
        val info = texts(cards[0])
        assertEquals(listOf("Red River Barbecue", "(242)", "BBQ Joint, Restaurant - 0.39 mi - $$"), info.take(3))
        assertTrue(info[3] in setOf("Open Now", "Closed"))
        assertEquals(4.5f, cards[0].findViewById<RatingBar>(R.id.ratingBar)!!.rating)
        assertEquals(2, cards[1].findViewById<RecyclerView>(R.id.photoCarouselView)!!.adapter!!.itemCount)
        assertEquals(listOf("Red River Barbecue, 708 Red River St, Austin. BBQ Joint and Restaurant.",
            (listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun").joinToString("\n") { "$it 11:00-22:00" }),
            "708 Red River St Austin, TX, 78701"), texts(cards[2]))
        assertEquals(listOf(listOf("Payments", "Credit Cards", "Debit Cards"), listOf("Dining Options", "Lunch", "Dinner"),
            listOf("Service Options", "Takeout", "Delivery", "Dine-in"), listOf("Wi-Fi", "Wi-Fi"),
            listOf("Outdoor Seating", "Outdoor Seating"), listOf("Reservations", "Reservations")), cards.drop(3).map { texts(it) })

        main.findViewById<View>(R.id.bottomSheetFav)!!.performClick()
        main.findViewById<EditText>(R.id.etNameFavoritesName)!!.setText("Brisket night")
        main.findViewById<Button>(R.id.btnNameFavoritesSave)!!.performClick()
        assertEquals(R.drawable.ic_favorite_white_active, main.favIcon())
        assertEquals(listOf("Brisket night"), DatabaseHelper.getFavoriteDestinations(main).map { it.name })

        main.findViewById<View>(R.id.bottomSheetFav)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run.idle(100)
        assertEquals(R.drawable.ic_favorite_white_default, main.favIcon())
        assertEquals(0, DatabaseHelper.getFavoriteDestinations(main).size)
    }

    @Test
    fun aSavedPlaceIsLookedUpByItsIdAndOneWithoutAnIdShowsNoDetails() {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        DatabaseHelper.storeRecentDestination(main, Destination("Hyde Park Grocery", "4400 Duval St, Austin, TX", 30.3061, -97.7291, "loc019"))
        DatabaseHelper.storeRecentDestination(main, Destination("Home", "12 Elm St, Austin, TX", 30.3, -97.7, ""))
        run.openSearch(main)
        main.findViewById<View>(R.id.searchMenuRecent)!!.performClick()
        run.idle(400)

        main.row("Home").findViewById<View>(R.id.ivListItemIconAndTextInfoButton)!!.performClick()
        run.idle(300)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.emptyDetailsItem)!!.visibility)
        assertEquals("Home", main.findViewById<TextView>(R.id.searchMenuTitle)!!.text.toString())
        assertEquals(0, run.requests("/fsq_detail").size)
        main.onBackPressedDispatcher.onBackPressed()
        run.idle(300)

        main.row("Hyde Park Grocery").findViewById<View>(R.id.ivListItemIconAndTextInfoButton)!!.performClick()
        run.waitFor("the details") { main.findViewById<View>(R.id.emptyDetailsItem)!!.visibility == View.GONE }
        with(run) { assertEquals(listOf("loc019"), requests("/fsq_detail").map { it.param("foursquare_id") }) }
        assertEquals(listOf("Hyde Park Grocery", "(323)"), texts(main.cards()[0]).take(2))
        assertEquals("Hyde Park Grocery is a grocery store in Austin, TX.", texts(main.cards()[2])[0])

        // Back to the place without an id: none of Hyde Park Grocery's cards stay on its sheet
        main.onBackPressedDispatcher.onBackPressed()
        run.idle(300)
        main.row("Home").findViewById<View>(R.id.ivListItemIconAndTextInfoButton)!!.performClick()
        run.idle(300)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.emptyDetailsItem)!!.visibility)
        assertEquals(0, main.findViewById<RecyclerView>(R.id.bottomSheetRecyclerView)!!.adapter?.itemCount ?: 0)
    }
}
