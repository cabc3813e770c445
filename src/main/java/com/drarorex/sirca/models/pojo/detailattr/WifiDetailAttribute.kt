/*
 * Represents a wifi checklist entry whose two display strings come from a Gson-parsed map, with
 * one checklist layout for group and item.
 */
package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.R

class WifiDetailAttribute(name: String, isChecked: Boolean) : ChecklistAttribute(name, isChecked) {
    override val groupLayoutId: Int get() {
        return R.layout.view_detail_attr_checklist
    }

    override val attrLayoutId: Int get() {
        return R.layout.view_detail_attr_checklist
    }

    var displayName: String? = null
    var displayValue:String? = null

    /**
     * A null map or a missing key leaves both fields null, while a value of another type throws
     * ClassCastException.
     */
    override fun parseDetailFromMap(linkedMap: LinkedTreeMap<String, *>?) {
        this.displayName = linkedMap?.get("displayName") as String?
        this.displayValue = linkedMap?.get("displayValue") as String?
    }

    override fun decorateAttribute(viewHolder: RecyclerView.ViewHolder) {
    }

}
