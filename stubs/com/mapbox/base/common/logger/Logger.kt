// Stand-in for com.mapbox.base.common.logger.Logger (Mapbox base SDK, not served).
package com.mapbox.base.common.logger

import com.mapbox.base.common.logger.model.Message
import com.mapbox.base.common.logger.model.Tag

interface Logger {
    fun i(tag: Tag?, msg: Message)
}
