/*
 * Describes one photo. The group uses the photos layout while each item inflates a single image
 * view, and parseDetailFromMap supplies its caption strings and image address.
 */
package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.R

class PhotosDetailAttribute : IDetailAttribute {
    override val groupLayoutId: Int get() {
        return R.layout.view_detail_attr_photos
    }

    override val attrLayoutId: Int get() {
        return R.layout.comp_photo_imageview
    }

    var displayName: String? = null
    var displayValue: String? = null
    var imageUrl: String? = null

    /**
     * The image address comes from the imgUrl key. Missing keys leave fields null, and non-string
     * values make the cast throw.
     */
    override fun parseDetailFromMap(linkedMap: LinkedTreeMap<String, *>?) {
        this.displayName = linkedMap?.get("displayName") as String?
        displayValue = linkedMap?.get("displayValue") as String?
        imageUrl = linkedMap?.get("imgUrl") as String?
    }

    override fun decorateAttribute(viewHolder: RecyclerView.ViewHolder) {
    }

}
