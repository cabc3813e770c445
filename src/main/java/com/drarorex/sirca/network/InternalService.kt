/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit 1 interface whose
 * implementation Retrofit generates at runtime. Each method returns nothing and takes a Callback
 * as its last argument, so the call runs asynchronously and its result or failure is delivered to
 * that callback, converted to the callback's type argument. The other parameters become URL query
 * parameters (@Query) or form-body fields (@Field, only on @FormUrlEncoded methods). Several
 * endpoints share one path and differ only in which parameters they send, which lets the caller
 * choose a lookup mode or search scope by picking a method or overload.
 */
package com.drarorex.sirca.network

import com.google.gson.internal.LinkedTreeMap
import com.drarorex.sirca.models.pojo.DetailResult
import com.drarorex.sirca.models.pojo.FeedbackResponse
import com.drarorex.sirca.models.pojo.GeocodeResults
import com.drarorex.sirca.models.pojo.MapquestGeocodeResults
import com.drarorex.sirca.models.pojo.RecommendedSearchResults
import com.drarorex.sirca.models.pojo.SearchResults
import com.drarorex.sirca.models.pojo.SircaLinkResults
import com.drarorex.sirca.models.pojo.WebsiteDetailResult
import com.drarorex.sirca.models.pojo.WildcardResult

import retrofit.Callback
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.Query

interface InternalService {

    /**
     * The reply is sent as the boolean query parameter "reply", and the id as "linkup_id" even
     * though the Kotlin name is sircaLink_id. The response body arrives as a plain String, so
     * callers get no typed result to inspect.
     */
    @GET("/accept_sircalink")
    fun acceptSircaLink(@Query("api_key") api_key: String?,
                        @Query("linkup_id") sircaLink_id: Int?,
                        @Query("reply") accept: Boolean?,
                        @Query("advertisement_id") ad_id:String?,
                        callback: Callback<String>)

    /**
     * device_id goes in the form-encoded request body rather than the URL, and the answer is
     * parsed into FeedbackResponse.
     */
    @FormUrlEncoded
    @POST("/acceptance")
    fun acceptance(@Field("device_id") device_id: String?,
                   callback: Callback<FeedbackResponse>)

    /**
     * Three methods hit the same active_sircalink path and differ only in the lookup key sent with
     * the advertisement id: none here, an invite_code in the next method, and a group_code plus
     * sircalink_name in the one after.
     */
    @GET("/active_sircalink")
    fun activeSircaLink(@Query("advertisement_id") ad_id:String?,
                        @Query("api_key") api_key: String?,
                        callback: Callback<SircaLinkResults>)

    /**
     * Same path and result type as activeSircaLink, with invite_code added; a null invite code
     * drops that parameter, so the request then carries the same parameters as activeSircaLink.
     */
    @GET("/active_sircalink")
    fun activeSircaLinkWithInviteCode(@Query("advertisement_id") ad_id:String?,
                                      @Query("invite_code") invite_code:String?,
                                      @Query("api_key") api_key:String?,
                                      callback: Callback<SircaLinkResults>)

    /**
     * Group-link lookup: group_code and sircalink_name are both nullable, so either can be left
     * out independently.
     */
    @GET("/active_sircalink")
    fun activeSircaLinkWithGroupLink(@Query("advertisement_id") ad_id:String?,
                                     @Query("group_code") group_code:String?,
                                     @Query("sircalink_name") sircaLink_name:String?,
                                     @Query("api_key") api_key:String?,
                                     callback: Callback<SircaLinkResults>)

    /**
     * from_id is a non-null Int and is always in the query string, unlike type, key and value,
     * which drop out when null.
     */
    @GET("/interaction")
    fun addInteraction(@Query("api_key") api_key: String?,
                       @Query("type") type: String?,
                       @Query("key") key: String?,
                       @Query("value") value: String?,
                       @Query("from_id") from_id: Int,
                       @Query("advertisement_id") ad_id: String?,
                       callback: Callback<String>)

    /**
     * Both the advertisement id and the OS type are sent as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("/advertisement_id")
    fun advertisementId(@Field("advertisement_id") adid: String?,
                        @Field("os_type") os_type: String?,
                        callback: Callback<FeedbackResponse>)

    /**
     * Same linkup_id and advertisement_id pair as acceptSircaLink, without a reply flag.
     */
    @GET("/arrive_sircalink")
    fun arriveSircaLink(@Query("api_key") api_key: String?,
                        @Query("linkup_id") sircaLink_id: Int?,
                        @Query("advertisement_id") ad_id: String?,
                        callback: Callback<String>)

    @GET("/autocomplete?device_os=android")
    fun autocomplete(@Query("api_key") api_key: String?,
                     @Query("session_token") session_token: String?,
                     @Query("current_location") location: String,
                     @Query("radius") radius: Float,
                     @Query("term") term: String,
                     @Query("device_model") device_model:String?,
                     @Query("advertisement_id") ad_id:String?,
                     @Query("device_idfa") ios_idfa:String?,
                     @Query("allow") allow: Boolean?,
                     callback: Callback<SearchResults>)

    /**
     * Mixes URL and body: api_key, session_token, current_location and the device and ad
     * parameters go in the query string, while points, radius, term and refinement are form
     * fields. Because radius is a non-null Float, it is written into the body on every call, for
     * example radius=2.5.
     */
    @FormUrlEncoded
    @POST("/autocomplete?device_os=android")
    fun autocompleteAlongRoute(@Query("api_key") api_key: String?,
                               @Query("session_token") session_token: String?,
                               @Query("current_location") location: String,
                               @Field("points") points: String,
                               @Field("radius") radius: Float,
                               @Field("term") term: String,
                               @Field("refinement") refinement:String,
                               @Query("device_model") device_model:String?,
                               @Query("advertisement_id") ad_id:String?,
                               @Query("device_idfa") ios_idfa:String?,
                               @Query("allow") allow: Boolean?,
                               callback: Callback<SearchResults>)

    /**
     * Map-view form of autocomplete: it sends viewport_bounds in place of radius. The string is
     * passed through unchanged, so its format is whatever the caller builds.
     */
    @GET("/autocomplete?device_os=android")
    fun autocompleteMapView(@Query("api_key") api_key: String?,
                            @Query("session_token") session_token: String?,
                            @Query("current_location") location: String,
                            @Query("term") term: String,
                            @Query("viewport_bounds") viewport_bounds: String?,
                            @Query("device_model") device_model:String?,
                            @Query("advertisement_id") ad_id:String?,
                            @Query("device_idfa") ios_idfa:String?,
                            @Query("allow") allow: Boolean?,
                            callback: Callback<SearchResults>)

    /**
     * Overload of autocomplete with no api_key, session_token, radius or allow parameter. Kotlin
     * picks between the two overloads by argument list, and here current_location is nullable, so
     * it can be omitted as well.
     */
    @GET("/autocomplete?device_os=android")
    fun autocomplete(@Query("current_location") current_location: String?,
                     @Query("term") term: String,
                     @Query("device_model") device_model:String?,
                     @Query("advertisement_id") ad_id:String?,
                     @Query("device_idfa") ios_idfa:String?,
                     callback: Callback<SearchResults>)

    /**
     * is_admin is optional: when it is null, the server receives no is_admin parameter at all
     * rather than a false value.
     */
    @GET("/cancel_sircalink")
    fun cancelSircaLink(@Query("api_key") api_key: String?,
                        @Query("linkup_id") sircaLink_id: Int?,
                        @Query("advertisement_id") ad_id:String?,
                        @Query("is_admin") is_admin: Boolean?,
                        callback: Callback<String>)

    /**
     * The body is parsed into Gson's LinkedTreeMap rather than a model class, so callers must read
     * keys and cast values themselves.
     */
    @GET("/api_version")
    fun checkApiIsActive(@Query("api_key") api_key: String?,
                         @Query("app_version") app_version: String?,
                         callback: Callback<LinkedTreeMap<String,*>>)

    /**
     * Takes the same parameter set as cancelSircaLink and sends it to a different path.
     */
    @GET("/complete_sircalink")
    fun completeSircaLink(@Query("api_key") api_key: String?,
                          @Query("linkup_id") sircalink_id: Int?,
                          @Query("advertisement_id") ad_id: String?,
                          @Query("is_admin") is_admin: Boolean?,
                          callback: Callback<String>)

    /**
     * createSircaLink and editSircaLink both POST to /sircalink. Create sends advertisement_id,
     * current_location and user_name in the URL and no linkup_id; edit sends linkup_id, invite and
     * can_invite. Both carry the Kotlin parameter path as the form field "destinations".
     */
    @FormUrlEncoded
    @POST("/sircalink")
    fun createSircaLink(@Query("api_key") api_key: String?,
                        @Query("advertisement_id") ad_id: String?,
                        @Query("current_location") location: String,
                        @Query("user_name") user_name: String?,
                        @Field("destinations") path: String?,
                        callback: Callback<SircaLinkResults>)

    /**
     * detail and fsqDetail take identical parameters and both yield DetailResult; only the path
     * differs.
     */
    @GET("/detail")
    fun detail(@Query("api_key") api_key: String?,
               @Query("session_token") session_token: String?,
               @Query("foursquare_id") foursquare_id: String?,
               callback: Callback<DetailResult>)

    /**
     * Looks up details by a free-form address plus current location, without api_key or
     * session_token.
     */
    @GET("/detail")
    fun detailAddress(@Query("address") address: String?,
                      @Query("current_location") location: String,
                      callback: Callback<DetailResult>)

    /**
     * destinations is the only body field and is nullable. A null path therefore omits it while
     * linkup_id, invite and can_invite still travel in the URL.
     */
    @FormUrlEncoded
    @POST("/sircalink")
    fun editSircaLink(@Query("api_key") api_key: String?,
                      @Query("linkup_id") sircaLink_id: Int?,
                      @Field("destinations") path: String?,
                      @Query("invite") invite: String?,
                      @Query("can_invite") can_invite: Boolean?,
                      callback: Callback<SircaLinkResults>)

    /**
     * Every field except email is a non-null String and is always posted. A null email is simply
     * absent from the body.
     */
    @FormUrlEncoded
    @POST("/feedback")
    fun feedback(@Field("email") email: String?,
                 @Field("body") feedback_body: String,
                 @Field("os_version") os_version: String,
                 @Field("os_type") os_type: String,
                 @Field("build_version") build_version: String,
                 @Field("device_name") device_name: String,
                 callback: Callback<FeedbackResponse>)

    /**
     * Same parameters and result type as detail, sent to the fsq_detail path.
     */
    @GET("/fsq_detail")
    fun fsqDetail(@Query("api_key") api_key: String?,
                  @Query("session_token") session_token: String?,
                  @Query("foursquare_id") foursquare_id: String?,
                  callback: Callback<DetailResult>)

    /**
     * The address is non-null, so every request carries it, and the result is parsed into the
     * typed GeocodeResults.
     */
    @GET("/geocode")
    fun geocode(@Query("api_key") api_key: String?,
                @Query("address") address: String,
                callback: Callback<GeocodeResults>)

    /**
     * The address is sent under the key "location", not "address", and the result comes back as an
     * untyped LinkedTreeMap, unlike geocode.
     */
    @GET("/fsq_geocode")
    fun geocodeAddress(@Query("api_key") api_key: String?,
                       @Query("location") address: String,
                       @Query("session_token") session_token: String?,
                       callback: Callback<LinkedTreeMap<String, *>>)

    /**
     * geocodePoint and reverseGeocode both send the point as "location" and yield
     * MapquestGeocodeResults. Here the point is non-null; in reverseGeocode a null point drops the
     * location parameter.
     */
    @GET("/geocode_point?device_os=android")
    fun geocodePoint(@Query("api_key") api_key: String?,
                     @Query("location") point: String,
                     @Query("device_model") device_model: String?,
                     @Query("advertisement_id") ad_id: String?,
                     @Query("device_idfa") ios_idfa: String?,
                     callback: Callback<MapquestGeocodeResults>)

    /**
     * Only the api key is sent; the button data comes back parsed as WildcardResult.
     */
    @GET("/wildcard_button")
    fun getWildcardBtn(@Query("api_key") api_key: String?,
                       callback: Callback<WildcardResult>)

    /**
     * Takes the same three parameters as activeSircaLinkWithInviteCode but calls
     * open_sircalink_invite.
     */
    @GET("/open_sircalink_invite")
    fun invitedSircaLink(@Query("advertisement_id") ad_id:String?,
                         @Query("invite_code") invite_code:String?,
                         @Query("api_key") api_key:String?,
                         callback: Callback<SircaLinkResults>)

    /**
     * Both fields are non-null and always posted. No api key or device parameters accompany the
     * log entry.
     */
    @FormUrlEncoded
    @POST("/logger")
    fun logger(@Field("error") error: String,
               @Field("error_msg") error_msg: String,
               callback: Callback<String>)

    /**
     * The two quicksearch overloads differ only in radius: this one always sends a radius, while
     * the next omits the parameter entirely.
     */
    @GET("/quick_search?device_os=android")
    fun quicksearch(@Query("api_key") api_key: String?,
                    @Query("current_location") current_location: String?,
                    @Query("radius") radius: Float,
                    @Query("term") term: String?,
                    @Query("device_model") device_model:String?,
                    @Query("advertisement_id") ad_id:String?,
                    @Query("device_idfa") ios_idfa: String?,
                    @Query("allow") allow: Boolean?,
                    callback: Callback<SearchResults>)

    /**
     * Without radius, the request carries no radius parameter.
     */
    @GET("/quick_search?device_os=android")
    fun quicksearch(@Query("api_key") api_key: String?,
                    @Query("current_location") current_location: String?,
                    @Query("term") term: String?,
                    @Query("device_model") device_model:String?,
                    @Query("advertisement_id") ad_id:String?,
                    @Query("device_idfa") ios_idfa: String?,
                    @Query("allow") allow: Boolean?,
                    callback: Callback<SearchResults>)

    /**
     * term, points, radius and refinement are posted as form fields, while current_location stays
     * in the URL. searchAlongRoute, by contrast, sends no current_location.
     */
    @FormUrlEncoded
    @POST("/quick_search?device_os=android")
    fun quicksearchAlongRoute(@Query("api_key") api_key: String?,
                              @Query("current_location") current_location: String?,
                              @Field("term") term: String?,
                              @Field("points") points: String?,
                              @Field("radius") radius: Float,
                              @Field("refinement") refinement:String?,
                              @Query("device_model") device_model:String?,
                              @Query("advertisement_id") ad_id:String?,
                              @Query("device_idfa") ios_idfa: String?,
                              @Query("allow") allow: Boolean?,
                              callback: Callback<SearchResults>)

    /**
     * Viewport variant of quicksearch: viewport_bounds replaces radius in the query string.
     */
    @GET("/quick_search?device_os=android")
    fun quicksearchMapView(@Query("api_key") api_key: String?,
                           @Query("current_location") current_location: String?,
                           @Query("term") term: String?,
                           @Query("viewport_bounds") viewport_bounds: String?,
                           @Query("device_model") device_model:String?,
                           @Query("advertisement_id") ad_id:String?,
                           @Query("device_idfa") ios_idfa: String?,
                           @Query("allow") allow: Boolean?,
                           callback: Callback<SearchResults>)

    /**
     * The key is posted as the form field "apiKey" rather than the "api_key" query parameter the
     * other methods use, alongside zip_code. The response is parsed into SearchResults.
     */
    @FormUrlEncoded
    @POST("/api/gas_prices")
    fun quicksearchGas(@Field("apiKey") api_key: String?,
                       @Field("zip_code") zip_code: String?,
                       callback: Callback<SearchResults>)

    /**
     * current_location and term are non-null and always sent, and the result is parsed into
     * RecommendedSearchResults.
     */
    @GET("/recommend")
    fun recommendedSearch(@Query("api_key") api_key: String?,
                          @Query("advertisement_id") ad_id: String?,
                          @Query("current_location") current_location: String,
                          @Query("term") term: String,
                          callback: Callback<RecommendedSearchResults>)

    /**
     * Same linkup_id and advertisement_id lookup as retrieveSircaLinkUsers, returning destinations
     * instead of users.
     */
    @GET("/sircalink_destinations")
    fun retrieveSircaLinkDestinations(@Query("api_key") api_key: String?,
                                      @Query("linkup_id") sircaLink_id: Int?,
                                      @Query("advertisement_id") ad_id: String?,
                                      callback: Callback<SircaLinkResults>)

    /**
     * Both retrieval calls parse into SircaLinkResults, so the caller reads whichever part of that
     * model the endpoint fills.
     */
    @GET("/sircalink_users")
    fun retrieveSircaLinkUsers(@Query("api_key") api_key: String?,
                               @Query("linkup_id") sircaLink_id: Int?,
                               @Query("advertisement_id") ad_id: String?,
                               callback: Callback<SircaLinkResults>)

    /**
     * A null point omits the location parameter, leaving only the api key, device and ad
     * parameters.
     */
    @GET("/reverse_geocode?device_os=android")
    fun reverseGeocode(@Query("api_key") api_key: String?,
                       @Query("location") point: String?,
                       @Query("device_model") device_model:String?,
                       @Query("advertisement_id") ad_id:String?,
                       @Query("device_idfa") ios_idfa: String?,
                       callback: Callback<MapquestGeocodeResults>)

    /**
     * Like quicksearch, search has an overload with radius and one without. Both also send a
     * session_token.
     */
    @GET("/search?device_os=android")
    fun search(@Query("api_key") api_key: String?,
               @Query("session_token") session_token: String?,
               @Query("current_location") current_location: String?,
               @Query("radius") radius: Float,
               @Query("term") term: String?,
               @Query("device_model") device_model:String?,
               @Query("advertisement_id") ad_id:String?,
               @Query("device_idfa") ios_idfa: String?,
               @Query("allow") allow: Boolean?,
               callback: Callback<SearchResults>)

    /**
     * The overload without radius sends no radius parameter at all.
     */
    @GET("/search?device_os=android")
    fun search(@Query("api_key") api_key: String?,
               @Query("session_token") session_token: String?,
               @Query("current_location") current_location: String?,
               @Query("term") term: String?,
               @Query("device_model") device_model:String?,
               @Query("advertisement_id") ad_id:String?,
               @Query("device_idfa") ios_idfa: String?,
               @Query("allow") allow: Boolean?,
               callback: Callback<SearchResults>)

    /**
     * Only the URL carries api_key, session_token and the device and ad parameters. points,
     * radius, term and refinement go in the form body, and there is no current_location.
     */
    @FormUrlEncoded
    @POST("/search?device_os=android")
    fun searchAlongRoute(@Query("api_key") api_key: String?,
                         @Query("session_token") session_token: String?,
                         @Field("points") points: String?,
                         @Field("radius") radius: Float,
                         @Field("term") term: String?,
                         @Field("refinement") refinement:String?,
                         @Query("device_model") device_model:String?,
                         @Query("advertisement_id") ad_id:String?,
                         @Query("device_idfa") ios_idfa: String?,
                         @Query("allow") allow: Boolean?,
                         callback: Callback<SearchResults>)

    /**
     * viewport_bounds replaces radius, mirroring autocompleteMapView and quicksearchMapView on
     * their paths.
     */
    @GET("/search?device_os=android")
    fun searchMapView(@Query("api_key") api_key: String?,
                      @Query("session_token") session_token: String?,
                      @Query("current_location") current_location: String?,
                      @Query("term") term: String?,
                      @Query("viewport_bounds") viewport_bounds: String?,
                      @Query("device_model") device_model:String?,
                      @Query("advertisement_id") ad_id:String?,
                      @Query("device_idfa") ios_idfa: String?,
                      @Query("allow") allow: Boolean?,
                      callback: Callback<SearchResults>)

    /**
     * The privacy flag travels as a nullable boolean "value" parameter; null leaves it out of the
     * GET request.
     */
    @GET("/privacy_values")
    fun setPrivacyKey(@Query("api_key") api_key: String?,
                      @Query("key") key: String?,
                      @Query("value") value: Boolean?,
                      @Query("advertisement_id") ad_id: String?,
                      callback: Callback<String>)

    @POST("/sircalink_last_location")
    fun updateSircaLinkLocation(@Query("api_key") api_key: String?,
                                @Query("linkup_id") sircaLink_id: Int?,
                                @Query("sircalink_user_id") sircalinkUser_id: Int?,
                                @Query("advertisement_id") ad_id: String?,
                                @Query("current_location") current_location: String,
                                callback: Callback<String>)

    /**
     * The site is passed as website_url in the query string, and the answer is parsed into
     * WebsiteDetailResult.
     */
    @GET("/get_website_details")
    fun webDetails(@Query("api_key") api_key: String?,
                  @Query("session_token") session_token: String?,
                  @Query("website_url") website_url: String?,
                  callback: Callback<WebsiteDetailResult>)
}
