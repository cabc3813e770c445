/*
 * results is lateinit, so reading it before it is set throws UninitializedPropertyAccessException
 * rather than returning null.
 */
package com.drarorex.sirca.models.pojo

/**
 * Addresses found for a point by /reverse_geocode and /geocode_point, nearest first. Readers take
 * address, city, state and zip_code of the first one.
 */
class MapquestGeocodeResults {
    lateinit var results: Array<SearchResults.SearchResult>
}
