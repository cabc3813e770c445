/*
 * Shows Destination objects in an ArrayAdapter, one row per item using list_item_icon_text_info.
 * getView inflates or reuses a row, caches its views in a Holder stored as the row's tag, then
 * fills title, address, distance and an icon picked from the result type and search category. The
 * info button's click listener is attached once per inflated row and reads the row's current
 * position from a view tag, so it reports the Destination shown now rather than the one the row
 * was created for. The activity passed to any constructor supplies the inflater.
 */
package com.drarorex.sirca.views.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.drarorex.sirca.R
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.utils.ViewUtils

/**
 * Adaptor for a list of destinations
 */
class DestinationListAdaptor :
    ArrayAdapter<Destination> {

    private var activity: Activity? = null
    private var onDetailClickedForDest: ((Destination) -> Unit)? = null

    /**
     * A null list fails at once through the !! before the adapter is built.
     */
    constructor(activity: Activity, objects: List<Destination>?) : super(
        activity,
        R.layout.list_item_icon_text_info,
        objects!!
    ) {
        init(activity)
    }

    constructor(activity: Activity) : super(activity, R.layout.list_item_icon_text_info) {
        init(activity)
    }

    constructor(activity: Activity, objects: List<Destination>?, onDetailsClicked: ((Destination) -> Unit)) : super(
        activity,
        R.layout.list_item_icon_text_info,
        objects!!
    ) {
        init(activity)
        this.onDetailClickedForDest = onDetailsClicked
    }

    private fun init(activity: Activity) {
        this.activity = activity
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val destination = getItem(position)
        val holder: Holder

        var tempConvertView = convertView
        if (tempConvertView == null) {
            tempConvertView = activity!!.layoutInflater.inflate(R.layout.list_item_icon_text_info, parent, false)
            holder = Holder(tempConvertView)
            tempConvertView.tag = holder
            // Registered only on first inflation; the position tag set on every bind keeps it
            // pointing at the current item, and when no callback was supplied the click does
            // nothing.
            holder.infoBtn.setOnClickListener {
                val pos = it.getTag(R.id.infoBtnPositionTag) as Int
                val destAtPos = getItem(pos)
                if (destAtPos != null) onDetailClickedForDest?.invoke(destAtPos)
            }
        } else
            holder = tempConvertView.tag as Holder
        holder.infoBtn.setTag(R.id.infoBtnPositionTag, position)
        holder.title.text = destination!!.name
        // A suggestion whose lat and lon are both exactly 0.0 is shown as a title only: subtitle,
        // info button and distance text are cleared and hidden.
        if (destination.isSuggestion && destination.lat == 0.0 && destination.lon == 0.0) {
            holder.subTitle.text = ""
            holder.subTitle.visibility = View.GONE
            holder.infoBtn.visibility = View.GONE
            holder.distanceAwayText.text = ""
        } else {
            holder.subTitle.text = destination.address
            holder.subTitle.visibility = View.VISIBLE
            holder.infoBtn.visibility = View.VISIBLE
            // Distance text appears only for other values: both 0f and Float.MAX_VALUE leave it
            // blank, while e.g. 1250f shows distanceAwayString.
            if (destination.distanceAway != 0f && destination.distanceAway != Float.MAX_VALUE) {
                holder.distanceAwayText.text = destination.distanceAwayString
            } else {
                holder.distanceAwayText.text = ""
            }
        }

        var iconDisplayed = R.drawable.ic_search
        var categoryName = ""
        if (destination.searchResult != null) {
            iconDisplayed = R.drawable.ic_location
            // A null category list is treated as a list holding one empty string, and an empty
            // list keeps the default, so categoryName ends up as an empty string in both cases.
            var categories = destination.searchResult!!.category
            if (categories == null)
                categories = arrayListOf("")
            if (categories.size > 0)
                categoryName = categories.first()
        }

        // Search results get a pin chosen from their category; suggestions use ic_location when
        // they carry a search result and ic_search otherwise.
        if (destination.resultType == Destination.RESULT_TYPE_SEARCH) {
            iconDisplayed = ViewUtils.getSearchResultPinFromCategory(categoryName)
            holder.icon.setImageResource(iconDisplayed)
        } else if (destination.resultType == Destination.RESULT_TYPE_FAVS) {
            holder.icon.setImageResource(R.drawable.ic_search_favorites)
        } else if (destination.resultType == Destination.RESULT_TYPE_RECENT) {
            holder.icon.setImageResource(R.drawable.ic_search_recent)
        } else if (destination.resultType == Destination.RESULT_TYPE_SUGGESTION) {
            holder.icon.setImageResource(iconDisplayed)
        }

        return tempConvertView
    }

    private inner class Holder(itemView: View) {
        var title: TextView = itemView.findViewById(R.id.listItemTitle) as TextView
        var subTitle: TextView = itemView.findViewById(R.id.subtitle) as TextView
        /**
         * detailButton and infoBtn are looked up by the same id, so both refer to the same
         * ImageView.
         */
        var detailButton: ImageView =
            itemView.findViewById(R.id.ivListItemIconAndTextInfoButton) as ImageView
        var distanceAwayText: TextView = itemView.findViewById(R.id.tvDistanceAway) as TextView
        var infoBtn: ImageView = itemView.findViewById(R.id.ivListItemIconAndTextInfoButton) as ImageView
        var icon: ImageView = itemView.findViewById(R.id.ivListItemIcon) as ImageView
        var list_item: RelativeLayout = itemView.findViewById(R.id.list_item) as RelativeLayout
    }

}
