/*
 * Lists the group type strings that DetailAttributeFactory matches against a group's type field.
 */
package com.drarorex.sirca.models.pojo.detailattr

enum class DetailType(val type: String) {
    GENERALINFO("general_info"),
    OVERVIEW("overview"),
    PRICE("price"),
    SERVES("serves"),
    WIFI("wifi"),
    OUTDOOR_SEATING("outdoorSeating"),
    PAYMENTS("payments"),
    RESERVATIONS("reservations"),
    PHOTOS("venue") // the venue photos
}
