/*
 * Shows a list of DetailGroup items in which every position is its own view type.
 * onCreateViewHolder therefore takes the group at that index, inflates its viewTypeId layout and
 * lets ViewHolder.forDataGroup choose the holder, and decorateView then fills it. Because no two
 * positions share a type, rows are never recycled across positions.
 */
package com.drarorex.sirca.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drarorex.sirca.models.pojo.detailattr.DetailGroup
import com.drarorex.sirca.models.pojo.detailattr.IDetailAttribute
import com.drarorex.sirca.views.holders.ViewHolder

class DetailGroupAdapter(private val groupItems: List<DetailGroup>) :
    RecyclerView.Adapter<ViewHolder<out IDetailAttribute>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<out IDetailAttribute> {

        val itemView = LayoutInflater.from(parent.context).inflate(groupItems[viewType].viewTypeId, parent, false)

        return ViewHolder.forDataGroup(groupItems[viewType], itemView)

    }

    override fun onBindViewHolder(holder: ViewHolder<out IDetailAttribute>, position: Int) {

        holder.decorateView(holder.itemView, groupItems[position])
    }

    override fun getItemCount() = groupItems.size
    override fun getItemViewType(position: Int) = position
}
