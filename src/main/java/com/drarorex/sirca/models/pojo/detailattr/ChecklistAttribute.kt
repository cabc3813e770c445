/*
 * Gives a checklist entry a display name and a checked state and points it at the checklist group
 * and item layouts; parsing and decorating do nothing here, so the values come only from the
 * constructor.
 */
package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.R

open class ChecklistAttribute(val name: String, val isChecked: Boolean) : IDetailAttribute {

    override val groupLayoutId = R.layout.view_detail_attr_checklist
    override val attrLayoutId = R.layout.comp_checklist_item

    override fun parseDetailFromMap(linkedMap: LinkedTreeMap<String, *>?) {
        //empty
    }

    override fun decorateAttribute(viewHolder: RecyclerView.ViewHolder) {
        //empty
    }
}
