/*
 * Holds the headline facts for a location, read from a parsed map and turned into display text
 * such as a bracketed review count and an open or closed label.
 */
package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.R

class GeneralInfoDetailAttribute() : IDetailAttribute {

    var locationName: String? = null
    var rating: Float? = null
    var numberOfReviews: String? = null
    var price: String? = null
    var minsAway: String? = null
    var category: String? = null
    var hours: String? = null

    override val groupLayoutId = R.layout.view_detail_attr_gen_info
    override val attrLayoutId = R.layout.view_detail_attr_gen_info

    override fun parseDetailFromMap(linkedMap: LinkedTreeMap<String, *>?) {
        // Casts throw if a value has another type.
        locationName = linkedMap?.get("locationName") as String?
        rating = (linkedMap?.get("rating") as Number?)?.toFloat()
        // numberOfReviews is read only when rating exists, and it must then be present; 12.0
        // becomes "(12)".
        numberOfReviews = if (rating != null) {
            "(${(linkedMap?.get("numberOfReviews") as Number).toInt()})"
        } else {
            "(No Reviews)"
        }
        price = linkedMap?.get("priceText") as String?
        minsAway = linkedMap?.get("minsAway") as String? ?: ""
        category = linkedMap?.get("category") as String? ?: ""
        // toBoolean is true only for "true" in any case, so any other text or a missing value
        // shows Closed.
        hours = if ((linkedMap?.get("hours") as String?)?.toBoolean() == true) {
            "Open Now"
        } else {
            "Closed"
        }
    }

    override fun decorateAttribute(viewHolder: RecyclerView.ViewHolder) {
        //empty
    }

}
