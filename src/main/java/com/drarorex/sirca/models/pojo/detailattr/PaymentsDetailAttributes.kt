/*
 * Represents a payments checklist entry holding two display strings read from a Gson-parsed map,
 * and inflates the same checklist layout for group and item.
 */
package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.R

class PaymentsDetailAttributes(name: String, isChecked: Boolean) : ChecklistAttribute(name, isChecked) {

    var displayName: String? = null
    var displayValue: String? = null

    /**
     * An absent map or key gives null fields, and a value that is not a string throws
     * ClassCastException.
     */
    override fun parseDetailFromMap(linkedMap: LinkedTreeMap<String, *>?) {
        this.displayName = linkedMap?.get("displayName") as String?
        displayValue = linkedMap?.get("displayValue") as String?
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
