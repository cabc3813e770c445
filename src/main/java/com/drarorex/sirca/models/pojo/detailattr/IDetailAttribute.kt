package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable

/**
 * Serializable because DetailGroup, which holds these items, is Serializable.
 */
interface IDetailAttribute : Serializable {
    //return the id of the Layout that represents this type of view in the recyclerview
    val groupLayoutId: Int
    val attrLayoutId: Int
    //reads this attribute's values from the parsed map; does nothing by default
    fun parseDetailFromMap(linkedMap: LinkedTreeMap<String, *>?) {}
    /**
     * Every attribute must implement this even when it does nothing.
     */
    fun decorateAttribute(viewHolder: RecyclerView.ViewHolder)
}
