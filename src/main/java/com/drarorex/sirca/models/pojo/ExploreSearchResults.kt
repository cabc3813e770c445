/*
 * Mirrors a venue search response: a list of venues, each with a name, categories that carry icon
 * maps, and a location with address parts and coordinates. The nested classes are Serializable,
 * and the lateinit arrays throw if they are read before being set.
 */
package com.drarorex.sirca.models.pojo

import java.io.Serializable

class ExploreSearchResults {

    lateinit var venues: Array<ExploreResult>

    class ExploreResult : Serializable {
        @JvmField var name: String? = null
        lateinit var categories: Array<ExploreResultCategory>
        lateinit var location: ExploreResultLocation

        class ExploreResultCategory : Serializable {
            @JvmField var name: String? = null
            @JvmField var icon: Map<String, String>? = null
        }

        class ExploreResultLocation : Serializable {
            @JvmField var address: String? = null
            @JvmField var lat: Float? = null
            @JvmField var lng: Float? = null
            @JvmField var state: String? = null
            @JvmField var city: String? = null
            @JvmField var formattedAddress: ArrayList<String>? = null
        }
    }
}
