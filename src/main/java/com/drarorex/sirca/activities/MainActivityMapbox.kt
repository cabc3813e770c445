package com.drarorex.sirca.activities

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.StyleContract
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.extension.style.image.image
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.mainActivities.bringBackSearchBox
import com.drarorex.sirca.activities.mainActivities.collapseListView
import com.drarorex.sirca.activities.mainActivities.hideSearchBox
import com.drarorex.sirca.activities.mainActivities.mapbox.clearAllDestinationAnnotations
import com.drarorex.sirca.activities.mainActivities.mapbox.clearAllNavigationAnnotations
import com.drarorex.sirca.activities.mainActivities.mapbox.openAnnotationOnMapClick
import com.drarorex.sirca.activities.mainActivities.openSearchMenu
import com.drarorex.sirca.activities.mainActivities.performSearch
import com.drarorex.sirca.activities.mainActivities.sircaLinkHideLayout
import com.drarorex.sirca.activities.mainActivities.sircaLinkRetrieveActive
import com.drarorex.sirca.activities.mainActivities.sircaLinkSendCoordinates
import com.drarorex.sirca.activities.mainActivities.sircaLinkShowLayout
import com.drarorex.sirca.activities.mainActivities.sircaLinkUpdateUserCurrentLocation
import com.drarorex.sirca.activities.mainActivities.sircaLinkUserUpdateLocationStatus
import com.drarorex.sirca.activities.mainActivities.switchToListView
import com.drarorex.sirca.activities.mainActivities.unCollapseListView
import com.drarorex.sirca.fragments.MapboxBlueDirectionsFragment
import com.drarorex.sirca.fragments.MapboxDirectionsFragment
import com.drarorex.sirca.fragments.MapboxFuchsiaDirectionsFragment
import com.drarorex.sirca.fragments.MapboxGreenDirectionsFragment
import com.drarorex.sirca.fragments.MapboxOrangeDirectionsFragment
import com.drarorex.sirca.fragments.MapboxPurpleDirectionsFragment
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.DestinationManager
import com.drarorex.sirca.models.pojo.MapquestGeocodeResults
import com.drarorex.sirca.network.PivotApi
import com.drarorex.sirca.utils.LocationUtils
import com.drarorex.sirca.utils.ThemeManager
import com.drarorex.sirca.utils.ViewUtils

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

import timber.log.Timber

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Besides being an activity, this is the destination listener, the permission-result callback and
 * the light sensor listener; each cast to MainActivity below throws ClassCastException if another
 * subclass is used.
 */
abstract class MainActivityMapbox: CalligraphyActivity(), DestinationManager.SircaDestinationListener,
                                   ActivityCompat.OnRequestPermissionsResultCallback, SensorEventListener {
    companion object {
        /**
         * Image names registered by prepareStyle; symbol layers find their icon by these exact
         * strings, so renaming one means changing both the addImage call and the iconImage call.
         */
        const val SIRCALINK_ACTIVE_PIN = "sircalink_user_active_pin"
        const val SIRCALINK_INACTIVE_PIN = "sircalink_user_inactive_pin"
        const val DESTINATION_PIN = "destination_pin"
        const val DESTINATION_FINAL_PIN = "destination_final_pin"

        /**
         * Source and layer IDs; each symbolLayer in prepareStyle binds to its source through the
         * matching source ID.
         */
        const val DESTINATION_SOURCE = "destination_source_id"
        const val DESTINATION_LAYER = "destination_layer_id"
        const val SIRCALINK_SOURCE = "sircalink_source_id"
        const val SIRCALINK_LAYER = "sircalink_layer_id"

        const val DESTINATION_PIN_PROPERTY = "destination_pin_property"
        const val DESTINATION_FINAL_PIN_PROPERTY = "destination_final_property"

        const val SIRCALINK_INACTIVE_PROPERTY = "sircalink_inactive"
        const val SIRCALINK_ACTIVE_PROPERTY = "sircalink_active"

        const val DESTINATION_MARKER_ID = "destination_annotation"
        const val SIRCALINK_MARKER_ID = "sircalink_annotation"
        const val DESTINATION_ICON_KEY = "is_final_key"
        const val SIRCALINK_ICON_KEY = "is_sircalink_user_active"

        /**
         * Results zoom is used for following and recentering outside navigation; navigation zoom
         * replaces it whenever navigationInProgress is true.
         */
        const val ZOOM_LEVEL_FOR_RESULTS = 14.0
        const val ZOOM_LEVEL_FOR_MAP_SCREEN_SHOT = 14.0
        const val ZOOM_LEVEL_FOR_NAVIGATION = 17.0

        const val NAVIGATION_DESTINATION_SOURCE = "navigation_destination_source_id"
        const val NAVIGATION_DESTINATION_LAYER = "navigation_destination_layer_id"

        /**
         * Target scale for the recenter button animation; toggleRecenterUserLocationBtn compares
         * against 1F to pick the final visibility, so any other value ends as GONE.
         */
        private const val RECENTER_BUTTON_VISIBLE = 1F
        private const val RECENTER_BUTTON_GONE = 0F

        /**
         * Light level from values[0] of a TYPE_LIGHT event, in lux; at or below it the map
         * switches to the night style, above it back to day.
         */
        private const val NIGHT_MODE_BRIGHTNESS_THRESHOLD = 4F
    }
    /**
     * True while follow mode's listeners are attached; set by setMapboxMapMoveListeners, cleared
     * by removeMapboxMoveListeners, and read when a camera ease ends to decide whether to reattach
     * them.
     */
    var indicatorPositionIsActive = false
    /**
     * Must be assigned before onMapReady or any listener method, since accessing an unassigned
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var mapView: MapView
    internal var mapViewBoundBoxPadding = 0
    /**
     * Runs on each puck position update while follow mode is on: eases the camera to the new
     * point, then records the location on MainActivity and, when the rounded coordinates change,
     * reverse geocodes and sends coordinates.
     */
    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener {
        // Skipped while a user-driven camera animation runs, so the follow ease does not fight the
        // gesture; the location bookkeeping below still runs.
        if (!mapboxMap.isUserAnimationInProgress()) {
            mapboxMap.easeTo(
                CameraOptions.Builder()
                    .zoom(ZOOM_LEVEL_FOR_RESULTS)
                    .center(it)
                    .build(),
                MapAnimationOptions.Builder().animatorListener(cameraAnimatorListener).build()
            )
            // Moves the gesture focal point to the point's screen position under the camera at
            // this moment, before the ease finishes, so pinch zoom scales around the user.
            mapView.gestures.focalPoint = mapboxMap.pixelForCoordinate(it)
        }

        val lat: Double = it.latitude()
        val lng: Double = it.longitude()
        val mainActivity = this as MainActivity

        // The first fix, when no location is stored yet, calls sircaLinkRetrieveActive; after that
        // it is called on every update only while an invite code or group code is stored in
        // preferences.
        if (mainActivity.currentLocation == null) {
            mainActivity.sircaLinkRetrieveActive()
        }
        else if (sharedPreferences!!.getString("sircalink_invite_code", null) != null
            || sharedPreferences!!.getString("sircalink_group_code", null) != null
        ) {
            mainActivity.sircaLinkRetrieveActive()
        }

        // A new Location object replaces the previous one on each update, with only latitude and
        // longitude filled in.
        mainActivity.currentLocation = Location("")
        mainActivity.currentLocation!!.latitude = lat
        mainActivity.currentLocation!!.longitude = lng
        // Also kept as a "lat,lng" string, e.g. "40.7128,-74.006", which is what
        // getCurrentLocation sends for reverse geocoding.
        mainActivity.currentLocationCoordinates = "$lat,$lng"

        // The update fires when latitude or longitude changes at the third decimal place, which
        // is roughly 100 m of latitude. A null last value compares unequal, so the first fix
        // always passes.
        if (mainActivity.lastLocationLat?.let {
                it.toPrecision(3)
            } != lat.toPrecision(3)
            || mainActivity.lastLocationLng?.let {
                it.toPrecision(3)
            } != lng.toPrecision(3)
        ) {
            // Rounded values are compared, so a tiny move across a rounding boundary still counts:
            // 40.71249 and 40.71251 differ by 0.00002 yet round to 40.712 and 40.713. The stored
            // values change only here, so later updates compare against the last fix that passed.
            mainActivity.lastLocationLat = lat
            mainActivity.lastLocationLng = lng

            // During navigation the address lookup is skipped, but coordinates are still sent to
            // SircaLink.
            if (!navigationInProgress) {
                getCurrentLocation(mainActivity.currentLocationCoordinates!!)
            }
            mainActivity.sircaLinkSendCoordinates(lat, lng)
        }

        // Runs on every position update outside navigation, not only when the rounded coordinates
        // change.
        if (!navigationInProgress) mainActivity.sircaLinkUserUpdateLocationStatus()
    }
    /**
     * Listener attached to every camera ease started here. Android animators report onAnimationEnd
     * after onAnimationCancel, so on a cancel the removal clears indicatorPositionIsActive first
     * and the end handler then skips reattaching; only a completed ease keeps follow mode and
     * hides the recenter button.
     */
    val cameraAnimatorListener = object: AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator?) {
            removeMapboxMoveListeners()
        }

        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            if (indicatorPositionIsActive) {
                toggleRecenterUserLocationBtn(RECENTER_BUTTON_GONE)
                setMapboxMapMoveListeners()
            }
        }
    }
    /**
     * Any pan gesture ends follow mode: the recenter button appears and the puck and move
     * listeners are detached, so the camera stops chasing the user until recenter. Returning false
     * from onMove leaves the gesture unconsumed, so the map still pans.
     */
    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            toggleRecenterUserLocationBtn(RECENTER_BUTTON_VISIBLE)
            onCameraTrackingDismissed()
        }
        override fun onMove(detector: MoveGestureDetector) = false
        override fun onMoveEnd(detector: MoveGestureDetector) {}
    }
    /**
     * Taps go to openAnnotationOnMapClick; returning true reports the click as handled.
     */
    private val onMapClickListener = OnMapClickListener {
        openAnnotationOnMapClick(it)
        true
    }
    /**
     * A long press adds a destination by reverse geocoding the pressed point, unless the
     * destination manager reports it is full; returning false then leaves the press unhandled.
     */
    private val onMapLongClickListener = object: OnMapLongClickListener {
        override fun onMapLongClick(point: Point): Boolean {
            val mainActivity = this@MainActivityMapbox as MainActivity
            if (mainActivity.destinationManager.isFull()) return false
            getReverseGeocode(point)
            return true
        }
    }
    /**
     * Turns follow mode on. With centerCamera true it eases to the last known location with pitch
     * reset to 0 and hides the recenter button; the button is hidden even when no location is
     * known yet. The puck and move listeners are attached in every case.
     */
    private fun setMapboxMapMoveListeners(centerCamera: Boolean = false) {
        indicatorPositionIsActive = true
        if (centerCamera) {
            val mainActivity = this as MainActivity
            val lastCurrentLocation = mainActivity.currentLocation
            if (lastCurrentLocation != null) {
                // Example: while navigating the camera goes to zoom 17, otherwise to 14.
                val zoomLevel = if(navigationInProgress) ZOOM_LEVEL_FOR_NAVIGATION else ZOOM_LEVEL_FOR_RESULTS
                mapboxMap.easeTo(
                    CameraOptions.Builder()
                        .zoom(zoomLevel)
                        .pitch(0.0)
                        .center(
                            Point.fromLngLat(
                                lastCurrentLocation.longitude,
                                lastCurrentLocation.latitude
                            )
                        )
                        .build(),
                    MapAnimationOptions.Builder().animatorListener(cameraAnimatorListener).build()
                )
                mapView.gestures.focalPoint = mapboxMap.pixelForCoordinate(
                    Point.fromLngLat(
                        lastCurrentLocation.longitude,
                        lastCurrentLocation.latitude
                    )
                )
            }
            toggleRecenterUserLocationBtn(RECENTER_BUTTON_GONE)
        }
        mapView.location.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView.gestures.addOnMoveListener(onMoveListener)
    }
    /**
     * Full listener set: follow mode plus tap and long press. It is attached in onMapReady's style
     * callback and in removeNavigationUI, and removeMapboxListeners detaches the same four
     * listeners.
     */
    private fun setMapboxListeners(centerCamera: Boolean = false) {
        setMapboxMapMoveListeners(centerCamera)
        mapView.gestures.addOnMapClickListener(onMapClickListener)
        mapView.gestures.addOnMapLongClickListener(onMapLongClickListener)
    }
    /**
     * Detaches only follow mode; taps and long presses keep working.
     */
    private fun removeMapboxMoveListeners() {
        indicatorPositionIsActive = false
        mapView.location.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView.gestures.removeOnMoveListener(onMoveListener)
    }
    private fun removeMapboxListeners() {
        removeMapboxMoveListeners()
        mapView.gestures.removeOnMapClickListener(onMapClickListener)
        mapView.gestures.removeOnMapLongClickListener(onMapLongClickListener)
    }
    private fun onCameraTrackingDismissed() {
        removeMapboxMoveListeners()
    }
    /**
     * Builds the stop list for routing: current location first, then each destination's
     * coordinates in the manager's order, so two destinations give three entries. The !! operators
     * require a known current location and non-null destinations with a destinationObject.
     */
    fun getRouteCoordinates(): List<Location> {
        val coords = mutableListOf<Location>()
        val mainActivity = this as MainActivity
        coords.add(mainActivity.currentLocation!!)

        val addCoords = mainActivity.destinationManager.destinations.map {
            it!!.destinationObject!!.locationCoordinates
        }

        coords += addCoords

        return coords
    }
    /**
     * With no final destination set, nothing is rebuilt.
     */
    fun recalculateRouteIfSet() {
        val mainActivity = this as MainActivity
        if (mainActivity.destinationManager.isFinalDestSet()) {
            createNavigationDirections()
        }
    }
    /**
     * Resets the screen after every destination is removed: the SircaLink prompt is chosen if a
     * link was started or is active, shown in the label and, in map view, as the search hint;
     * Start Trip is hidden and the route dropped.
     */
    fun handleAllRoutesCleared() {
        val mainActivity = this as MainActivity
        mainActivity.currentSearchQuestionStr =
            if (mainActivity.startedSircaLink || mainActivity.hasActiveSircaLink) MainActivity.STR_SEARCH_QUESTION_NO_DEST_SIRCALINK
            else MainActivity.STR_SEARCH_QUESTION_NO_DEST

        mainActivity.binding.tvEnterDestinationLabel.text = mainActivity.currentSearchQuestionStr
        if (mainActivity.inMapView) mainActivity.binding.searchBoxLayout!!.etSearchBox
            .hint = mainActivity.currentSearchQuestionStr
        mainActivity.binding.btnStartTrip.visibility = View.GONE
        clearCurrentRoute()
    }
    /**
     * Order: the directions fragment clears its drawn navigation, then the stored route is
     * dropped, then navigation annotations are removed.
     */
    fun clearCurrentRoute() {
        removeRoute()
        currentRoute = null
        clearAllNavigationAnnotations()
    }
    /**
     * The as? cast yields null when the container holds no MapboxDirectionsFragment, and then
     * nothing is cleared.
     */
    private fun removeRoute() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container)
                as? MapboxDirectionsFragment)?.clearNavigation()
    }
    /**
     * Builds a style spec for the given URI, the day traffic style by default, with four pin
     * images, three GeoJSON sources filled from the three feature lists, and three symbol layers.
     * Layers are added navigation destination, SircaLink, search destination, and later layers
     * draw above earlier ones. It is built again on each day or night switch.
     */
    private fun prepareStyle(styleUri: String = "mapbox://styles/mapbox/traffic-day-v2"): StyleContract.StyleExtension {
        return style(styleUri) {
            addImage(image(DESTINATION_PIN) {
                PinImageBuilder(this@MainActivityMapbox).invoke(this)
            })
            addImage(image(DESTINATION_FINAL_PIN) {
                DestinationFlagImageBuilder(this@MainActivityMapbox).invoke(this)
            })
            addImage(image(SIRCALINK_ACTIVE_PIN) {
                CarPinImageBuilder(this@MainActivityMapbox).invoke(this)
            })
            addImage(image(SIRCALINK_INACTIVE_PIN) {
                CarGrayImageBuilder(this@MainActivityMapbox).invoke(this)
            })

            addSource(geoJsonSource(DESTINATION_SOURCE) {
                featureCollection(FeatureCollection.fromFeatures(searchDestinationFeatures))
            })
            addSource(geoJsonSource(NAVIGATION_DESTINATION_SOURCE) {
                featureCollection(FeatureCollection.fromFeatures(navigationDestinationFeatures))
            })
            addSource(geoJsonSource(SIRCALINK_SOURCE) {
                featureCollection(FeatureCollection.fromFeatures(sircaLinkUserFeatures))
            })

            addLayer(symbolLayer(NAVIGATION_DESTINATION_LAYER, NAVIGATION_DESTINATION_SOURCE) {
                iconImage(DESTINATION_PIN)
            })
            addLayer(symbolLayer(SIRCALINK_LAYER, SIRCALINK_SOURCE) {
                iconImage(SIRCALINK_ACTIVE_PIN)
            })
            addLayer(symbolLayer(DESTINATION_LAYER, DESTINATION_SOURCE) {
                iconImage(DESTINATION_PIN)
            })
        }
    }
    /**
     * Feature data for the three sources; prepareStyle reads these lists each time a style is
     * built.
     */
    var searchDestinationFeatures: MutableList<Feature> = mutableListOf()
    var navigationDestinationFeatures: MutableList<Feature> = mutableListOf()
    var sircaLinkUserFeatures: MutableList<Feature> = mutableListOf()
    var activeViewAnnotation: View? = null
    val sircaLinkUserAnimators: MutableList<ValueAnimator> = mutableListOf()

    val asyncInflater: AsyncLayoutInflater by lazy { AsyncLayoutInflater(this) }

    /**
     * Must be set before onMapReady, setMapNightMode or any camera method runs.
     */
    lateinit var mapboxMap: MapboxMap
    lateinit var viewAnnotationManager: ViewAnnotationManager
    /**
     * On Android 13 (TIRAMISU) and above, MainActivity first checks notification permission. The
     * style then loads, and the recenter button and map listeners are set up only in the load
     * callback, once the style is ready.
     */
    fun onMapReady() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (this as MainActivity).checkForNotificationPermission()
        }
        // Emptied before prepareStyle runs, so the search destination source starts with no
        // features.
        searchDestinationFeatures = mutableListOf()
        mapboxMap.loadStyle(prepareStyle()) {
            toggleRecenterUserLocationBtn(RECENTER_BUTTON_GONE)
            setMapboxListeners()
            Timber.d("TODO: MapboxMapActivity.onMapReady loadGeoJson - Check comments in MainActivity_Transit.kt")
        }
    }
    /**
     * Fits the camera once per resize request: returns false without moving when no resize is
     * pending or the master list is empty; otherwise clears the flag and frames every point of
     * searchResultsList with an inset of 10 on each side, returning true.
     */
    fun updateMapViewToResultBounds(searchResultsList: ArrayList<Destination>): Boolean {
        val mainActivity = this as MainActivity
        if (!mainActivity.searchResultsRequireResize || mainActivity.searchResultsMasterList.size <= 0) {
            return false
        }
        mainActivity.searchResultsRequireResize = false
        mapboxMap.setCamera(
            mapboxMap.cameraForCoordinates(
                computeCoordinatesOfDestinations(searchResultsList),
                EdgeInsets(10.0, 10.0, 10.0, 10.0)
            )
        )
        return true
    }
    /**
     * Point.fromLngLat takes longitude first, so the order is swapped from Location's latitude and
     * longitude.
     */
    private fun computeCoordinatesOfDestinations(destinationList: ArrayList<Destination>): List<Point> {
        return destinationList.map {
            val coordinates = it.locationCoordinates
            Point.fromLngLat(coordinates.longitude, coordinates.latitude)
        }
    }
    /**
     * Shows a progress view, clears destination annotations, then sends "lat,lng" (latitude first,
     * unlike Point) to the reverse geocode call; ReverseGeocodeCallback receives the original
     * point and this activity.
     */
    fun getReverseGeocode(point: Point) {
        val mainActivity = this as MainActivity
        mainActivity.showIndeterminateProgressView()
        clearAllDestinationAnnotations()
        PivotApi.getInstance()!!.getMapquestReverseGeocode(
            "${point.latitude()},${point.longitude()}",
            ReverseGeocodeCallback(point, this))
    }

    /**
     * Switches the screen to full-map navigation: marks the UI as in navigation mode and detaches
     * every map listener, so follow mode, taps and long presses stop until removeNavigationUI
     * restores them.
     */
    fun setupUIForNavigation() {
        uiInNavigationMode = true
        removeMapboxListeners()
        val mainActivity = this as MainActivity
        mainActivity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        mainActivity.unCollapseListView()
        // The cast requires the map container's parent to give it FrameLayout.LayoutParams; zero
        // margins and MATCH_PARENT height let the map fill the screen.
        var params = mainActivity.binding.mapViewLayout!!.mainMapViewContainer.layoutParams
                as FrameLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        mainActivity.binding.mapViewLayout!!.mainMapViewContainer.layoutParams = params
        mainActivity.binding.mapViewLayout!!.mainMapViewContainer.animate()
            .translationY(0F)
        // The toolbar slides up and the Start Trip and toggle buttons slide down, each by its own
        // height, plus bottom padding for the two buttons.
        ViewUtils.slideOutView(
            mainActivity.binding.toolbar!!.toolbarMain,
            "up",
            mainActivity.binding.toolbar!!.toolbarMain.height
        )
        // The text is reset before hiding, so it reads Start_Trip when removeNavigationUI slides
        // the button back in.
        mainActivity.binding.btnStartTrip.text =  getString(R.string.Start_Trip)
        ViewUtils.slideOutView(
            mainActivity.binding.btnStartTrip,
            "down",
            mainActivity.binding.btnStartTrip.height +
                    mainActivity.binding.btnStartTrip.paddingBottom
        )
        ViewUtils.slideOutView(
            mainActivity.binding.ivMapViewToggleButton,
            "down",
            mainActivity.binding.ivMapViewToggleButton.height +
                    mainActivity.binding.ivMapViewToggleButton.paddingBottom
        )
        ViewUtils.fadeoutView(mainActivity.binding.listViewLayout!!.mainListViewContainer)
        if (!mainActivity.searchBoxIsHidden) {
            mainActivity.hideSearchBox()
        }
        // The button scales to 0 and becomes GONE only when that animation ends.
        mainActivity.binding.mapViewLayout!!.ivCenterOnLocation.animate()
            ?.scaleX(0f)?.scaleY(0f)?.withEndAction {
            mainActivity.binding.mapViewLayout!!.ivCenterOnLocation.visibility = View.GONE
        }

        // The SircaLink cycle button is moved and hidden only while a link is active.
        if (mainActivity.hasActiveSircaLink) {
            mainActivity.binding.mapViewLayout!!.ivCycleSircaLinkUser.animate()
                ?.translationY(20F)?.withEndAction {
                    mainActivity.binding.mapViewLayout!!.ivCycleSircaLinkUser.visibility = View.GONE
                }
        }
    }
    /**
     * Setting navigationInProgress switches camera zoom to ZOOM_LEVEL_FOR_NAVIGATION and stops
     * address lookups and status updates in the position listener.
     */
    fun startedNavigation() {
        navigationInProgress = true
        (this as MainActivity).sircaLinkHideLayout()
    }
    /**
     * Leaves navigation and restores the normal screen. With clearRoute true it also marks arrival
     * at the final destination, clears navigation annotations unless a SircaLink is active, and
     * removes the directions fragment.
     */
    fun removeNavigationUI(clearRoute: Boolean = false) {
        navigationInProgress = false

        setDisableAutoTheming(false)

        uiInNavigationMode = false
        // navigationInProgress is cleared above first, so centerCamera true eases back to the user
        // at results zoom, not navigation zoom.
        setMapboxListeners(true)
        val mainActivity = this as MainActivity
        if (clearRoute) {
            mainActivity.destinationManager.arrivedFinal()
            if (!mainActivity.hasActiveSircaLink) clearAllNavigationAnnotations()
            // The fragment is cast without a null check, so clearRoute true needs a
            // MapboxDirectionsFragment in the container.
            mainActivity.supportFragmentManager
                .findFragmentById(R.id.fragment_container)
                .let {
                    mainActivity.supportFragmentManager
                        .beginTransaction()
                        .remove(it as MapboxDirectionsFragment)
                        .commit()
                }
        }
        window.setBackgroundDrawableResource(ThemeManager.themeBackgroundResId)
        ViewUtils.slideBackInView(mainActivity.binding.toolbar!!.toolbarMain)
        ViewUtils.slideBackInView(mainActivity.binding.ivMapViewToggleButton)
        var params = mainActivity.binding.mapViewLayout!!.mapInnerContainer.layoutParams
                as RelativeLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        mainActivity.binding.mapViewLayout!!.mapInnerContainer.layoutParams = params

        // The search box returns only when the manager has no Otw destinations; with some in map
        // view, the list is collapsed and faded in and the map resized instead.
        if (!mainActivity.destinationManager.hasOtwDests()) {
            mainActivity.bringBackSearchBox()
        }
        if (mainActivity.inMapView) {
            if (mainActivity.destinationManager.hasOtwDests()) {
                mainActivity.collapseListView()
                ViewUtils.fadeInView(mainActivity.binding.listViewLayout!!.mainListViewContainer)
                mainActivity.destinationManager.resizeMap(false)
            }
            mainActivity.binding.tvEnterDestinationLabel.setVisibility(View.GONE)
        }
        else {
            ViewUtils.fadeInView(mainActivity.binding.listViewLayout!!.mainListViewContainer)
            mainActivity.binding.mapViewLayout!!.mainMapViewContainer.animate()
                .translationY(mainActivity.mainViewContainerHeight.toFloat())
            if (mainActivity.hasActiveSircaLink) {
                mainActivity.sircaLinkShowLayout()
            }
        }
        // Start Trip comes back only when a final destination is still set.
        if (mainActivity.destinationManager.isFinalDestSet()) {
            ViewUtils.slideBackInView(mainActivity.binding.btnStartTrip)
        }
        handleBtnRecenterUserLocation()
        mainActivity.drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }
    /**
     * Copies route preferences into MainActivity's static settings, shows progress, then either
     * adds a new directions fragment or asks the existing one to rebuild. For a new fragment Start
     * Trip shows loading text and is disabled until prepareRouteReceived re-enables it.
     */
    fun createNavigationDirections() {
        val mainActivity = this as MainActivity
        // Each route follows the saved route settings.
        MainActivity.currentRouteSettingsAvoidHighways = sharedPreferences!!.getBoolean("avoid highway", false)
        MainActivity.currentRouteSettingsAvoidToll = sharedPreferences!!.getBoolean("avoid toll", false)
        MainActivity.currentRouteSettingsAvoidFerries = sharedPreferences!!.getBoolean("avoid ferry", false)
        MainActivity.currentRouteSettingsAlternateRouting = sharedPreferences!!.getBoolean("alt routing", false)
        MainActivity.currentRouteSettingsEcoFriendlyRoute = sharedPreferences!!.getBoolean("eco friendly", false)
        MainActivity.currentRouteSettingsMute = sharedPreferences!!.getBoolean("mute guidance", false)
        mainActivity.showIndeterminateProgressView()
        val directionsFragment = supportFragmentManager
            .findFragmentById(R.id.fragment_container) as? MapboxDirectionsFragment

        if (directionsFragment == null) {
            mainActivity.binding.btnStartTrip.text = getString(R.string.Loading_Trip)
            mainActivity.binding.btnStartTrip.isEnabled = false
            // Directions fragment styled after the current color scheme
            val directionsFragment = when (ThemeManager.currentColorScheme) {
                ThemeManager.COLOR_SCHEME_DAWN -> { MapboxGreenDirectionsFragment() }
                ThemeManager.COLOR_SCHEME_DAY -> { MapboxBlueDirectionsFragment() }
                ThemeManager.COLOR_SCHEME_AFTERNOON -> { MapboxOrangeDirectionsFragment() }
                ThemeManager.COLOR_SCHEME_SUNSET -> { MapboxFuchsiaDirectionsFragment()  }
                ThemeManager.COLOR_SCHEME_NIGHT -> { MapboxPurpleDirectionsFragment() }
                else -> { MapboxFuchsiaDirectionsFragment() }
            }
            // commit schedules the transaction rather than running it at once, so findFragmentById
            // does not see the new fragment immediately after this call.
            supportFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.fragment_container, directionsFragment)
                .commit()
        }
        else {
            Timber.d("Has Mapbox Nav Fragment already")
            directionsFragment.buildDirections(true)
        }
    }
    /**
     * Last route given to prepareRouteReceived; clearCurrentRoute sets it back to null.
     */
    protected var currentRoute: DirectionsRoute? = null
    /**
     * Stores the route, restores Start Trip, and hands the manager one ETA and one distance per
     * leg in leg order; Mapbox reports leg duration in seconds and distance in meters. Example:
     * current location plus two destinations gives two legs, so each list has two entries.
     */
    fun prepareRouteReceived(direction: DirectionsRoute) {
        val mainActivity = this as MainActivity
        currentRoute = direction
        mainActivity.hideIndeterminateProgressView()
        mainActivity.binding.btnStartTrip.text = getString(R.string.Start_Trip)
        mainActivity.binding.btnStartTrip.isEnabled = true
        val etas = ArrayList<Double>()
        val legDistances = ArrayList<Double>()
        for (leg: RouteLeg in direction.legs()!!) {
            etas.add(leg.duration()!!)
            legDistances.add(leg.distance()!!)
        }
        mainActivity.destinationManager.setEtas(etas, legDistances)
    }
    fun startNavigation() {
        // When the container holds no fragment, nothing happens.
        val directionsFragment = supportFragmentManager
            .findFragmentById(R.id.fragment_container)
        directionsFragment?.let {
            val mainActivity = this@MainActivityMapbox as MainActivity
            // If the user has moved out of range of where directions were last built, directions
            // are rebuilt and navigation starts. Otherwise navigation starts on the existing
            // route. The value 3 is passed to LocationUtils as given.
            if (!LocationUtils.locationIsInRange(mainActivity.lastDirectionsStartLocation,
                                                mainActivity.currentLocation, 3)) {
                (it as MapboxDirectionsFragment).buildDirections(changedLocation = true)
            }
            else {
                (it as MapboxDirectionsFragment).startNavigation()
            }
        }
    }
    protected var geojsonSource: GeoJsonSource? = null

    /**
     * Requests fine and coarse location only when neither is granted; holding either one skips the
     * request. With permission, MapboxNavigationApp is set up once with the access token from
     * resources and MainActivity's onMapReady runs. After a request, the result comes back through
     * the permission callback instead of here.
     */
    fun checkForMapPermission() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                1)
        } else {
            if (!MapboxNavigationApp.isSetup()) {
                MapboxNavigationApp.setup {
                    NavigationOptions.Builder(this)
                        .accessToken(getString(R.string.mapbox_access_token))
                        .build()
                }
            }
            (this as MainActivity).onMapReady()
        }
    }
    /**
     * Attaches this activity's lifecycle to MapboxNavigationApp right after the base onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MapboxNavigationApp.attach(this)
    }
    /**
     * The style choice is reapplied on every resume, so preference changes made while away take
     * effect on return.
     */
    override fun onResume() {
        super.onResume()
        updateMapStyle()
    }
    /**
     * Light sensor updates stop while paused; onResume registers again when automatic day and
     * night is on.
     */
    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }
    /**
     * Removes pending SircaLink refresh work, the route settings receiver if one was registered,
     * and all map listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        (this as MainActivity).sircaLinkRefreshHandler.removeCallbacksAndMessages(null)
        routeSettingsReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        removeMapboxListeners()
    }
    /**
     * The "daynight mode" preference chooses sensor-driven switching; otherwise the stored night
     * mode setting is applied.
     */
    private fun updateMapStyle() {
        if (sharedPreferences!!.getBoolean("daynight mode", false)) {
            enableAutoDayNightMode()
        }
        else {
            setMapStyleFromPrefs()
        }
    }
    /**
     * When the device has no light sensor, getDefaultSensor returns null and nothing is
     * registered, so the style stays as it is.
     */
    private fun enableAutoDayNightMode() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        lightSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)
        lightSensor?.let { sensorManager!!.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }
    /**
     * Loading a style rebuilds images, sources and layers from prepareStyle. The flag is set
     * first, so later sensor readings and preference checks compare against the new mode.
     */
    private fun setMapNightMode(nightModeEnable: Boolean) {
        this.nightModeEnable = nightModeEnable
        mapboxMap.loadStyle(if (nightModeEnable) prepareStyle("mapbox://styles/mapbox/traffic-night-v2") else prepareStyle())
    }
    /**
     * The sensor is unregistered first so automatic switching stops; the style reloads only when
     * the stored mode differs from the current one.
     */
    private fun setMapStyleFromPrefs() {
        sensorManager?.unregisterListener(this)
        val nightModeStored = sharedPreferences!!.getBoolean("night mode enabled", false)
        if (nightModeStored != nightModeEnable) setMapNightMode(nightModeStored)
    }
    private var lightSensor: Sensor? = null
    private var lastBrightness = 0f
    private var sensorManager: SensorManager? = null
    private var nightModeEnable = false
    /**
     * Set by startedNavigation and cleared by removeNavigationUI; it picks the navigation zoom and
     * suppresses address lookups in the position listener.
     */
    var navigationInProgress = false
    private var lightSensorNightModeDisabled = false
    /* Sensor Handling */
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // Example with readings 10, 3, 3.5, 5 lux: 10 keeps day, 3 switches to night, 3.5 changes
        // nothing because night is already on, and 5 switches back to day. The nightModeEnable
        // checks stop repeated readings on the same side from reloading the style.
        val sensor: Sensor = sensorEvent.sensor

        if (sensor.type == Sensor.TYPE_LIGHT) {
            val brightness: Float = sensorEvent.values[0]
            lastBrightness = brightness

            if (!lightSensorNightModeDisabled && !nightModeEnable
                && brightness <= NIGHT_MODE_BRIGHTNESS_THRESHOLD) {
                setMapNightMode(true)
            }
            else if (nightModeEnable && brightness > NIGHT_MODE_BRIGHTNESS_THRESHOLD) {
                setMapNightMode(false)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) { return }
    var locationPermissionDenyCount = 0

    /**
     * Asks for confirmation in a dialog that cannot be cancelled, so back or an outside tap cannot
     * close it without a choice. Yes closes navigation on the directions fragment, which must be
     * in the container; No only dismisses.
     */
    fun backPressedNavigationInProgress() {
        AlertDialog.Builder(
            ContextThemeWrapper(this, R.style.SircaProgressDialog)
        ).apply {
            setMessage("Are you sure you want to return to the route summary screen?")
            setPositiveButton("Yes") { dialogInterface: DialogInterface, which: Int ->
                dialogInterface.dismiss()
                supportFragmentManager
                    .findFragmentById(R.id.fragment_container).let {
                        (it as MapboxDirectionsFragment).closeNavigation()
                    }
            }
            setNegativeButton("No, I'll stay here") { dialogInterface: DialogInterface, which: Int ->
                dialogInterface.dismiss()
            }
            setCancelable(false)
        }.create().show()
    }

    /**
     * With an active SircaLink, back switches map view to list view, or in list view passes back
     * to the dispatcher. Otherwise, with more than one destination the first one (index 0) is
     * removed, e.g. three become two, and with one or none all routes are cleared and the screen
     * reset.
     */
    fun backPressedWithCurrentRoute() {
        val mainActivity = this as MainActivity
        if (mainActivity.hasActiveSircaLink) {
            if (mainActivity.inMapView) {
                mainActivity.switchToListView()
            }
            else {
                super.getOnBackPressedDispatcher().onBackPressed()
            }
        }
        else if (mainActivity.destinationManager.getNumDests() > 1) {
            mainActivity.destinationManager.removeDestination(
                mainActivity.destinationManager.destinations[0])
            mainActivity.mainViewContainerHeight = mainActivity.binding.mainViewContainer.height
        }
        else {
            mainActivity.destinationManager.clearAllRoutes()
            handleAllRoutesCleared()
        }
    }

    /**
     * Same ease as setMapboxMapMoveListeners with centerCamera true; follow mode is turned on and
     * the button hidden even when no location is known yet.
     */
    fun handleBtnRecenterUserLocation() {
        val mainActivity = this as MainActivity
        val lastCurrentLocation = mainActivity.currentLocation
        if (lastCurrentLocation != null) {
            val zoomLevel = if(navigationInProgress) ZOOM_LEVEL_FOR_NAVIGATION else ZOOM_LEVEL_FOR_RESULTS
            mapboxMap.easeTo(
                CameraOptions.Builder()
                    .zoom(zoomLevel)
                    .pitch(0.0)
                    .center(
                        Point.fromLngLat(
                            lastCurrentLocation.longitude,
                            lastCurrentLocation.latitude
                        )
                    )
                    .build(),
                MapAnimationOptions.Builder().animatorListener(cameraAnimatorListener).build()
            )
            mapView.gestures.focalPoint = mapboxMap.pixelForCoordinate(
                Point.fromLngLat(
                    lastCurrentLocation.longitude,
                    lastCurrentLocation.latitude
                )
            )
        }
        setMapboxMapMoveListeners()
        toggleRecenterUserLocationBtn(RECENTER_BUTTON_GONE)
    }
    /**
     * The button is made VISIBLE first so the scale animation shows either way; when it ends, a
     * target of 1F leaves it VISIBLE and any other value, such as 0F, makes it GONE.
     */
    fun toggleRecenterUserLocationBtn(visible: Float) {
        (this as MainActivity).binding.mapViewLayout!!.ivCenterOnLocation.visibility =
            View.VISIBLE
        (this as MainActivity).binding.mapViewLayout!!.ivCenterOnLocation.animate()
            ?.scaleX(visible)
            ?.scaleY(visible)
            ?.withEndAction {
                (this as MainActivity).binding.mapViewLayout!!.ivCenterOnLocation.visibility =
                    if (visible == 1F) View.VISIBLE else View.GONE
            }
    }
    /**
     * Reverse geocodes a "lat,lng" string. On a non-empty result, the first entry forms an
     * "address city, state zip" line, which is shown in the list view on the UI thread with the
     * loading indicator hidden, and city, state and ZIP are stored on MainActivity. A null or
     * empty result changes nothing.
     */
    private fun getCurrentLocation(currentLatLon: String) {
        PivotApi.getInstance()!!.getReverseGeocodePoint(
            currentLatLon,
            object : Callback<MapquestGeocodeResults?> {
                override fun success(
                    mapquestGeocodeResults: MapquestGeocodeResults?,
                    response: Response?
                ) {
                    mapquestGeocodeResults
                        ?.let { getResults ->
                            if (getResults.results != null && getResults.results.size != 0) {
                                val currentlocationAddress =
                                    "${mapquestGeocodeResults.results[0].address} ${mapquestGeocodeResults.results[0].city}, ${mapquestGeocodeResults.results[0].state} ${mapquestGeocodeResults.results[0].zip_code}"
                                this@MainActivityMapbox.runOnUiThread {
                                    (this@MainActivityMapbox as MainActivity).binding.listViewLayout!!
                                        .tvCurrentLocationAddress.setText(currentlocationAddress)
                                    (this@MainActivityMapbox as MainActivity).binding.listViewLayout!!
                                        .currentLocationLoading!!.visibility = View.GONE
                                    this@MainActivityMapbox.let {
                                        val mainActivity = this@MainActivityMapbox
                                                as MainActivity

                                        mainActivity.currentCityState = "${mapquestGeocodeResults.results[0].city} ${mapquestGeocodeResults.results[0].state}"
                                        mainActivity.currentLocationZipCode =
                                            mapquestGeocodeResults.results[0].zip_code
                                    }
                                    // A query saved under intent_geo_search runs when a location
                                    // lookup succeeds: the search menu opens if not in map view,
                                    // the box is filled and a normal search performed, then the
                                    // key is cleared so the next lookup does not repeat it.
                                    val geoIntentInput =
                                        sharedPreferences!!.getString("intent_geo_search", null)

                                    geoIntentInput?.let {
                                        if (!(this@MainActivityMapbox as MainActivity)
                                                .inMapView) {
                                            (this@MainActivityMapbox as MainActivity).openSearchMenu()
                                        }
                                        (this@MainActivityMapbox as MainActivity)
                                            .binding.searchBoxLayout!!.etSearchBox.setText(geoIntentInput)
                                        (this@MainActivityMapbox as MainActivity).performSearch(
                                                      searchString = geoIntentInput, quickSearch = false,
                                                      MainActivity.SearchType.NORMAL)
                                        // Putting null for a key removes it from
                                        // SharedPreferences.
                                        val editor = sharedPreferences!!.edit()
                                        editor.putString("intent_geo_search", null).apply()
                                    }
                                }
                                (this@MainActivityMapbox
                                       as MainActivity).sircaLinkUpdateUserCurrentLocation(currentLatLon)
                            }
                        }
                }

                // A failed lookup is only logged; the address text and loading indicator are left
                // as they were.
                override fun failure(error: RetrofitError) {
                    Timber.e("Failed to retrieve Current Location $error")
                }
            }
        )
    }

    // Rounds to the given number of decimal places by rebuilding the value from its digits
    private fun Double.toPrecision(precision: Int): Double =
        if (precision < 1) {
            "${this.roundToInt()}".toDouble()
        } else {
            // Example with 40.71251 and precision 3: p is 1000, n is round(40712.51) = 40713,
            // whole is 40, decimals is 713, giving 40.713. For -74.0059, n is 74006, whole is 74,
            // decimals is 6, and the sign is added back, giving -74.006. A precision below 1
            // rounds to a whole number instead.
            val p = 10.0.pow(precision)
            val n = (abs(this) * p).roundToInt().toDouble()
            val whole = floor(n / p)
            var decimals = floor(n - (p * whole)).toInt().toString()
            // Pads leading zeros: remainder 6 at precision 3 must read .006, not .6.
            while (decimals.length < precision) decimals = "0$decimals"
            "${if (this < 0) "-" else ""}${whole.toInt()}.$decimals".toDouble()
        }

    /**
     * Set in setupUIForNavigation and cleared in removeNavigationUI.
     */
    private var uiInNavigationMode = false

}
