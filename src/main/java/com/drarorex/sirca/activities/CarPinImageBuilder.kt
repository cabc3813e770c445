/*
 * Turns the ic_car_pink drawable into the bitmap of a Mapbox style image, using ViewUtils.
 */
package com.drarorex.sirca.activities

import com.mapbox.maps.extension.style.image.ImageExtensionImpl
import com.drarorex.sirca.R
import com.drarorex.sirca.utils.ViewUtils

class CarPinImageBuilder(private val mapbox: MainActivityMapbox): (ImageExtensionImpl.Builder) -> Unit {

    override fun invoke(image: ImageExtensionImpl.Builder) {
        val bitmap = ViewUtils.bitmapFromDrawableRes(mapbox, R.drawable.ic_car_pink)
        // If ViewUtils returns null, the !! throws a NullPointerException while the style is being
        // built.
        image.bitmap(bitmap!!)
    }

}
