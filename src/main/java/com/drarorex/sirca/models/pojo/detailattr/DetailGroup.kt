/*
 * Turns one parsed group map into a summary, a name, a type and a list of attributes built by
 * DetailAttributeFactory, and picks the layout that shows the group. Every item is built with the
 * group's own type, and the layout comes from the first item. The companion functions build an
 * empty general_info group from a hand-made map.
 */
package com.drarorex.sirca.models.pojo.detailattr

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.R
import java.io.Serializable
import timber.log.Timber

class DetailGroup(linkedTreeMap: LinkedTreeMap<String, *>?) : Serializable {

    val summary: String?
    val name: String?
    val type: String?
    val items = ArrayList<IDetailAttribute>()
    private val count: Int?

    val viewTypeId: Int //returns the layout for the first of itself' items. The items passed into the constructor may be heterogeneous

    init {
        summary = linkedTreeMap?.get("summary") as String?
        name = linkedTreeMap?.get("name") as String?
        type = linkedTreeMap?.get("type") as String?
        val list = linkedTreeMap?.get("items") as ArrayList<LinkedTreeMap<String, Any>>?
        if (list != null) {
            for (item in list) {
                // A missing type becomes the empty string, which matches no DetailType, so every
                // item is dropped.
                val detailType = type ?: ""
                DetailAttributeFactory.detailAttributeFor(item, detailType)?.let {
                    items += it
                }
            }
            val firstCount = linkedTreeMap?.get("count")
            // Gson delivers JSON numbers as Double, so 3.0 becomes 3, while a hand-built map
            // supplies an Int as is; is Int? also matches null, which leaves count null.
            count = when (firstCount) {
                is Int? -> firstCount
                else -> {
                    (firstCount as Double?)?.toInt()
                }
            }
            // With no usable items, the group falls back to the empty detail layout.
            viewTypeId = if (items.size > 0) (items[0]).groupLayoutId else R.layout.activity_empty_detail_view
        } else {
            // Reached when items is absent or the map itself is null; in the second case name is
            // null too.
            Timber.d("this group detail item is likely malformed for group named: $name")
            viewTypeId = R.layout.activity_empty_detail_view
            count = 0
        }
    }

    companion object {
        //returns an empty DetailGroup of type general_info
        fun genInfoGroup(): DetailGroup {
            val map = LinkedTreeMap<String, Any>()
            map.put("count", 0)
            map.put("name", "General Info")
            map.put("summary", "General Info")
            map.put("type", "general_info")
            map.put("items", ArrayList<Any>())
            return DetailGroup(map)

        }

        fun overviewGroup(): DetailGroup {
            val map = LinkedTreeMap<String, Any>()
            map.put("count", 0)
            map.put("name", "General Info")
            map.put("summary", "General Info")
            map.put("type", "general_info")
            map.put("items", ArrayList<Any>())
            return DetailGroup(map)
        }
    }

    fun decorateGroup(viewHolder: RecyclerView.ViewHolder) {

    }

}
