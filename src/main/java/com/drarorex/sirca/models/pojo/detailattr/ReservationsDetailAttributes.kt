/*
 * Represents a reservations checklist entry with display strings copied from a Gson-parsed map,
 * using one checklist layout for both group and item.
 */
package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.R

class ReservationsDetailAttributes(name: String, isChecked: Boolean) : ChecklistAttribute(name, isChecked) {

    var displayName:String? = null
    var displayValue: String? = null

    /**
     * Each field becomes null for a null map or a missing key, and a non-string value makes its
     * cast throw.
     */
    override fun parseDetailFromMap(linkedMap: LinkedTreeMap<String, *>?) {
        this.displayName = linkedMap?.get("displayName") as String?
        this.displayValue = linkedMap?.get("displayValue") as String?
    }

    override val groupLayoutId: Int get() {
        return R.layout.view_detail_attr_checklist
    }

    override val attrLayoutId: Int get() {
        return R.layout.view_detail_attr_checklist
    }

    override fun decorateAttribute(viewHolder: RecyclerView.ViewHolder) {
    }

}
