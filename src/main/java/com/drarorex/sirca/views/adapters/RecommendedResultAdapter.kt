/*
 * Binds an array of recommended results to RecyclerView rows. onCreateViewHolder inflates the row
 * layout, and MyViewHolder looks up its four child views once. onBindViewHolder then fills in the
 * name and category, blanks the distance and picks an icon from the category text.
 */
package com.drarorex.sirca.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drarorex.sirca.R
import com.drarorex.sirca.models.pojo.RecommendedSearchResults

class RecommendedResultAdapter(private var recList: Array<RecommendedSearchResults.RecommendedResult>) :
    RecyclerView.Adapter<RecommendedResultAdapter.MyViewHolder>() {

    /**
     * Holds the row's child views so each bind reuses them instead of searching the layout again.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView
        var name: TextView
        var category: TextView
        var distance: TextView

        init {
            icon = view.findViewById(R.id.recResultIcon)
            name = view.findViewById(R.id.recResultName)
            category = view.findViewById(R.id.recResultCat)
            distance = view.findViewById(R.id.recResultDistance)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.sublayout_recommended_results, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // RecyclerView passes a position below getItemCount, so the index stays within the array.
        val recommendedResult = recList[position]
        holder.name.text = recommendedResult.name
        holder.category.text = recommendedResult.category
        // Distance is set to an empty string on every bind, so a recycled row never keeps text
        // from an earlier item.
        holder.distance.text = ""
        when {
            // Checks run in order and the first match wins, so "restaurant" or "bar" beats
            // "cafe"/"coffee"; a null category gets the default icon. "bar" matches anywhere in the
            // lowercased text, for example inside a longer word.
            recommendedResult.category.orEmpty().toLowerCase().contains("restaurant") ->
                holder.icon.setImageResource(R.drawable.ic_dining)
            recommendedResult.category.orEmpty().toLowerCase().contains("bar") ->
                holder.icon.setImageResource(R.drawable.ic_dining)
            recommendedResult.category.orEmpty().toLowerCase().contains("cafe") ||
                    recommendedResult.category.orEmpty().toLowerCase().contains("coffee") ->
                holder.icon.setImageResource(R.drawable.ic_coffee)
            else ->
                holder.icon.setImageResource(R.drawable.ic_location_sml)
        }
    }

    /**
     * Counts every element of the array, so an empty array shows no rows.
     */
    override fun getItemCount(): Int {
        return recList.size
    }
}
