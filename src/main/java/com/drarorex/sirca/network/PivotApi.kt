package com.drarorex.sirca.network

import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.PivotApplication
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.pojo.DetailResult
import com.drarorex.sirca.models.pojo.FeedbackResponse
import com.drarorex.sirca.models.pojo.MapquestGeocodeResults
import com.drarorex.sirca.models.pojo.RecommendedSearchResults
import com.drarorex.sirca.models.pojo.SearchResults
import com.drarorex.sirca.models.pojo.SircaLinkResults
import com.drarorex.sirca.models.pojo.WebsiteDetailResult
import com.drarorex.sirca.models.pojo.WildcardResult
import com.drarorex.sirca.utils.TimberRetrofitLog
import com.mapbox.geojson.Point
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import retrofit.Callback
import retrofit.Endpoint
import retrofit.RestAdapter
import retrofit.RetrofitError
import retrofit.android.MainThreadExecutor
import retrofit.client.Response
import retrofit.client.UrlConnectionClient
import timber.log.Timber
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Every call to the app's server goes through here: it adds the key, session token, device and
 * advertisement values to each InternalService request, writes locations as "lat,lng" and hands
 * the parsed reply to the caller's callback. The socket functions live in SircaLinkApiHandler.kt.
 * Callbacks are taken as Callback<in T> so callers may pass Callback<T> or Callback<T?>.
 */
class PivotApi {

    var sessionToken: String? = null

    // State of the SircaLink socket, kept by the extensions in SircaLinkApiHandler.kt
    var sircaLinkWebSocketClient: WebSocket? = null
    var confirmedSircaLinkSocket = false
    val sircaLinkReconnectHandler = Handler(Looper.getMainLooper())
    var lastLat: Double? = null
    var lastLon: Double? = null

    val APIKey: String
        get() = System.getProperty(API_KEY_PROPERTY, "")

    val websocketOKClient: OkHttpClient = OkHttpClient.Builder()
        .pingInterval(30, TimeUnit.SECONDS)
        .build()

    private val service: InternalService = RestAdapter.Builder()
        .setEndpoint(object : Endpoint {
            // Read per request, so the setting may change while the app runs
            override fun getUrl(): String = apiUrl
            override fun getName(): String = "sirca"
        })
        .setClient(UrlConnectionClient())
        // One request at a time, answered in the order asked: the recommendations asked just before a
        // search reach the activity before its results, which put them at the head of the list.
        .setExecutors(Executors.newSingleThreadExecutor(), MainThreadExecutor())
        .setLog(TimberRetrofitLog())
        .setLogLevel(RestAdapter.LogLevel.FULL)
        .build()
        .create(InternalService::class.java)

    private val adId: String?
        get() = PivotApplication.getInstance().adId

    private val appVersion: String?
        get() = try {
            val app = PivotApplication.getInstance()
            app.packageManager.getPackageInfo(app.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }

    private val model: String = Build.MODEL

    /**
     * Socket message as SircaLinkApiHandler fills it; type is the message type.
     */
    inner class SircaLinkCallback(val type: String) {
        var thisUser = false
        var confirmed = false
        var userId: Int? = null
        var userName: String? = null
        var coords: String? = null
        var shouldReload = false

        val isThisUser: Boolean
            get() = thisUser
    }

    fun setPrivacyKey(key: String, value: Boolean) {
        service.setPrivacyKey(APIKey, key, value, adId, logged("setPrivacyKey $key"))
    }

    /**
     * completion gets true once the server has stored the value, false when the request failed.
     */
    fun setInitialPrivacyKey(key: String, value: Boolean, completion: (Boolean?) -> Unit) {
        service.setPrivacyKey(APIKey, key, value, adId, object : Callback<String> {
            override fun success(t: String?, response: Response?) = completion(true)
            override fun failure(error: RetrofitError?) = completion(false)
        })
    }

    /**
     * One interaction as AnalyticUtils reports it, e.g. ("search", "text", term). No caller has
     * an id to send as from_id, so it is 0.
     */
    fun addInteraction(type: String, key: String, value: String?) {
        service.addInteraction(APIKey, type, key, value, 0, adId, logged("addInteraction $type/$key"))
    }

    fun postAdID() {
        service.advertisementId(adId, OS_TYPE, logged("postAdID"))
    }

    fun checkAPIActive(callback: Callback<in LinkedTreeMap<String, *>>) {
        service.checkApiIsActive(APIKey, appVersion, callback.typed())
    }

    fun getWildcard(callback: Callback<in WildcardResult>) {
        service.getWildcardBtn(APIKey, callback.typed())
    }

    fun postFeedback(email: String?, body: String, callback: Callback<in FeedbackResponse>) {
        service.feedback(email, body, Build.VERSION.RELEASE ?: "", OS_TYPE, appVersion ?: "",
            "${Build.MANUFACTURER} $model", callback.typed())
    }

    fun postAcceptance(deviceId: String?, callback: Callback<in FeedbackResponse>) {
        service.acceptance(deviceId, callback.typed())
    }

    fun getRecommendations(location: Location, term: String?, callback: Callback<in RecommendedSearchResults>) {
        service.recommendedSearch(APIKey, adId, latLng(location), term ?: "", callback.typed())
    }

    fun getMapquestReverseGeocode(latLng: String, callback: Callback<in MapquestGeocodeResults>) {
        service.reverseGeocode(APIKey, latLng, model, adId, null, callback.typed())
    }

    fun getReverseGeocodePoint(latLng: String, callback: Callback<in MapquestGeocodeResults>) {
        service.geocodePoint(APIKey, latLng, model, adId, null, callback.typed())
    }

    fun getFSQDetail(foursquareId: String?, callback: Callback<in DetailResult>) {
        service.fsqDetail(APIKey, sessionToken, foursquareId, callback.typed())
    }

    fun getWebsiteDetails(url: String?, callback: Callback<in WebsiteDetailResult>) {
        service.webDetails(APIKey, sessionToken, url, callback.typed())
    }

    fun getQuicksearch(term: String?, location: Location, radius: Float, allow: Boolean, callback: Callback<in SearchResults>) {
        service.quicksearch(APIKey, latLng(location), radius, term, model, adId, null, allow, callback.typed())
    }

    /**
     * bounds are the corners of the visible map; the server gets the box around them.
     */
    fun getQuicksearchMapView(term: String?, location: Location, bounds: List<Point>, allow: Boolean, callback: Callback<in SearchResults>) {
        service.quicksearchMapView(APIKey, latLng(location), term, viewport(bounds), model, adId, null, allow, callback.typed())
    }

    /**
     * route is the list of route points; distance (miles) and area narrow the search along it.
     */
    fun getQuicksearchAlongRoute(term: String?, location: Location, route: List<Location>, distance: Float, area: String?, allow: Boolean, callback: Callback<in SearchResults>) {
        service.quicksearchAlongRoute(APIKey, latLng(location), term, points(route), distance, area, model, adId, null, allow, callback.typed())
    }

    fun getSearchListView(term: String?, location: Location, radius: Float, allow: Boolean, callback: Callback<in SearchResults>) {
        service.search(APIKey, sessionToken, latLng(location), radius, term, model, adId, null, allow, callback.typed())
    }

    fun getSearchMapView(term: String?, location: Location, bounds: List<Point>, allow: Boolean, callback: Callback<in SearchResults>) {
        service.searchMapView(APIKey, sessionToken, latLng(location), term, viewport(bounds), model, adId, null, allow, callback.typed())
    }

    fun getSearchAlongRoute(term: String?, route: List<Location>, distance: Float, area: String?, allow: Boolean, callback: Callback<in SearchResults>) {
        service.searchAlongRoute(APIKey, sessionToken, points(route), distance, term, area, model, adId, null, allow, callback.typed())
    }

    fun getAutocompleteListView(term: String, location: Location, radius: Float, allow: Boolean, callback: Callback<in SearchResults>) {
        service.autocomplete(APIKey, sessionToken, latLng(location), radius, term, model, adId, null, allow, callback.typed())
    }

    fun getAutocompleteMapView(term: String, location: Location, bounds: List<Point>, allow: Boolean, callback: Callback<in SearchResults>) {
        service.autocompleteMapView(APIKey, sessionToken, latLng(location), term, viewport(bounds), model, adId, null, allow, callback.typed())
    }

    fun getAutocompleteAlongRoute(term: String?, location: Location, route: List<Location>, distance: Float, area: String?, allow: Boolean, callback: Callback<in SearchResults>) {
        service.autocompleteAlongRoute(APIKey, sessionToken, latLng(location), points(route), distance, term ?: "", area ?: "",
            model, adId, null, allow, callback.typed())
    }

    /**
     * An invite code wins over a group code; with neither the server looks the device's link up.
     */
    fun getActiveSircaLink(inviteCode: String?, groupCode: String?, creatorName: String?, callback: Callback<in SircaLinkResults>) {
        when {
            inviteCode != null -> service.activeSircaLinkWithInviteCode(adId, inviteCode, APIKey, callback.typed())
            groupCode != null -> service.activeSircaLinkWithGroupLink(adId, groupCode, creatorName, APIKey, callback.typed())
            else -> service.activeSircaLink(adId, APIKey, callback.typed())
        }
    }

    fun createSircaLink(destinations: List<Destination>, coordinates: String?, creatorName: String?, callback: Callback<in SircaLinkResults>) {
        service.createSircaLink(APIKey, adId, coordinates ?: "", creatorName, destinationsJson(destinations), callback.typed())
    }

    fun openInvitedSircaLink(inviteCode: String?, callback: Callback<in SircaLinkResults>) {
        service.invitedSircaLink(adId, inviteCode, APIKey, callback.typed())
    }

    fun replyToSircaLink(sircaLinkId: Int, accepted: Boolean, callback: Callback<in String>) {
        service.acceptSircaLink(APIKey, sircaLinkId, accepted, adId, callback.typed())
    }

    /**
     * The creator closes the link for everyone on the socket; an invited user only drops their own
     * socket.
     */
    fun cancelSircaLink(sircaLinkId: Int, isAdmin: Boolean, callback: Callback<in String>) {
        if (isAdmin) socketSircaLinkClose(true) else socketSircaLinkClose()
        service.cancelSircaLink(APIKey, sircaLinkId, adId, isAdmin, callback.typed())
    }

    /**
     * Tells the others on the socket (all of them when the creator completes) and completes the
     * link on the server.
     */
    fun closeSircaLink(sircaLinkId: Int, isAdmin: Boolean, userId: Int, callback: Callback<in String>) {
        socketSircaLinkClose(isAdmin, userId)
        service.completeSircaLink(APIKey, sircaLinkId, adId, isAdmin, callback.typed())
    }

    /**
     * destinations, when given, replace the link's list; newInviteeName adds an invited user.
     */
    fun editSircaLink(sircaLinkId: Int, destinations: List<Destination>?, newInviteeName: String?, newCanInviteVal: Boolean?, callback: Callback<in SircaLinkResults>?) {
        service.editSircaLink(APIKey, sircaLinkId, destinations?.let { destinationsJson(it) }, newInviteeName, newCanInviteVal,
            callback?.typed() ?: logged("editSircaLink"))
    }

    fun refreshSircaLinkUsers(sircaLinkId: Int, callback: Callback<in SircaLinkResults>) {
        service.retrieveSircaLinkUsers(APIKey, sircaLinkId, adId, callback.typed())
    }

    fun refreshSircaLinkDestinations(sircaLinkId: Int, callback: Callback<in SircaLinkResults>) {
        service.retrieveSircaLinkDestinations(APIKey, sircaLinkId, adId, callback.typed())
    }

    fun updateSircaLinkUserCurrentLocation(sircaLinkId: Int, userId: Int, coordinates: String, callback: Callback<in String>) {
        service.updateSircaLinkLocation(APIKey, sircaLinkId, userId, adId, coordinates, callback.typed())
    }

    /**
     * The server knows the user from the advertisement id, so userId is not sent.
     */
    fun arriveSircaLink(sircaLinkId: Int, userId: Int? = null, callback: Callback<in String>? = null) {
        service.arriveSircaLink(APIKey, sircaLinkId, adId, callback?.typed() ?: logged("arriveSircaLink"))
    }

    private fun latLng(location: Location) = "${location.latitude},${location.longitude}"

    // "lat,lng|lat,lng|..."
    private fun points(route: List<Location>) = route.joinToString("|") { latLng(it) }

    // "ne_lat,ne_lng,sw_lat,sw_lng" of the box around the corners
    private fun viewport(bounds: List<Point>) = listOf(
        bounds.maxOf { it.latitude() }, bounds.maxOf { it.longitude() },
        bounds.minOf { it.latitude() }, bounds.minOf { it.longitude() }
    ).joinToString(",")

    /**
     * JSON array of {name, address, coordinates "lat,lng", fsq_id}, as SircaLinkDestination reads it.
     */
    private fun destinationsJson(destinations: List<Destination>): String {
        val array = JsonArray()
        for (dest in destinations) {
            val item = JsonObject()
            item.addProperty("name", dest.name)
            item.addProperty("address", dest.address)
            item.addProperty("coordinates", "${dest.lat},${dest.lon}")
            item.addProperty("fsq_id", dest.sourceId)
            array.add(item)
        }
        return array.toString()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Callback<in T>.typed() = this as Callback<T>

    private fun <T> logged(call: String) = object : Callback<T> {
        override fun success(t: T, response: Response?) {
            Timber.d("PivotApi $call: ${response?.status}")
        }

        override fun failure(error: RetrofitError?) {
            Timber.e("PivotApi $call failed: $error")
        }
    }

    companion object {
        const val API_URL_PROPERTY = "sirca.api.url"
        const val SOCKET_URL_PROPERTY = "sirca.socket.url"
        const val API_KEY_PROPERTY = "sirca.api.key"
        private const val OS_TYPE = "android"

        val apiUrl: String
            get() = System.getProperty(API_URL_PROPERTY, "https://apiv5.example")

        val socketUrl: String
            get() = System.getProperty(SOCKET_URL_PROPERTY, "wss://socket.appbackend.example")

        private var instance: PivotApi? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): PivotApi? {
            if (instance == null) instance = PivotApi()
            return instance
        }

        /**
         * Keeps the autocomplete session token for this and later requests.
         */
        @JvmStatic
        fun getInstance(sessionToken: String?): PivotApi? {
            val api = getInstance()
            api?.sessionToken = sessionToken
            return api
        }
    }
}
