/*
 * Builds one detail attribute from a parsed item map according to the group's type string, then
 * lets the attribute read its own fields from the same map. DetailGroup calls it once per item,
 * and an unmatched type yields null so the item is skipped.
 */
package com.drarorex.sirca.models.pojo.detailattr

import com.google.gson.internal.LinkedTreeMap

object DetailAttributeFactory {

    fun detailAttributeFor(linkedMap: LinkedTreeMap<String, *>?, type: String): IDetailAttribute? {

        var attribute: IDetailAttribute? = null

        // Both values are read for every type, so each must be absent or a String even where the
        // attribute ignores it.
        val name = linkedMap?.get("displayName") as String?
        val isChecked = BooleanUtils.checkedValue(linkedMap?.get("displayValue"))

        when (type) {
            DetailType.GENERALINFO.type -> {
                attribute = GeneralInfoDetailAttribute()
            }
            DetailType.OVERVIEW.type -> {
                attribute = OverviewDetailAttribute()
            }
            DetailType.PRICE.type -> {
                attribute = PriceDetailAttribute()
            }
            // For these five types displayName must be present, because !! throws on null.
            DetailType.SERVES.type -> {
                attribute = ServesDetailAttribute(name!!, isChecked)
            }
            DetailType.WIFI.type -> {
                attribute = WifiDetailAttribute(name!!, isChecked )
            }
            DetailType.OUTDOOR_SEATING.type -> {
                attribute = OutdoorSeatingDetailAttribute(name!!, isChecked)
            }
            DetailType.PAYMENTS.type -> {
                attribute = PaymentsDetailAttributes(name!!, isChecked)
            }
            DetailType.RESERVATIONS.type -> {
                attribute = ReservationsDetailAttributes(name!!, isChecked)
            }
            DetailType.PHOTOS.type -> {
                attribute = PhotosDetailAttribute()
            }
            else -> attribute = null
        }
        // Runs once on each non-null result, after construction.
        attribute?.parseDetailFromMap(linkedMap)
        return attribute
    }

    fun testGeneralInfoAttribute() {

    }

}
