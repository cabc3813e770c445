/*
 * Shows a fixed list of DetailGroup items in a RecyclerView, each inflated from its own layout and
 * filled by the holder that ViewHolder.forDataGroup builds for it.
 */
package com.drarorex.sirca.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drarorex.sirca.models.pojo.detailattr.DetailGroup
import com.drarorex.sirca.models.pojo.detailattr.IDetailAttribute
import com.drarorex.sirca.views.holders.ViewHolder

class DetailGroupAdapter(private val groupItems: List<DetailGroup>)
    : RecyclerView.Adapter<ViewHolder<out IDetailAttribute>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<out IDetailAttribute> {
        val inflater = LayoutInflater.from(parent.context)
        // Passing 'false' is very important! It results in the correct dimensions for the item views
        val view = inflater.inflate(groupItems[viewType].viewTypeId, parent, false)
        return ViewHolder.forDataGroup(groupItems[viewType], view)
    }

    override fun onBindViewHolder(holder: ViewHolder<out IDetailAttribute>, position: Int) =
            holder.decorateView(holder.itemView, groupItems[position])

    override fun getItemCount(): Int = groupItems.size

    /**
     * The view type is the position itself, so onCreateViewHolder can index groupItems with it;
     * item 3 gets type 3, and its holder is reused only at that position.
     */
    override fun getItemViewType(position: Int): Int = position
}
