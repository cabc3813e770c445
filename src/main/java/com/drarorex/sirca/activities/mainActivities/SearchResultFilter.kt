/*
 * Accepts a Destination only when its searchResult quality equals "search"; a null searchResult
 * throws.
 */
package com.drarorex.sirca.activities.mainActivities

import com.drarorex.sirca.models.Destination

object SearchResultFilter : (Destination) -> Boolean {
    override fun invoke(it: Destination): Boolean = it.searchResult!!.quality == "search"
}
