/*
 * Holds recommended venues keyed by a string and flattens them into an array; each result carries
 * an id, coordinates, address fields, a name and a category.
 */
package com.drarorex.sirca.models.pojo

import java.io.Serializable

class RecommendedSearchResults {
    lateinit var venues: Map<String, RecommendedResult>

    /**
     * Keys are dropped and values follow the map's iteration order; reading venues before it is
     * set throws.
     */
    fun getResults(): Array<RecommendedResult> {
        var results = arrayOf<RecommendedResult>()
        for ((_, value) in venues) {
            results = results.plus(value)
        }
        return results
    }

    class RecommendedResult : Serializable {
        @JvmField var id: String? = null
        @JvmField var lat: Float? = null
        @JvmField var lon: Float? = null
        @JvmField var address: String? = null
        @JvmField var city: String? = null
        @JvmField var state: String? = null
        @JvmField var name: String? = null
        @JvmField var zipcode: String? = null
        @JvmField var category: String? = null
    }
}
