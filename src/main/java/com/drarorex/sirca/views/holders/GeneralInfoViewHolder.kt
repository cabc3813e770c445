/*
 * Fills the general info header of a detail screen from the first item of its group. It sets the
 * name, the rating with its review count, a category line, and the opening hours coloured by
 * status.
 */
package com.drarorex.sirca.views.holders

import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import com.drarorex.sirca.R
import com.drarorex.sirca.models.pojo.detailattr.DetailGroup
import com.drarorex.sirca.models.pojo.detailattr.GeneralInfoDetailAttribute

class GeneralInfoViewHolder(view: View) : ViewHolder<GeneralInfoDetailAttribute>(view) {
    override fun decorateView(view: View, group: DetailGroup) {
        val title = view.findViewById<TextView>(R.id.businessName)
        val reviewCount = view.findViewById<TextView>(R.id.numberOfReviews)
        val category = view.findViewById<TextView>(R.id.category_minAway)
        val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
        val hoursText = view.findViewById<TextView>(R.id.genInfoHours)

        val data = group.items[0] as GeneralInfoDetailAttribute

        title.text = data.locationName

        data.rating?.let {
            // The stored rating is halved for the bar, so 8 shows as 4 stars; the review count is
            // set only when a rating exists.
            val rating = it / 2
            reviewCount.text = data.numberOfReviews
            ratingBar.rating = rating.toFloat()
        }
        var price = if (data.price?.isNotEmpty() == true) {
            " - ${data.price}"
        } else {
            ""
        }
        // Example: category Cafe, minsAway 5 mins and price $$ give Cafe - 5 mins - $$; an empty
        // or null price drops the last part.
        category.text = "${data.category} - ${data.minsAway}${price}"
        hoursText.text = data.hours
        // Only the exact text Open Now is shown in green; any other value, including null, is
        // shown in red.
        if (data.hours.toString() == "Open Now") {
            hoursText.setTextColor(view.resources.getColor(R.color.business_green))
        } else {
            hoursText.setTextColor(view.resources.getColor(R.color.business_red))
        }
    }
}
