/*
 * Holds one nullable string, which is null until it is set.
 */
package com.drarorex.sirca.models.pojo

/**
 * The description of a place taken from its website; null when the server has none.
 */
class WebsiteDetailResult {
    var result: String? = null
}
