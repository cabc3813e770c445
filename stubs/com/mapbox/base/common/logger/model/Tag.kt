// Stand-in for com.mapbox.base.common.logger.model.Tag (Mapbox base SDK, not served).
package com.mapbox.base.common.logger.model

data class Tag(val tag: String)
