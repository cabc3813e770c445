/*
 * Checks the favorites and recents tables through DatabaseHelper's static calls on the Robolectric
 * application context. place derives every field of a Destination from one index, so two calls
 * with the same index and name give equal Destinations, which the duplicate checks depend on.
 * Recents come back newest first, capped at twenty, and storing an existing recent again moves it
 * to the front instead of copying it. Autocomplete lists matching recents before favorites, shows
 * each place once and leaves out the excluded hash.
 */
package com.drarorex.sirca.database

import com.drarorex.sirca.models.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Latitude grows by a thousandth per index: place(3) sits at 30.26 + 0.003 = 30.263.
     */
    private fun place(i: Int, name: String = "Place $i") =
        Destination(name, "$i Congress Ave, Austin, TX", 30.26 + i / 1000.0, -97.74, "loc$i")

    private fun recentNames() = DatabaseHelper.getRecentDestinations(ctx).map { it.name }

    @Test
    fun favoriteIsAddedOnceAndRemoved() {
        val cafe = place(1, "Bluebonnet Coffee")
        assertTrue(DatabaseHelper.addFavorites(ctx, cafe))
        // An equal destination built anew is refused, and addFavorites reports false.
        assertFalse(DatabaseHelper.addFavorites(ctx, place(1, "Bluebonnet Coffee")))
        assertTrue(DatabaseHelper.isAlreadyInDataBase(ctx, "favorites", cafe))

        val favorites = DatabaseHelper.getFavoriteDestinations(ctx)
        assertEquals(listOf(cafe), favorites)
        // Favorites read back carry RESULT_TYPE_FAVS and keep the sourceId they were stored with.
        assertEquals(Destination.RESULT_TYPE_FAVS, favorites[0].resultType)
        assertEquals("loc1", favorites[0].sourceId)

        // removeFavorite returns the number of rows it deleted, one here.
        assertEquals(1, DatabaseHelper.removeFavorite(ctx, cafe))
        assertFalse(DatabaseHelper.isAlreadyInDataBase(ctx, "favorites", cafe))
        assertTrue(DatabaseHelper.getFavoriteDestinations(ctx).isEmpty())
    }

    @Test
    fun recentsKeepTheNewestTwentyNewestFirst() {
        for (i in 1..25) DatabaseHelper.storeRecentDestination(ctx, place(i))

        val recents = DatabaseHelper.getRecentDestinations(ctx)
        // Of 25 stores only the twenty newest remain, 25 down to 6; places 1 to 5 are dropped.
        assertEquals((25 downTo 6).map { "Place $it" }, recents.map { it.name })
        assertTrue(recents.all { it.resultType == Destination.RESULT_TYPE_RECENT })
    }

    @Test
    fun storingARecentAgainMovesItToTheFrontOnce() {
        for (i in 1..22) DatabaseHelper.storeRecentDestination(ctx, place(i))
        DatabaseHelper.storeRecentDestination(ctx, place(10))
        DatabaseHelper.storeRecentDestination(ctx, place(23))

        // After 22 stores the list is 22 down to 3. Storing 10 again moves it to the front, still
        // twenty entries. Storing 23 then pushes out 3, leaving 23, 10, 22..11, 9..4.
        assertEquals(listOf(23, 10) + (22 downTo 11) + (9 downTo 4), recentNames().map { it!!.removePrefix("Place ").toInt() })
    }

    @Test
    fun autocompleteSearchesRecentsThenFavoritesWithoutRepeatsOrTheExcludedOne() {
        val bluebonnet = place(1, "Bluebonnet Coffee")
        val capitol = place(2, "Capitol Coffee")
        val lamar = place(3, "Lamar Coffee")
        DatabaseHelper.storeRecentDestination(ctx, bluebonnet)
        DatabaseHelper.storeRecentDestination(ctx, place(4, "Austin Books"))
        DatabaseHelper.storeRecentDestination(ctx, capitol)
        DatabaseHelper.addFavorites(ctx, lamar)
        DatabaseHelper.addFavorites(ctx, bluebonnet)

        // Capitol is excluded by its hash, and the books entry does not match "coffee". Bluebonnet
        // is both recent and favorite but appears once, as a recent, followed by Lamar as a
        // favorite.
        val found = DatabaseHelper.autocompleteSearchRecentsAndFavorites(ctx, "coffee", capitol.databaseHash())

        assertEquals(listOf("Bluebonnet Coffee", "Lamar Coffee"), found.map { it.name })
        assertEquals(listOf(Destination.RESULT_TYPE_RECENT, Destination.RESULT_TYPE_FAVS), found.map { it.resultType })
    }
}
