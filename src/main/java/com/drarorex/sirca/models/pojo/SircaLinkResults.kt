/*
 * Models a shared link session: the link itself, its destinations, its participants and whether it
 * was accepted. Participant views compare each ad_id with PivotApplication.instance.adId to pick
 * out the current user. Destinations and user locations store coordinates as "latitude,longitude"
 * text, which the helpers split and parse.
 */
package com.drarorex.sirca.models.pojo

import com.mapbox.geojson.Point
import com.drarorex.sirca.PivotApplication
import com.drarorex.sirca.models.Destination
import java.io.Serializable

class SircaLinkResults : Serializable {
    lateinit var linkup: SircaLink
    lateinit var destinations: Array<SircaLinkDestination>
    lateinit var all_users: Array<SircaLinkUsers>
    var accepted: Boolean? = null

    /**
     * Recomputed on every read. It overwrites displayName on the shared all_users objects, setting
     * "Me" for the current user and name for everyone else, then sorts by accepted so true comes
     * first, then false, then null.
     */
    val users: List<SircaLinkUsers>
        get() = all_users.map {
            if (it.ad_id == PivotApplication.instance.adId) {
                it.displayName = "Me"
            } else {
                it.displayName = it.name
            }
            it
        }.sortedByDescending { it.accepted }

    /**
     * Returns the first participant whose ad_id matches, or null if none does.
     */
    val thisUser: SircaLinkUsers?
        get() {
            for (i in all_users) {
                if (i.ad_id == PivotApplication.instance.adId) {
                    return i
                }
            }
            return null
        }

    /**
     * Matches by exact text, so a destination stored with different number formatting or spacing
     * is not found.
     */
    fun hasDestination(dest: Destination): Boolean {
        for (i in destinations) {
            if (i.coordinates == dest.locationCoordinates.latitude.toString() + "," + dest.locationCoordinates.longitude.toString()) {
                return true
            }
        }
        return false
    }

    class SircaLinkDestination : Serializable {
        @JvmField var address: String? = null
        // stored as "latitude,longitude"
        @JvmField var coordinates: String? = null
        @JvmField var name: String? = null
        @JvmField var fsq_id: String? = null

        val point: Point?
            @JvmName("getCoordinates")
            get() {
                return this.coordinates?.split(",")?.let {
                    Point.fromLngLat(it[1].toDouble(), it[0].toDouble())
                }

            }
    }

    class SircaLink : Serializable {
        @JvmField var id: Int? = null
        @JvmField var completed: Boolean? = false
        @JvmField var invite_link: String? = null
        @JvmField var active: Boolean? = null
        @JvmField var created_at: String? = null
        @JvmField var created_by: String? = null
    }

    class SircaLinkUsers : Serializable {
        @JvmField var id: Int? = null
        @JvmField var ad_id: String? = null
        @JvmField var name: String? = null
        var displayName: String? = null
        @JvmField var accepted: Boolean? = null
        @JvmField var can_invite: Boolean? = null
        @JvmField var invite_code: String? = null
        @JvmField var active: Boolean? = null
        @JvmField var current_location: String? = null
        @JvmField var on_the_way: Boolean? = null

        /**
         * Uses the same split as point: index 1 is longitude and index 0 is latitude; the result
         * is null when current_location is null.
         */
        val longitude: Double?
            get() = current_location?.split(",")?.get(1)?.toDouble()

        val latitude: Double?
            get() = current_location?.split(",")?.get(0)?.toDouble()
    }
}
