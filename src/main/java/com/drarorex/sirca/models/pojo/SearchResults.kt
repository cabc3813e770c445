package com.drarorex.sirca.models.pojo

import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.models.pojo.detailattr.DetailGroup
import com.drarorex.sirca.models.pojo.detailattr.DetailType
import com.drarorex.sirca.models.pojo.detailattr.DetailType.GENERALINFO
import com.drarorex.sirca.models.pojo.detailattr.DetailType.OVERVIEW
import com.drarorex.sirca.models.pojo.detailattr.DetailType.PAYMENTS
import com.drarorex.sirca.models.pojo.detailattr.DetailType.PHOTOS
import com.drarorex.sirca.models.pojo.detailattr.DetailType.SERVES
import timber.log.Timber
import java.io.Serializable

class SearchResults {

    lateinit var bounding_boxes: Array<BoundingBox>
    var map_box_contains_results: Boolean? = null
    lateinit var points: Array<Point>
    var radius: Int = 0
    lateinit var results: Array<SearchResult>

    var viewport_bounds: BoundingBox? = null

    inner class BoundingBox {
        var ne_latitude: Double = 0.toDouble()
        var ne_longitude: Double = 0.toDouble()
        var sw_latitude: Double = 0.toDouble()
        var sw_longitude: Double = 0.toDouble()

    }

    class SearchResult : Serializable {
        var name: String? = null
        var source: String? = null
        var latitude: Float? = null
        var longitude: Float? = null

        var price: Int? = null
        var mobile_url: String? = null
        var yelp_id: String? = null
        var foursquare_id: String? = null
        var elasticsearch_id: String? = null
        var eventful_id: String? = null
        var mapquest_id: String? = null
        var rating: Float? = null
        var rating_img_url: String? = null
        var rating_img_url_large: String? = null
        var rating_img_url_small: String? = null
        var telephone: String? = null
        var address: String? = null
        var city: String? = null
        var state: String? = null
        var review_count: Float? = 2f
        var zip_code: String? = null
        var website: String? = null
        var photos: ArrayList<LinkedTreeMap<String, *>>? = null
        var description: String? = null
        var hours: String? = null
        var allHours: String? = null
        var distance: Int? = null
        var image_url: String? = null
        var quality: String? = null

        var attributes: LinkedTreeMap<String, *>? = null
        var category: ArrayList<String>? = null
        var tastes: ArrayList<String>? = null
        var categories: ArrayList<String>? = null

        val groups: ArrayList<DetailGroup> by lazy {
            val listOfGroups = ArrayList<DetailGroup>()
            val listOfGroups_Item = this.attributes?.get("groups")
                    as ArrayList<LinkedTreeMap<String, Any>>?

            listOfGroups.addAll(generalInfoAndOverviewGroup)
            listOfGroups_Item?.forEach { item ->
                try {
                    (item?.get("type") as String?)?.let { item_Type ->
                        DetailType.values().find { it.type == item_Type }?.let {
                            listOfGroups.add(DetailGroup(item))
                        }
                    }
                } catch (exception: Exception) {
                    Timber.e("Failed to add item to adapter with type name ${item["type"]}. You should add this type for it to be initialized")
                }
            }

            listOfGroups
        }

        private val generalInfoAndOverviewGroup: ArrayList<DetailGroup> by lazy {
            val list = ArrayList<DetailGroup>()

            val priceLevel = ArrayList<String>()
            val priceText = "$".repeat(price ?: 0)
            // Meters to miles
            val distanceConversion = 0.000621371192f
            val distance = ((distance ?: 0) * distanceConversion)

            val distaceText = when {

                (distance < 100 && distance > 0) -> String.format("%.02f", distance) + " mi"
                this.distance == null -> ""
                else -> String.format("%d", distance.toInt()) + " mi"
            }

            val generalInfoInnerArray = generalInfoGroupItemArray(priceText, distaceText)
            list.add(DetailGroup(generalInfoInnerArray))

            val photoInnerArray = photoGroupArray()
            list.add(DetailGroup(photoInnerArray))

            val overviewArray = overviewGroupItemArray()
            list.add(DetailGroup(overviewArray))

            (attributes?.get("payment") as LinkedTreeMap<String, Any>?)?.let { payment ->
                (payment["credit_cards"] as LinkedTreeMap<String, Any>?)?.let { credit_cards ->
                    if (credit_cards["accepts_credit_cards"] as Boolean? == true) {
                        val payment_innerArray = paymentGroupItemArray()
                        list.add(DetailGroup(payment_innerArray))
                    }
                }
            }

            (attributes?.get("food_and_drink") as LinkedTreeMap<String, Any>?)?.let { food_and_drink ->
                (food_and_drink["meals"] as LinkedTreeMap<String, Boolean>?)?.let { meals ->
                    diningGroupItemArray(meals)?.let { diningInnerArray ->
                        list.add(DetailGroup(diningInnerArray))
                    }
                }

                val alcohol = food_and_drink["alcohol"] as LinkedTreeMap<String, Boolean>?
                if (alcohol != null) {
                    drinksGroupItemArray(alcohol)?.let { drinksArray ->
                        list.add(DetailGroup(drinksArray))
                    }
                } else if (name == "Musume" && city == "Dallas") {
                    musumeDrinksGroupItemArray()?.let { musumeDrinksArray ->
                        list.add(DetailGroup(musumeDrinksArray))
                    }
                }
            }


            (attributes?.get("services") as LinkedTreeMap<String, Any>?)?.let {services_Item ->
                servicesGroupItemArray(services_Item)?.let { servicesArray ->
                    list.add(DetailGroup(servicesArray))
                }
            }

            list
        }

        private fun generalInfoGroupItemArray(priceText: String, distaceText: String): LinkedTreeMap<String, Any?> {
            val arr = ArrayList<LinkedTreeMap<String, Any?>>()
            val generalInfoInnerObject0 = LinkedTreeMap<String, Any?>()
            generalInfoInnerObject0["type"] = GENERALINFO.type
            generalInfoInnerObject0["locationName"] = name
            generalInfoInnerObject0["rating"] = rating
            generalInfoInnerObject0["numberOfReviews"] = review_count ?: 2
            generalInfoInnerObject0["priceText"] = priceText
            generalInfoInnerObject0["minsAway"] = distaceText

            this.category?.let {
                val theCategories = if (it.size > 1) {
                    it[0] + ", " + it[1]
                } else if (it.size == 1) {
                    it[0]
                } else {
                    ""
                }
                generalInfoInnerObject0["category"] = theCategories

            } ?: run {
                generalInfoInnerObject0["category"] = "Address"
            }
            generalInfoInnerObject0["hours"] = hours

            arr.add(generalInfoInnerObject0)

            val generalInfoInnerObject1 = LinkedTreeMap<String, Any?>()
            generalInfoInnerObject1["count"] = 1.0
            generalInfoInnerObject1["name"] = name
            generalInfoInnerObject1["rating"] = rating
            generalInfoInnerObject1["summary"] = "General Info"
            generalInfoInnerObject1["type"] = GENERALINFO.type
            generalInfoInnerObject1["items"] = arr

            return generalInfoInnerObject1
        }

        private fun overviewGroupItemArray(): LinkedTreeMap<String, Any?> {
            val arr = ArrayList<LinkedTreeMap<String, Any?>>()
            val overviewInnerObject0 = LinkedTreeMap<String, Any?>()
            overviewInnerObject0["type"] = OVERVIEW.type
            overviewInnerObject0["description"] = description
            if (name == "Musume" && city == "Dallas") {
                overviewInnerObject0["description"] =
                        "Musume offers contemporary Asian cuisine and fabulous sushi " +
                                "in the heart of downtown Dallas within the Hall Arts district. " +
                                "Musume, which translates to \"Daughter\" in Japanese is from Rock Libations restaurant group. " +
                                "Musume serves lunch Monday through Friday and dinner every night of the week. " +
                                "Musume features the countries largest premium sake program with over 120 selections." +
                                " The restaurant also possesses the largest Japanese Whisky collection in the Dallas/Fort Worth area."

            }
            overviewInnerObject0["address"] = address
            overviewInnerObject0["city"] = city
            overviewInnerObject0["state"] = state
            overviewInnerObject0["zipcode"] = zip_code
            overviewInnerObject0["latitude"] = latitude
            overviewInnerObject0["longitude"] = longitude
            overviewInnerObject0["hours"] = allHours

            arr.add(overviewInnerObject0)

            val overviewInnerObject1 = LinkedTreeMap<String, Any?>()
            overviewInnerObject1["count"] = 1.0
            overviewInnerObject1["name"] = "Overview"
            overviewInnerObject1["summary"] = "Overview"
            overviewInnerObject1["type"] = OVERVIEW.type
            overviewInnerObject1["items"] = arr


            return overviewInnerObject1
        }

        private fun paymentGroupItemArray(): LinkedTreeMap<String, Any?> {
            val arr = ArrayList<LinkedTreeMap<String, Any?>>()
            val creditCardsObject = LinkedTreeMap<String, Any?>()
            creditCardsObject["type"] = PAYMENTS.type
            creditCardsObject["displayName"] = "Credit Cards"

            arr.add(creditCardsObject)

            val debitCardObject = LinkedTreeMap<String, Any?>()
            debitCardObject["type"] = PAYMENTS.type
            debitCardObject["displayName"] = "Debit Cards"

            arr.add(debitCardObject)

            val paymentsObject2 = LinkedTreeMap<String, Any?>()
            paymentsObject2["name"] = "Payments"
            paymentsObject2["type"] = PAYMENTS.type
            paymentsObject2["items"] = arr

            return paymentsObject2
        }

        private fun diningGroupItemArray(meals: LinkedTreeMap<String, Boolean>): LinkedTreeMap<String, Any?>? {
            val arr = ArrayList<LinkedTreeMap<String, Any?>>()
            if (name == "Musume" && city == "Dallas") {

                val lunchItem = LinkedTreeMap<String, Any?>()
                lunchItem["type"] = SERVES.type
                lunchItem["checked"] = true
                lunchItem["displayName"] = "Lunch"

                arr.add(lunchItem)
            }

            for ((meal, isAvailable) in meals) {
                if (isAvailable) {
                    val mealItem = LinkedTreeMap<String, Any?>()
                    val mealDisplayName = meal.capitalize().split("_").joinToString(" ")
                    mealItem["type"] = SERVES.type
                    mealItem["checked"] = isAvailable
                    mealItem["displayName"] = mealDisplayName

                    arr.add(mealItem)
                }
            }

            return if (arr.isEmpty()) {
                null
            } else {
                val diningOptionsObject: LinkedTreeMap<String, Any?> = LinkedTreeMap()
                diningOptionsObject["name"] = "Dining Options"
                diningOptionsObject["type"] = SERVES.type
                diningOptionsObject["items"] = arr

                diningOptionsObject
            }
        }

        private fun drinksGroupItemArray(drinks: LinkedTreeMap<String, Boolean>): LinkedTreeMap<String, Any?>? {
            val arr = ArrayList<LinkedTreeMap<String, Any?>>()

            for ((drinkName, isAvailable) in drinks) {

                if (isAvailable) {
                    val drinkItem = LinkedTreeMap<String, Any?>()
                    val drinkDisplayName = drinkName.capitalize().split("_").joinToString(" ")
                    drinkItem["type"] = SERVES.type
                    drinkItem["checked"] = isAvailable
                    drinkItem["displayName"] = drinkDisplayName

                    arr.add(drinkItem)
                }
            }

            return if (arr.isEmpty()) {
                null
            } else {
                val drinksObject: LinkedTreeMap<String, Any?> = LinkedTreeMap()
                drinksObject["name"] = "Drinks"
                drinksObject["type"] = SERVES.type
                drinksObject["items"] = arr
                drinksObject
            }
        }

        private fun musumeDrinksGroupItemArray(): LinkedTreeMap<String, Any?> {
            val arr = ArrayList<LinkedTreeMap<String, Any?>>()

            val skeItem = LinkedTreeMap<String, Any?>()
            skeItem["type"] = SERVES.type
            skeItem["checked"] = true
            skeItem["displayName"] = "Sake"

            arr.add(skeItem)

            val whiskyItem = LinkedTreeMap<String, Any?>()
            whiskyItem["type"] = SERVES.type
            whiskyItem["checked"] = true
            whiskyItem["displayName"] = "Whiskey"

            arr.add(whiskyItem)


            val cocktailsItem = LinkedTreeMap<String, Any?>()
            cocktailsItem["type"] = SERVES.type
            cocktailsItem["checked"] = true
            cocktailsItem["displayName"] = "Cocktails"

            arr.add(cocktailsItem)

            val serviceOptionsObject: LinkedTreeMap<String, Any?> = LinkedTreeMap()
            serviceOptionsObject["name"] = "Drinks"
            serviceOptionsObject["type"] = SERVES.type
            serviceOptionsObject["items"] = arr

            return serviceOptionsObject
        }

        private fun servicesGroupItemArray(services: LinkedTreeMap<String, *>): LinkedTreeMap<String, Any?>? {
            val arr = ArrayList<LinkedTreeMap<String, Any?>>()

            for ((serviceKey, serviceValue) in services) {

                if (serviceKey != "dine_in") {
                    if (serviceValue is Boolean && serviceValue == true) {
                        val serviceItem = LinkedTreeMap<String, Any?>()
                        val serviceDisplayName = serviceKey.capitalize().split("_").joinToString(" ")
                        serviceItem["type"] = SERVES.type
                        serviceItem["checked"] = serviceValue
                        serviceItem["displayName"] = serviceDisplayName
                        arr.add(serviceItem)
                    }
                } else {
                    val serviceItem = LinkedTreeMap<String, Any?>()
                    serviceItem["type"] = SERVES.type
                    serviceItem["checked"] = true
                    serviceItem["displayName"] = "Dine-in"
                    arr.add(serviceItem)
                }
            }

            return if (arr.isEmpty()) {
                null
            } else {
                val serviceOptionsObject: LinkedTreeMap<String, Any?> = LinkedTreeMap()
                serviceOptionsObject["name"] = "Service Options"
                serviceOptionsObject["type"] = SERVES.type
                serviceOptionsObject["items"] = arr

                serviceOptionsObject
            }
        }

        private fun photoGroupArray(): LinkedTreeMap<String, Any?> {
            val arr = ArrayList<LinkedTreeMap<String, Any?>>()
            val photoInnerObject1 = LinkedTreeMap<String, Any?>()
            photoInnerObject1["count"] = photos?.size
            photoInnerObject1["name"] = "Photos"
            photoInnerObject1["summary"] = "Photos"
            photoInnerObject1["type"] = PHOTOS.type

            photos?.forEach { photo ->
                try {
                    val photosItem = LinkedTreeMap<String, Any?>()
                    val url = photo["prefix"].toString() + (photo["width"] as Double?)?.toInt() + "x" + (photo["height"] as Double?)?.toInt() + photo["suffix"].toString()
                    photosItem["imgUrl"] = url
                    arr.add(photosItem)
                } catch (exception: Exception) {
                    Timber.d("Photo Item Url Creation failed")
                }
            }

            photoInnerObject1["items"] = arr

            return photoInnerObject1
        }

    }
}
