/*
 * Copies two display strings out of a Gson-parsed map and reports one checklist layout for both
 * the group and item views.
 */
package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.R

class OutdoorSeatingDetailAttribute(name: String, isChecked: Boolean) : ChecklistAttribute(name, isChecked) {

    var displayName: String? = null
    var displayValue: String? = null
    /**
     * A null map or a missing key leaves the field null, and a non-string value makes the cast
     * throw ClassCastException.
     */
    override fun parseDetailFromMap(jsonObject: LinkedTreeMap<String, *>?) {
        this.displayName = jsonObject?.get("displayName") as String?
        displayValue = jsonObject?.get("displayValue") as String?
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
