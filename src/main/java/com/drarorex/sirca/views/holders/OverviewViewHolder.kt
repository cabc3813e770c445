/*
 * Fills an overview section from the first item of its group with a description, hours split onto
 * separate lines and a one-line address.
 */
package com.drarorex.sirca.views.holders

import android.view.View
import android.widget.TextView

import com.drarorex.sirca.R
import com.drarorex.sirca.models.pojo.detailattr.DetailGroup
import com.drarorex.sirca.models.pojo.detailattr.OverviewDetailAttribute

class OverviewViewHolder(view: View) : ViewHolder<OverviewDetailAttribute>(view) {
    override fun decorateView(view: View, group: DetailGroup) {
        val desc = view.findViewById<TextView>(R.id.overviewDesc)
        val hours = view.findViewById<TextView>(R.id.overviewHours)
        val address = view.findViewById<TextView>(R.id.overviewAddress)

        val data = group.items[0] as OverviewDetailAttribute

        desc.text = data.description ?: ""
        hours.text = formatHours(data)
        address.text = formatAddress(data)
    }

    private fun formatAddress(data: OverviewDetailAttribute): String {
        // Null parts appear as the text null, since string templates print null values that way.
        return "${data.address} ${data.city}, ${data.state}, ${data.zipcode}"
    }

    private fun formatHours(data: OverviewDetailAttribute): String {
        return if (data.hours == null) {
            "N/A"
        } else {
            // Example: Mon 9-5; Tue 9-5 becomes two lines, Mon 9-5 and Tue 9-5.
            data.hours!!.replace("; ", "\n")
        }
    }

}
