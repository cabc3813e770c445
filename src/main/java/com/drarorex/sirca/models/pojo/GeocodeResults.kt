/*
 * Holds one results array, which is null until it is set.
 */
package com.drarorex.sirca.models.pojo

/**
 * Reply of /geocode. No screen reads it, so it carries only the results list like the other
 * geocode replies.
 */
class GeocodeResults {
    var results: Array<SearchResults.SearchResult>? = null
}
