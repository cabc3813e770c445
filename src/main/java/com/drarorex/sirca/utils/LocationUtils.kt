/*
 * Distance check between two optional device locations.
 */
package com.drarorex.sirca.utils

import android.location.Location

object LocationUtils {
    /**
     * True when both locations are known and at most range metres apart.
     */
    fun locationIsInRange(first: Location?, second: Location?, range: Int): Boolean {
        if (first == null || second == null) return false
        // Straight-line metres from distanceTo; a distance exactly equal to range counts as in
        // range.
        return first.distanceTo(second) <= range
    }
}
