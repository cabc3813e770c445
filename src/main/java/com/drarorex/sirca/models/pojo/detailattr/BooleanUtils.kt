/*
 * Turns a loosely typed flag into a Boolean: null, "false" or "no" in any case gives false, and
 * any other text gives true.
 */
package com.drarorex.sirca.models.pojo.detailattr

object BooleanUtils {
    fun checkedValue(value: Any?): Boolean {
        if (value == null) {
            return false
        }
        // A non-String value makes this cast throw.
        val test = value as String
        return (test.lowercase() != "false") and (test.lowercase() != "no")
    }
}
