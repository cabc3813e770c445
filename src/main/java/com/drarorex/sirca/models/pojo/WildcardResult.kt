/*
 * Wraps one wildcard entry with an id, a name, an icon URL and a target URL.
 */
package com.drarorex.sirca.models.pojo

import java.io.Serializable

class WildcardResult : Serializable {
    lateinit var wildcard: Wildcard

    class Wildcard : Serializable {
        @JvmField var id: Int? = null
        @JvmField var name: String? = null
        @JvmField var icon_url: String? = null
        @JvmField var url: String? = null
    }
}
