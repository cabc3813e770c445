/*
 * Models a price checklist entry that defaults to a checked row. It reads display strings and a
 * numeric tier from a Gson map, and its item layout differs from its group layout.
 */
package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.R

class PriceDetailAttribute(name: String = "Accepts Cards", isChecked: Boolean = true) : ChecklistAttribute(name, isChecked) {

    var displayName: String? = null
    var displayValue: String? = null
    var priceTier: Double? = null

    /**
     * Gson's untyped parsing yields Double for JSON numbers, so a tier of 2 arrives as 2.0 and
     * satisfies the Double cast. A missing key or null map leaves priceTier null.
     */
    override fun parseDetailFromMap(linkedMap: LinkedTreeMap<String, *>?) {
        this.displayName = linkedMap?.get("displayName") as String?
        displayValue = linkedMap?.get("displayValue") as String?
        priceTier = linkedMap?.get("priceTier") as Double?
    }

    override val groupLayoutId: Int get() {
        return R.layout.view_detail_attr_checklist
    }

    override val attrLayoutId: Int get() {
        return R.layout.comp_checklist_item
    }


    override fun decorateAttribute(viewHolder: RecyclerView.ViewHolder) {
    }

}
