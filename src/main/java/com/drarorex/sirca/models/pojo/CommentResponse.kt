/*
 * Holds only a success flag; it is open so other response types can extend it.
 */
package com.drarorex.sirca.models.pojo

open class CommentResponse {
    var success: Boolean = false
}
