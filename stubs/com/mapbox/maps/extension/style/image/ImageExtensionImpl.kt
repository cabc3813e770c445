// Stand-in for com.mapbox.maps.extension.style.image.ImageExtensionImpl and image { } (Mapbox Maps SDK
// v10, not served).
package com.mapbox.maps.extension.style.image

import android.graphics.Bitmap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.StyleContract

class ImageExtensionImpl private constructor(val imageId: String, val bitmap: Bitmap) :
    StyleContract.StyleImageExtension {

    override fun bindTo(style: Style) = style.addImage(imageId, bitmap)

    /**
     * Takes only a bitmap; Mapbox's builder also accepts an Image and an sdf flag.
     */
    class Builder(private val imageId: String) {
        private var bitmap: Bitmap? = null

        fun bitmap(bitmap: Bitmap) = apply { this.bitmap = bitmap }

        fun build() = ImageExtensionImpl(imageId, checkNotNull(bitmap) { "Image $imageId has no bitmap" })
    }
}

fun image(imageId: String, block: ImageExtensionImpl.Builder.() -> Unit): ImageExtensionImpl =
    ImageExtensionImpl.Builder(imageId).apply(block).build()
