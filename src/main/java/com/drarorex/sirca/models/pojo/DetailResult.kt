/*
 * Wraps one optional SearchResults.SearchResult under the key result.
 */
package com.drarorex.sirca.models.pojo

class DetailResult {
    var result: SearchResults.SearchResult? = null
}
