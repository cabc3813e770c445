// Stand-in for com.mapbox.navigation.ui.status.model.StatusFactory and Status (Mapbox Navigation SDK v2,
// not served). duration is in milliseconds; 0 keeps the status shown.
package com.mapbox.navigation.ui.status.model

class Status(val message: String, val duration: Long, val icon: Int)

object StatusFactory {
    fun buildStatus(message: String, duration: Long = 0L, icon: Int = 0) = Status(message, duration, icon)
}
