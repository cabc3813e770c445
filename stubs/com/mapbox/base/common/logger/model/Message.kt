// Stand-in for com.mapbox.base.common.logger.model.Message (Mapbox base SDK, not served).
package com.mapbox.base.common.logger.model

data class Message(val message: String)
