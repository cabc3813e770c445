package com.drarorex.sirca.views.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.drarorex.sirca.models.pojo.detailattr.DetailGroup
import com.drarorex.sirca.models.pojo.detailattr.DetailType
import com.drarorex.sirca.models.pojo.detailattr.IDetailAttribute

/**
 * BaseViewHolder for the RecyclerView that displays a full list of details for the Coffee Rating
 * selected. This view holder consumes [IDetailAttribute] objects in general, but the subclasses
 * implement the UI functionality required for each of the possible data types, knowing the type of
 * data that it is retrieving. */

abstract class ViewHolder<T : IDetailAttribute>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The primary function to draw the UI of the coffee details layout.
     *
     * @param view View that is to be decorated
     * @param group DetailGroup model describing the data to be added to the view
     */
    abstract fun decorateView(view: View, group: DetailGroup)

    companion object {

        /**
         * Companion object that is used to select the correct view for the data that is contained
         * in [dataGroup].
         *
         * @param dataGroup Datagroup object from which view data is collected
         * @param view Coffee details view that is to be decorated
         * @return View holder with functions corresponding to the view type
         */
        fun forDataGroup(
            dataGroup: DetailGroup, view: View):ViewHolder<out IDetailAttribute>{
            // The group type is compared against each DetailType value's type field, not against
            // the enum itself.
            val type = dataGroup.type

            // The first matching branch wins. PRICE, PAYMENTS, RESERVATIONS, SERVES,
            // OUTDOOR_SEATING and WIFI all share ChecklistViewHolder. Any type not listed,
            // including a new DetailType, falls back to OverviewViewHolder, so this function never
            // throws for an unknown type.
            return when {
                type == DetailType.GENERALINFO.type -> GeneralInfoViewHolder(view)
                type == DetailType.OVERVIEW.type -> OverviewViewHolder(view)
                type == DetailType.PRICE.type -> ChecklistViewHolder(view)
                type == DetailType.PAYMENTS.type -> ChecklistViewHolder(view)
                type == DetailType.RESERVATIONS.type -> ChecklistViewHolder(view)
                type == DetailType.SERVES.type -> ChecklistViewHolder(view)
                type == DetailType.OUTDOOR_SEATING.type -> ChecklistViewHolder(view)
                type == DetailType.WIFI.type -> ChecklistViewHolder(view)
                type == DetailType.PHOTOS.type -> PhotoViewHolder(view)
                else -> OverviewViewHolder(view)
            }
        }
    }
}
