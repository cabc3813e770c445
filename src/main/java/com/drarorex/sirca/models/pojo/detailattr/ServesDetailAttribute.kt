/*
 * Models a serves checklist entry that, besides its display strings, keeps its own nullable
 * checked flag read from a Gson-parsed map. Group and item share one checklist layout.
 */
package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.R

class ServesDetailAttribute(name: String, isChecked: Boolean) : ChecklistAttribute(name, isChecked) {

    var displayName: String? = null
    var displayValue: String? = null
    var checked: Boolean? = null

    /**
     * checked falls back to true when the map or key is absent. This is set apart from the
     * isChecked passed to the constructor, which this method leaves untouched.
     */
    override fun parseDetailFromMap(linkedMap: LinkedTreeMap<String, *>?) {
        this.displayName = linkedMap?.get("displayName") as String?
        this.displayValue = linkedMap?.get("displayValue") as String?
        this.checked = linkedMap?.get("checked") as Boolean? ?: true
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
