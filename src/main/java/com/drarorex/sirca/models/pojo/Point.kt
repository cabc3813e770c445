/*
 * Serializable, so it can travel in a Bundle; both coordinates default to 0.0.
 */
package com.drarorex.sirca.models.pojo

import java.io.Serializable

/**
 * One route point of a search along a route, as the server echoes it back.
 */
class Point : Serializable {
    var latitude: Double = 0.toDouble()
    var longitude: Double = 0.toDouble()
}
