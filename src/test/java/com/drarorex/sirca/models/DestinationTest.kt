/*
 * Robolectric tests for two rules: when two Destination values count as the same place and how
 * MergableDestinationArrayList merges new results into a list. Each case builds its places through
 * dest, which fills in fixed Austin coordinates and an empty source unless the test overrides
 * them.
 */
package com.drarorex.sirca.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DestinationTest {
    private fun dest(name: String, address: String, lat: Double = 30.2672, lon: Double = -97.7431, source: String? = "") =
        Destination(name, address, lat, lon, source)

    @Test
    fun identityIsCleanedNameFirstAddressWordAndCoordinatesToFiveDecimals() {
        val cafe = dest("Joe's Cafe", "601 Congress Ave, Austin")
        // These two count as equal despite the dropped apostrophe, the comma after 601, Avenue for
        // Ave and a latitude off by 4e-9, which vanishes at five decimals.
        assertEquals(cafe, dest("Joes Cafe", "601, Congress Avenue", lat = 30.267200004))
        assertNotEquals(cafe, dest("Joe's Cafe", "603 Congress Ave, Austin"))
        // -97.74311 differs from -97.7431 in the fifth decimal, so it counts as a different place.
        assertNotEquals(cafe, dest("Joe's Cafe", "601 Congress Ave, Austin", lon = -97.74311))
        assertEquals("JoesCafe60130.2672-97.7431", cafe.databaseHash())
    }

    @Test
    fun mergeSkipsKnownDestinationsAndPutsSuggestionsFirst() {
        val list = MergableDestinationArrayList()
        list.add(dest("Bluebonnet Coffee", "601 Congress Ave"))
        list.merge(listOf(
            dest("Bluebonnet Coffee", "601 Congress Ave"),
            dest("Lamar Coffee", "1200 Lamar Blvd"),
            dest("coffee near me", "", source = "autocomplete_suggestion"),
            dest("coffee shops", "", lat = 30.3, source = "autocomplete_suggestion")
        ))

        // The test expects the two suggestions ahead of all places and in reverse of their input
        // order, and the repeated Bluebonnet Coffee only once.
        assertEquals(listOf("coffee shops", "coffee near me", "Bluebonnet Coffee", "Lamar Coffee"), list.map { it.name })
        // Lamar Coffee was added by the earlier merge, so merging it alone again gives false.
        assertEquals(false, list.merge(dest("Lamar Coffee", "1200 Lamar Blvd")))
    }
}
