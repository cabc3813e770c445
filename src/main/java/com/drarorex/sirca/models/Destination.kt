/*
 * Builds a serializable place record from a search result or from an explicit name, address and
 * coordinates. It cleans the address, derives a street name and result type, and can compute a
 * distance from a given position. Identity rests on a cached key made from the cleaned name, the
 * first address word and rounded coordinates, and equals, hashCode and the companion comparator
 * all use that key. The key is computed once, so later changes to name, address or coordinates
 * only count after recalcDbHash. The distance constructors run the base constructor first and then
 * fill in the distance fields.
 */
package com.drarorex.sirca.models

import android.location.Location
import androidx.core.util.Pair
import com.drarorex.sirca.models.pojo.SearchResults
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Comparator
import org.json.JSONObject

class Destination : Serializable {
    @JvmField
    var name: String?
    @JvmField
    var address: String
    private var dbHash: String? = null
    var vStreetName: String? = null

    var lat: Double

    var lon: Double

    var sourceId: String? = ""
    @JvmField
    var distanceAwayString: String? = null
    @JvmField
    var distanceAway: Float

    var inSircaLink: Boolean = false

    var streetAddress: String? = null

    @JvmField
    var resultType = RESULT_TYPE_SEARCH

    @JvmField
    var attributes: JSONObject? = null

    @JvmField
    var searchResult: SearchResults.SearchResult? = null

    constructor(result: SearchResults.SearchResult) {
        name = result.name
        var cityState: String?
        cityState = if (result.city != null && result.state?.isNotEmpty() == true) {
            result.city + ", " + result.state
        } else {
            result.city ?: result.state
        }

        var address = result.address
        // For map_quest results every occurrence of the name followed by ", " is removed from the
        // address, so "Cafe, 1 Main St" with name "Cafe" becomes "1 Main St"; a null address falls
        // back to the name.
        if (result.source == "map_quest") {
            address = if (result.address != null) {
                result.address!!.replace(result.name + ", ", "")
            } else {
                result.name
            }
        }

        // The text "null", even with surrounding spaces, counts as no address.
        if (address == null || "null" == address.trim()) {
            address = ""
        }
        setStreetName(address ?: "")
        // "1 Main St" with cityState "Austin, TX" is stored as "1 Main St, Austin, TX"; an empty
        // street leaves only cityState, or "" when there is none.
        this.address = if (address == "") {
            cityState ?: ""
        } else {
            address + if (cityState != null) ", $cityState" else ""
        }
        // name!! throws if the result carries no name.
        if (name!!.isEmpty() && result.source == "map_quest") {
            name = cityState
        }

        // Missing coordinates become 0.0.
        lat = result.latitude?.toDouble() ?: 0.0
        lon = result.longitude?.toDouble() ?: 0.0

        if (result.foursquare_id != null) {
            sourceId = result.foursquare_id
        }
        if (result.source == "autocomplete_suggestion") {
            resultType = RESULT_TYPE_SUGGESTION
        }
        distanceAway = 0f
        searchResult = result
    }

    constructor(result: SearchResults.SearchResult, currentPosition: Location) : this(result) {
        distanceAway = computeAndSetDistanceAway(currentPosition)
    }

    constructor(name: String?, address: String, lat: Double, lon: Double, source: String?) {
        this.name = name
        this.address = address
        this.lat = lat
        this.lon = lon
        if (source != null) {
            sourceId = source
        }
        // This constructor also marks "recommended" sources as suggestions; the search-result
        // constructor checks only autocomplete_suggestion.
        if (source == "autocomplete_suggestion" || source == "recommended") {
            resultType = RESULT_TYPE_SUGGESTION
        }
        setStreetName(address)
        this.distanceAway = 0f
    }

    constructor(name: String?, address: String, lat: Double, lon: Double, source: String?, currentPosition: Location) : this(name, address, lat, lon, source) {
        distanceAway = computeAndSetDistanceAway(currentPosition)
    }

    /**
     * Keeps the text before the first comma, then everything from the first space on, so "12 Oak
     * Ave, Town" gives " Oak Ave"; text with no space loses its digits, so "12B" gives "B".
     */
    private fun setStreetName(streetAddress: String) {
        var street = streetAddress
        if (street.contains(","))
        {
            street = street.split(",".toRegex()).toTypedArray()[0]
        }
        vStreetName = streetAddress
        vStreetName = when {
            street.contains(" ") -> {
                street.substring(street.indexOf(" "), street.length)
            }
            else -> {
                street.replace("[0-9]".toRegex(), "")
            }
        }
    }

    /**
     * Two records with the same key are equal even if other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Destination) return false
        return databaseHash() == other.databaseHash()
    }

    override fun hashCode(): Int {
        return databaseHash().hashCode()
    }

    // Cached key built from the cleaned name, the first address word and the rounded coordinates
    fun databaseHash(): String {
        if (dbHash == null) {
            // Coordinates keep at most five decimals, so 30.2672123 becomes "30.26721".
            val df = DecimalFormat("#.#####")
            // Non-alphanumeric characters are removed, so "Joe's Cafe" becomes "JoesCafe"; a null
            // name throws.
            val nameChopped = name!!.replace("[^a-zA-Z\\d]".toRegex(), "").replace(" ", "")
            // Only the first space-separated word is used, so "1 Main St" gives "1".
            val addressChopped = address.split(" ".toRegex()).toTypedArray()[0]
            val addressChoppedCleaned = addressChopped.replace("[^a-zA-Z\\d]".toRegex(), "")
            dbHash = nameChopped + addressChoppedCleaned + df.format(lat) + df.format(lon)
            return dbHash!!
        }
        return dbHash!!
    }

    fun recalcDbHash() {
        dbHash = null
        databaseHash()
    }

    fun asPair(): Pair<String?, String> {
        return Pair(name, address)
    }

    val locationCoordinates: Location get() {
        val loc = Location("")
        loc.latitude = lat
        loc.longitude = lon
        return loc
    }

    val isSuggestion: Boolean
        get() = resultType == RESULT_TYPE_SUGGESTION

    fun computeAndSetDistanceAway(currentPosition: Location): Float {
        try {
            val result = FloatArray(1)
            Location.distanceBetween(currentPosition.latitude, currentPosition.longitude, lat, lon, result)
            // meters to miles
            distanceAway = result[0] * 0.0006213712f
            // Distances under 100 mi keep two decimals ("3.14 mi"); larger ones are cut to whole
            // miles ("152 mi").
            distanceAwayString = if (distanceAway < 100) {
                String.format("%.02f", distanceAway) + " mi"
            } else {
                String.format("%d", distanceAway.toInt()) + " mi"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // After a failure the distance is Float.MAX_VALUE and distanceAwayString keeps its
            // earlier value.
            distanceAway = Float.MAX_VALUE
        }
        return distanceAway
    }

    companion object {
        const val RESULT_TYPE_SEARCH: Short = 0
        const val RESULT_TYPE_RECENT: Short = 1
        const val RESULT_TYPE_FAVS: Short = 2
        const val RESULT_TYPE_SUGGESTION: Short = 3

        /**
         * Keys are compared ignoring case, so two records can compare as 0 while equals, which is
         * case-sensitive, calls them different.
         */
        var comparator: Comparator<Destination> = Comparator { d1: Destination, d2: Destination -> d1.databaseHash().compareTo(d2.databaseHash(), true) }
    }
}
