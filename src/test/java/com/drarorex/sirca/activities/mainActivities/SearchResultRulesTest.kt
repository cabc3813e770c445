/*
 * Checks how search results are filtered, merged and ordered, using a local MockWebServer whose
 * answers each test sets by path and, optionally, by search term. searchScreen waits for the
 * device position and its city, then points the app's API property at the server and opens the
 * search menu. place builds one result map, answer turns results into a delayed JSON reply, and
 * fail sets up a delayed 500. The tests then type, fire the search action, run a quick search or
 * pick a point on the map, and assert the rows, pins and failure states that result.
 */
package com.drarorex.sirca.activities.mainActivities

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.TextView
import com.drarorex.sirca.AppRun
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.network.PivotApi
import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The rules the search jobs rest on, with the server's answers given by hand: once the device has its
 * position, the app is pointed at a server on 127.0.0.1 that gives the answers set here (404 for the rest).
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultRulesTest {
    /**
     * A new AppRun for each test, released by close().
     */
    private val run = AppRun()

    @After
    fun close() = run.close()

    /**
     * Null fields are dropped, so a result simply lacks that key instead of carrying a JSON null.
     */
    private fun place(name: String, lat: Double?, lng: Double?, address: String? = null, city: String? = null, state: String? = null,
                      source: String = "autocomplete_suggestion", quality: String? = null) =
        mapOf("name" to name, "latitude" to lat, "longitude" to lng, "address" to address, "city" to city, "state" to state,
            "source" to source, "quality" to quality).filterValues { it != null }

    /**
     * A ConcurrentHashMap, because the server's own threads read answers while the test thread
     * writes them.
     */
    private val answers = ConcurrentHashMap<String, MockResponse>()
    private val answering = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // The most specific answer wins: for "/autocomplete?term=taco" the key
            // "/autocomplete?taco" is tried before "/autocomplete", and anything else gets 404.
            override fun dispatch(request: RecordedRequest) = request.requestUrl!!.let { answers["${it.encodedPath}?${it.queryParameter("term")}"] ?: answers[it.encodedPath] }
                ?: MockResponse().setResponseCode(404)
        }
        // Port 0 lets the system pick a free port; url("/") later gives the full address.
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun stop() = answering.shutdown()

    /** Answers requests to [path] (for [term] only, when given) with [results], [late] ms after they come. */
    private fun answer(path: String, vararg results: Map<String, Any?>, term: String? = null, late: Long = 0) {
        // The body is {"results":[...]} with the results in the order given, held back by late
        // milliseconds.
        answers[if (term == null) path else "$path?$term"] = MockResponse().setHeader("Content-Type", "application/json")
            .setBody(Gson().toJson(mapOf("results" to results))).setBodyDelay(late, TimeUnit.MILLISECONDS)
    }

    private fun fail(path: String, term: String? = null, late: Long = 0) {
        // The headers are the part delayed, so the 500 itself arrives late.
        answers[if (term == null) path else "$path?$term"] = MockResponse().setResponseCode(500).setHeadersDelay(late, TimeUnit.MILLISECONDS)
    }

    private fun searchScreen(): MainActivity {
        val main = run.mainScreen()
        run.moveTo(30.2686, -97.7427)
        // The server is set only after the city is known, so lookups made during setup go where
        // they went before.
        run.waitFor("the address") { main.currentCityState != null }
        // The trailing slash is dropped, so the app can append paths starting with "/".
        System.setProperty(PivotApi.API_URL_PROPERTY, answering.url("/").toString().trimEnd('/'))
        // No recommended places: the lists below are the suggestions' and the search's alone.
        answers["/recommend"] = MockResponse().setHeader("Content-Type", "application/json").setBody("""{"venues":{}}""")
        run.openSearch(main)
        return main
    }

    /**
     * A row's title is its text before the first " |".
     */
    private fun MainActivity.titles() = rows().map { it.substringBefore(" |") }

    @Test
    fun suggestionsKeepNearPlacesFarAddressesCityMatchesAndSearchTermsThenGoNearestFirst() {
        val main = searchScreen()
        answer("/autocomplete",
            place("Pecan Street Tacos", 30.26754, -97.73947, "410 E 6th St", "Austin", "TX", quality = "place"),
            place("410 E 6th St", 30.26754, -97.73947, "410 E 6th St", "Austin", "TX", quality = "address"),
            place("Pike Place Chowder", 47.6097, -122.3422, "1530 Post Alley", "Seattle", "WA", quality = "place"),
            place("1 Pike Pl", 47.6097, -122.3422, "1 Pike Pl", "Seattle", "WA", quality = "address"),
            place("Portland food", null, null, quality = "search"),
            place("Portland", 45.5152, -122.6784, city = "Portland", state = "OR", source = "foursquare"),
            place("Manhattan", 40.7831, -73.9712, city = "New York", state = "NY", source = "foursquare"),
            place("Oregon", 44.0, -120.5, source = "foursquare"),
            place("Nowhere", null, null, source = "foursquare"))
        // Of nine answers five remain: the near place and near address, a far city whose name
        // matches the query, a far address, and the search term; the far place, a city that does
        // not match, a place with no city and one with no coordinates are all dropped.
        run.type(main.box(), "portland or")
        run.waitFor("the suggestions") { main.rows().isNotEmpty() }
        // Nearest come first, here two at 0.21 mi with the address first, then 1709 and 1771 mi;
        // the search term has no distance and comes last.
        assertEquals(listOf(
            "410 E 6th St | 410 E 6th St, Austin, TX | 0.21 mi",
            "Pecan Street Tacos | 410 E 6th St, Austin, TX | 0.21 mi",
            "Portland | Portland, OR | 1709 mi",
            "1 Pike Pl | 1 Pike Pl, Seattle, WA | 1771 mi",
            "Portland food |  | "
        ), main.rows())
    }

    @Test
    fun aSearchAddsItsResultsToTheSuggestionsOnceEachKeepsFarOnesAndRanksAllByLikenessOfName() {
        val main = searchScreen()
        answer("/autocomplete",
            place("Pecan Street Tacos", 30.26754, -97.73947, "410 E 6th St", "Austin", "TX", quality = "place"),
            place("Taco Place", null, null, quality = "search"))
        answer("/search",
            place("Pecan Street Tacos", 30.26754, -97.73947, "410 E 6th St", "Austin", "TX", source = "foursquare"),
            place("Tacos in Seattle", 47.6097, -122.3422, "1530 Post Alley", "Seattle", "WA", source = "foursquare"),
            place("Taco Trailer Uno", 30.2561, -97.749, "1300 S Congress Ave", "Austin", "TX", source = "foursquare"),
            place("Taco", null, null, source = "foursquare"))
        run.type(main.box(), "taco")
        // Both suggestions must show before the search action, so its results are merged with
        // them.
        run.waitFor("the suggestions") { main.rows().size == 2 }
        main.box().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        run.waitFor("the results") { main.pins().isNotEmpty() }
        // The place that appears in both lists shows once, the far search result stays, and the
        // result with no coordinates is dropped.
        assertEquals(listOf("Taco Place", "Taco Trailer Uno", "Pecan Street Tacos", "Tacos in Seattle"), main.titles())
    }

    @Test
    fun aQuickSearchDropsFarPlacesButNotAddressesAndKeepsTheNearestFirst() {
        val main = searchScreen()
        answer("/quick_search",
            place("Lamar Bean Roasters", 30.25731, -97.7605, "1201 S Lamar Blvd", "Austin", "TX", source = "foursquare"),
            place("Seattle Coffee Works", 47.6097, -122.3422, "107 Pike St", "Seattle", "WA", source = "foursquare"),
            place("Bluebonnet Coffee", 30.26921, -97.74282, "601 Congress Ave", "Austin", "TX", source = "foursquare"),
            place("107 Pike St", 47.6097, -122.3422, "107 Pike St", "Seattle", "WA", source = "map_quest"),
            place("Capitol Grounds Cafe", 30.27398, -97.74177, "1104 Congress Ave", "Austin", "TX", source = "foursquare"))
        // The quick search answers with a far place, which is dropped, and a far address, which is
        // kept.
        main.findViewById<View>(R.id.ivQuickSearchCoffee)!!.performClick()
        run.waitFor("the results") { main.pins().isNotEmpty() }
        // The near places come nearest first, with the far address last.
        assertEquals(listOf("Bluebonnet Coffee", "Capitol Grounds Cafe", "Lamar Bean Roasters", "107 Pike St"), main.titles())
    }

    @Test
    fun aPointOnTheMapWithNoAddressAddsNoPinAndEndsTheWait() {
        val main = searchScreen()
        // An answer with an empty results list, meaning the point has no address.
        answer("/reverse_geocode")
        main.findViewById<View>(R.id.searchMenuSelectOnMap)!!.performClick()
        run.idle(800)
        main.mapView.gestures.dispatchMapLongClick(Point.fromLngLat(-97.7362, 30.2691))
        val container = main.findViewById<ViewGroup>(R.id.mainViewContainer)!!
        // The wait shows as a ProgressBar that is the first child of one of the container's child
        // groups.
        fun waiting() = (0 until container.childCount).any { (container.getChildAt(it) as? ViewGroup)?.getChildAt(0) is ProgressBar }
        // Checked straight after the long press, before the answer comes.
        assertTrue(waiting())
        run.waitFor("the answer") { !waiting() }
        assertEquals(emptyList<String>(), main.pins())
    }

    @Test
    fun whenSuggestionsFailTheEarlierSearchTermsGoAndWhenTheSearchFailsTheOtherSuggestionsStandAsResults() {
        val main = searchScreen()
        answer("/autocomplete",
            place("Pecan Street Tacos", 30.26754, -97.73947, "410 E 6th St", "Austin", "TX", quality = "place"),
            place("Taco Place", null, null, quality = "search"), term = "taco", late = 1500)
        fail("/autocomplete", term = "tacos", late = 3000)
        fail("/search")
        run.type(main.box(), "taco")
        run.idle(400)
        // The "s" is typed 400 ms after "taco", while the taco answer is still pending.
        run.type(main.box(), "s")
        // The late answer for "taco" still shows, with both rows.
        run.waitFor("the late suggestions for taco") { main.rows().size == 2 }
        // When "tacos" fails, the list drops to one entry, and no entry matches
        // HandleSearchFailureFilter.
        run.waitFor("the failed suggestions for tacos") { main.autoCompleteSearchResultsList.size == 1 }
        assertEquals(0, main.autoCompleteSearchResultsList.count(HandleSearchFailureFilter))

        main.box().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        run.waitFor("the failed search") { main.findViewById<View>(R.id.mainProgressBar)!!.visibility == View.GONE }
        // The failed search shows the no-results text, and the remaining suggestion stays as the
        // only result.
        assertEquals(main.getString(R.string.No_Results_To_Show), main.findViewById<TextView>(R.id.emptyListItem)!!.text.toString())
        assertEquals(listOf("Pecan Street Tacos"), main.titles())
    }
}
