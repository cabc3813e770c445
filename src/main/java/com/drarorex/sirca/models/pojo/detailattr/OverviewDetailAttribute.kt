/*
 * Models a place's overview card. After the inherited parse, it fills text, hours and coordinate
 * fields from a Gson-parsed map, and uses one overview layout for both group and item.
 */
package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.R

class OverviewDetailAttribute : IDetailAttribute {

    override val groupLayoutId: Int get() {
        return R.layout.view_detail_attr_overview
    }

    override val attrLayoutId: Int get() {
        return R.layout.view_detail_attr_overview
    }

    var description: String? = null

    var address: String? = null

    var city: String? = null

    var state: String? = null

    var zipcode: String? = null

    var hours: String? = null

    var daysOpen: String? = null

    var includesToday: Boolean? = null

    var renderedTime: String? = null

    var latitude: Float? = null

    var longitude: Float? = null

    override fun parseDetailFromMap(linkedMap: LinkedTreeMap<String, *>?) {
        super.parseDetailFromMap(linkedMap)
        // The elvis applies to the cast result, so a null map, a missing key or a JSON null all
        // yield the fallback text.
        this.description = linkedMap?.get("description") as String? ?: "No Description Available"
        // Each string below is null when the map or key is absent, and a value of another type
        // throws ClassCastException. daysOpen is read from the allHours key.
        this.address = linkedMap?.get("address") as String?
        this.city = linkedMap?.get("city") as String?
        this.state = linkedMap?.get("state") as String?
        this.zipcode = linkedMap?.get("zipcode") as String?
        this.hours = linkedMap?.get("hours") as String?
        this.daysOpen = linkedMap?.get("allHours") as String?
        this.includesToday = linkedMap?.get("includesToday") as Boolean?
        this.renderedTime = linkedMap?.get("renderedTime") as String?
        // Gson stores JSON numbers as Double, so convert rather than cast
        this.latitude = (linkedMap?.get("latitude") as Number?)?.toFloat()
        // A latitude of 37.774929 becomes roughly 37.77493, since Float keeps about seven
        // significant digits.
        this.longitude = (linkedMap?.get("longitude") as Number?)?.toFloat()
    }

    override fun decorateAttribute(viewHolder: RecyclerView.ViewHolder) {
    }

}
