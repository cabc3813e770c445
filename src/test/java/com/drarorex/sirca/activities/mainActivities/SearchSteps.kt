/*
 * Extension helpers that read the search screen of a MainActivity and drive it through AppRun.
 * They read the search box, the result list, the map's result pins and the visible callout, and
 * they open the menu, type and submit a term, and tap the box's right-hand icon. Rows are read by
 * asking the list's adapter for a new view at each position, so every row counts even when it is
 * scrolled out of sight. search waits on the pins or on the progress bar, so the search menu
 * should already be open through openSearch.
 */
package com.drarorex.sirca.activities.mainActivities

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.activities.MainActivityMapbox
import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

// What a user of the search screen sees and does, shared by the search, details and stop list tests.

fun MainActivity.box() = findViewById<EditText>(R.id.etSearchBox)!!

fun MainActivity.resultList() = findViewById<ListView>(R.id.lvSearchResults)!!

/** The last row titled [title]: the search's own, where a recommended place at the head repeats it. */
fun MainActivity.row(title: String): View = resultList().let { list ->
    list.adapter.getView((0 until list.adapter.count).last { rowTitle(it) == title }, null, list)
}

/**
 * Builds a new row view for each call. row and tapRow scan every position through it, and their
 * last() throws NoSuchElementException when no row has the title.
 */
private fun MainActivity.rowTitle(position: Int) = resultList().let { list ->
    list.adapter.getView(position, null, list).findViewById<TextView>(R.id.listItemTitle)!!.text.toString()
}

/** The result rows as shown: title | address | distance. */
fun MainActivity.rows() = resultList().let { list ->
    (0 until list.adapter.count).map { position ->
        val row = list.adapter.getView(position, null, list)
        // Text that is missing shows as an empty part, so a row with only a title reads "Bar |  |
        // ".
        listOf(R.id.listItemTitle, R.id.subtitle, R.id.tvDistanceAway).joinToString(" | ") { row.findViewById<TextView>(it)!!.text }
    }
}

fun MainActivity.tapRow(title: String) = resultList().let { list ->
    val position = (0 until list.adapter.count).last { rowTitle(it) == title }
    // Uses the position as the item id and a newly built view, so the list's item-click listener
    // runs as it would for a tap.
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
}

/** The result pins on the map. */
fun MainActivity.pinFeatures(): List<Feature> = (mapboxMap.style!!.getSource(MainActivityMapbox.DESTINATION_SOURCE) as GeoJsonSource)
    .data?.features().orEmpty()

/** The titles of the result pins on the map. */
fun MainActivity.pins(): List<String> = pinFeatures().map { it.getStringProperty("title") }

/** The callout the map shows for the pin last tapped or held. */
fun MainActivity.callout(): View = (0 until mapView.childCount).map { mapView.getChildAt(it) }.single { it.visibility == View.VISIBLE }

fun AppRun.openSearch(main: MainActivity) {
    touch(main.box())
    // Touching the box starts a screen transition, and the menu only counts as open once
    // majorScreenTransitionInProgress is false.
    waitFor("the search menu") { !main.majorScreenTransitionInProgress }
}

/** Types [term] and presses the keyboard's search key, then waits for the results (or for the search to end). */
fun AppRun.search(main: MainActivity, term: String, results: Boolean = true) {
    type(main.box(), term)
    // Sends the keyboard's search action straight to the box's editor-action handling.
    main.box().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    // With results = false nothing is pinned, so the wait is for the progress bar to become GONE
    // instead.
    waitFor("the results for $term") { if (results) main.pins().isNotEmpty() else main.findViewById<View>(R.id.mainProgressBar)!!.visibility == View.GONE }
    // Gives the list time to fill once the pins are on the map.
    idle(400)
}

/** Taps the icon at the right of the search box: the microphone, or the clear arrow once there is text. */
fun AppRun.tapBoxIcon(main: MainActivity) = main.box().let { touch(it, it.right - 2f) }
