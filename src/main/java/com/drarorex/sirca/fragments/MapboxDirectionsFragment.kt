/*
 * Drives turn-by-turn navigation on MainActivity's map. Routes come from the Mapbox router or, for
 * travel mode 4, from TransitRouteService, are shown as a preview, and startNavigation makes
 * foundRoutes active. Observers attached while the fragment is resumed turn route, location,
 * progress, voice and arrival events into route line, arrow, maneuver, trip progress, speed and
 * camera updates. Stops advance by hand: the arrival controller never starts the next leg, and
 * continueNavigation raises nextWaypointIdx, which routing, titles and voice text all read. The
 * lateinit views must be assigned and createView called before any route or location arrives,
 * because the observers use the camera objects it creates.
 */
package com.drarorex.sirca.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.base.extensions.applyDefaultNavigationOptions
import com.mapbox.navigation.base.extensions.applyLanguageAndVoiceUnitOptions
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.arrival.ArrivalController
import com.mapbox.navigation.core.arrival.ArrivalObserver
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.navigation.core.lifecycle.MapboxNavigationObserver
import com.mapbox.navigation.core.lifecycle.requireMapboxNavigation
import com.mapbox.navigation.core.preview.RoutesPreviewObserver
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.ui.maneuver.api.MapboxManeuverApi
import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView
import com.mapbox.navigation.ui.maps.camera.NavigationCamera
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.lifecycle.NavigationBasicGesturesHandler
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver
import com.mapbox.navigation.ui.maps.camera.view.MapboxRouteOverviewButton
import com.mapbox.navigation.ui.maps.location.NavigationLocationProvider
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowApi
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowView
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineResources
import com.mapbox.navigation.ui.speedlimit.api.MapboxSpeedInfoApi
import com.mapbox.navigation.ui.speedlimit.view.MapboxSpeedInfoView
import com.mapbox.navigation.ui.tripprogress.api.MapboxTripProgressApi
import com.mapbox.navigation.ui.tripprogress.model.DistanceRemainingFormatter
import com.mapbox.navigation.ui.tripprogress.model.EstimatedTimeToArrivalFormatter
import com.mapbox.navigation.ui.tripprogress.model.PercentDistanceTraveledFormatter
import com.mapbox.navigation.ui.tripprogress.model.TimeRemainingFormatter
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateFormatter
import com.mapbox.navigation.ui.tripprogress.view.MapboxTripProgressView
import com.mapbox.navigation.ui.voice.api.MapboxSpeechApi
import com.mapbox.navigation.ui.voice.api.MapboxVoiceInstructionsPlayer
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement
import com.mapbox.navigation.ui.voice.model.SpeechError
import com.mapbox.navigation.ui.voice.model.SpeechValue
import com.mapbox.navigation.ui.voice.model.SpeechVolume
import com.mapbox.navigation.ui.voice.view.MapboxSoundButton
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.activities.mainActivities.openSearchMenu
import com.drarorex.sirca.activities.mainActivities.showDetailsPage
import com.drarorex.sirca.activities.mainActivities.sircaLinkSendCoordinates
import com.drarorex.sirca.activities.mainActivities.sircaLinkUserUpdateLocationStatus
import com.drarorex.sirca.network.TransitRouteCallback
import com.drarorex.sirca.network.TransitRouteService
import com.drarorex.sirca.utils.AnalyticUtils
import com.drarorex.sirca.utils.ThemeManager
import com.drarorex.sirca.utils.ViewUtils
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Implements TransitRouteCallback so that the TransitRouteService built with this fragment in
 * buildDirections can hand back transit routes or a failure.
 */
open class MapboxDirectionsFragment : Fragment(), TransitRouteCallback {

    /**
     * Last coordinates passed to sircaLinkSendCoordinates, rounded to 5 decimal places by
     * toPrecision. They are null until the first fix, so the first fix always differs from them
     * and is sent.
     */
    var elLat: Double? = null
    var elLng: Double? = null

    /**
     * True from startNavigation or continueNavigation until stopNavigation. The camera observer
     * and the 350-metre arrival check show navigation controls only while it is set.
     */
    private var isNavigating: Boolean = false
    /**
     * Every assignment, even of the current value, animates soundButton and sets the player volume
     * to 0 or 1. soundButton must therefore be bound and a context available first;
     * startNavigation, continueNavigation and stopNavigation all assign it.
     */
    private var isVoiceInstructionsMuted = false
        set(value) {
            field = value
            if (value) {
                soundButton.muteAndExtend(BUTTON_ANIMATION_DURATION)
                voiceInstructionsPlayer.volume(SpeechVolume(0f))
            } else {
                soundButton.unmuteAndExtend(BUTTON_ANIMATION_DURATION)
                voiceInstructionsPlayer.volume(SpeechVolume(1f))
            }
        }

    /**
     * Counts the stops already passed. getDestByIndex(nextWaypointIdx) is the stop currently being
     * driven to, and route building drops that many on-the-way destinations. Only
     * continueNavigation raises it, and nothing in this class lowers it.
     */
    private var nextWaypointIdx = 0

    companion object {
        /**
         * Animation length in milliseconds for the sound button and overview button expand
         * effects.
         */
        const val BUTTON_ANIMATION_DURATION = 500L
    }

    // bindings
    lateinit var root: ConstraintLayout
    /**
     * Nothing in this class assigns these views. Whoever creates the fragment must set all of them
     * before createView or any observer reads them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tripProgressCard: CardView
    lateinit var speedLimitView: MapboxSpeedInfoView
    lateinit var maneuverView: MapboxManeuverView
    lateinit var routeOverview: MapboxRouteOverviewButton
    lateinit var tripProgressView: MapboxTripProgressView
    lateinit var soundButton: MapboxSoundButton
    lateinit var recenterBtn: ImageView
    lateinit var navigationOptions: ImageView
    lateinit var closeNavigationBtn: ImageView

    lateinit var topNavigationPanel: ConstraintLayout
    lateinit var topNavigationTitle: TextView
    lateinit var topNavigationInfoBtn: ImageView

    lateinit var bottomNavigationPanel: CardView
    lateinit var bottomNavigationTitle: TextView
    lateinit var bottomNavigationAddress: TextView

    lateinit var btnContinueNavigation: Button
    lateinit var btnFinishNavigation: Button

    /**
     * Created only in createView. The routes, preview, progress and location observers all call
     * evaluate on it, so none of them may fire before createView has run.
     */
    lateinit var viewportDataSource: MapboxNavigationViewportDataSource
    private lateinit var navigationCamera: NavigationCamera

    /**
     * Gets notified with transitions in and out of the camera following states.
     */
    private val navCameraObserver: NavigationCameraStateChangedObserver by lazy {
        // Following states swap the overview button in for recenter while navigating, and take
        // recenter out of the layout (GONE) otherwise. Overview and idle states show recenter
        // instead, but only while navigating; outside navigation they change nothing.
        NavigationCameraStateChangedObserver { navigationCameraState ->
            when (navigationCameraState) {
                NavigationCameraState.TRANSITION_TO_FOLLOWING,
                NavigationCameraState.FOLLOWING -> {
                    if (isNavigating) {
                        routeOverview.visibility = View.VISIBLE
                        recenterBtn.visibility = View.INVISIBLE
                    } else {
                        recenterBtn.visibility = View.GONE
                    }
                }

                NavigationCameraState.TRANSITION_TO_OVERVIEW,
                NavigationCameraState.OVERVIEW,
                NavigationCameraState.IDLE -> {
                    if (isNavigating) {
                        recenterBtn.visibility = View.VISIBLE
                        routeOverview.visibility = View.INVISIBLE
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Feeds the enhanced locations to the map's location puck.
     */
    private val navigationLocationProvider = NavigationLocationProvider()

    private val routeLineResources: RouteLineResources by lazy {
        RouteLineResources.Builder().build()
    }

    //////////////////////////////////////////////
    ///// USE ROUTE LINE API FUNCTIONALITY ///////
    //////////////////////////////////////////////

    // Creates the route line options, shared by the route line api and view
    private val routeLineOptions: MapboxRouteLineOptions by lazy {
        // Built on the first use of routeLineView or routeLineApi, so requireContext must succeed
        // at that moment. Both objects share this one options instance.
        MapboxRouteLineOptions.Builder(requireContext())
            .withRouteLineBelowLayerId("road-label-navigation")
            .withRouteLineBelowLayerId("road-label")
            .withRouteLineResources(routeLineResources)
            .withRouteLineBelowLayerId("destination_layer_id")
            .withRouteLineBelowLayerId("navigation_destination_layer_id")
            .withRouteLineBelowLayerId("sircalink_layer_id")
            .build()
    }

    // Needs the options to create the view
    private val routeLineView by lazy {
        MapboxRouteLineView(routeLineOptions)
    }

    // Needs the options to create the api
    internal val routeLineApi: MapboxRouteLineApi by lazy {
        MapboxRouteLineApi(routeLineOptions)
    }

    //////////////////////////////////////////////
    ///// USE ROUTE ARROW API FUNCTIONALITY /////
    /////////////////////////////////////////////
    private val routeArrowApi: MapboxRouteArrowApi by lazy {
        MapboxRouteArrowApi()
    }
    private val routeArrowOptions: RouteArrowOptions by lazy { RouteArrowOptions.Builder(requireContext()).build() }
    private val routeArrowView: MapboxRouteArrowView by lazy { MapboxRouteArrowView(routeArrowOptions) }

    // distance formatter
    private val distanceFormatterOptions: DistanceFormatterOptions by lazy {
        DistanceFormatterOptions.Builder(requireContext()).build()

    }
    // maneuver
    private val maneuverApi: MapboxManeuverApi by lazy {
        // The maneuver banner formats distances with the same distanceFormatterOptions as the trip
        // progress card and the speed view.
        MapboxManeuverApi(
            MapboxDistanceFormatter(distanceFormatterOptions)
        )
    }
    // progress update
    private val tripProgressApi: MapboxTripProgressApi by lazy {
        // Bundles the remaining-distance, remaining-time, percent-traveled and arrival-time
        // formatters into one formatter that getTripProgress uses on every progress tick.
        MapboxTripProgressApi(
            TripProgressUpdateFormatter.Builder(requireContext())
                .distanceRemainingFormatter(DistanceRemainingFormatter(distanceFormatterOptions))
                .timeRemainingFormatter(TimeRemainingFormatter(requireContext()))
                .percentRouteTraveledFormatter(PercentDistanceTraveledFormatter())
                .estimatedTimeToArrivalFormatter(EstimatedTimeToArrivalFormatter(requireContext(), 0))
                .build()
        )
    }

    //voice
    // initiate the speech api
    private val speechApi: MapboxSpeechApi by lazy {
        // Speech is generated with the access token string resource and the English language code
        // from Locale.US, whatever the device locale is.
        MapboxSpeechApi(
            requireContext(),
            getString(R.string.mapbox_access_token),
            Locale.US.language
        )
    }
    // initiate the voice instructions player
    private val voiceInstructionsPlayer: MapboxVoiceInstructionsPlayer by lazy {
        // The player uses the same language code as speechApi. Its volume is the only thing the
        // mute setter changes.
        MapboxVoiceInstructionsPlayer(
            requireContext(),
            Locale.US.language
        )
    }

    /**
     * Selects the prefix the next voice instruction gets. FIRST_TIME adds a greeting, CONTINUE
     * adds the name of the stop being headed to, and COMPLETE only swaps the generic destination
     * wording for that stop's name.
     */
    enum class VoiceInstructionState {
        FIRST_TIME,
        CONTINUE,
        COMPLETE
    }

    /**
     * Starts as FIRST_TIME, and only continueNavigation sets CONTINUE. The voice observer moves
     * either state to COMPLETE once it has used the prefix, so each prefix is spoken exactly once
     * per setting.
     */
    private var voiceInstructionState: VoiceInstructionState = VoiceInstructionState.FIRST_TIME

    // Adds a greeting or the next stop's name to the announcements before they are spoken
    private val voiceInstructionsObserver = VoiceInstructionsObserver { voiceInstructions ->
        when (voiceInstructionState) {
            VoiceInstructionState.FIRST_TIME -> {
                voiceInstructionState = VoiceInstructionState.COMPLETE
                // Example: a first announcement "Turn left" is spoken as the two greeting
                // sentences followed by "Turn left".
                val voiceInstructionsText = "Welcome to Sirca Navigation. Let's be on our way. ${voiceInstructions.announcement()}"

                speechApi.generate(
                    VoiceInstructions.builder()
                        .announcement(voiceInstructionsText).build(),
                    speechCallback
                )
            }
            VoiceInstructionState.CONTINUE -> {
                voiceInstructionState = VoiceInstructionState.COMPLETE
                // continueNavigation has already raised nextWaypointIdx, so this names the new
                // target stop. A missing destination or a null destinationObject throws here.
                val destination = (activity as MainActivity).destinationManager.getDestByIndex(nextWaypointIdx)!!
                val voiceInstructionsText = "Now heading to ${destination.destinationObject!!.name}. ${voiceInstructions.announcement()}"

                speechApi.generate(
                    VoiceInstructions.builder()
                        .announcement(voiceInstructionsText).build(),
                    speechCallback
                )
            }
            else -> {
                // Replace the generic destination wording with the name of the next stop
                var newInstructionsText = voiceInstructions.announcement()

                // Matching and replacing ignore case. For example, "In 500 feet, your destination
                // is on the right" becomes "In 500 feet, <stop name> is on the right" for the stop
                // at nextWaypointIdx. A null announcement skips the replacement and is passed on
                // unchanged.
                if (newInstructionsText?.contains(("Your destination"), true) == true) {
                    val destination = (activity as MainActivity).destinationManager.getDestByIndex(nextWaypointIdx)!!
                    val destName = destination.destinationObject!!.name!!
                    newInstructionsText = newInstructionsText.replace("Your destination", destName, true)
                }
                speechApi.generate(
                    VoiceInstructions.builder()
                        .announcement(newInstructionsText).build(),
                    speechCallback
                )
            }
        }
    }

    /**
     * Both branches play audio: a SpeechError still carries a fallback announcement for the device
     * text-to-speech, and a SpeechValue carries the generated file. The lambdas read
     * speechCallback and voiceInstructionsPlayerCallback only when they run, after construction,
     * which is why the declaration order works.
     */
    private val speechCallback =
        MapboxNavigationConsumer<Expected<SpeechError, SpeechValue>> { expected ->
            expected.fold({ error ->
                // play the instruction via fallback text-to-speech engine
                voiceInstructionsPlayer.play(
                    error.fallback,
                    voiceInstructionsPlayerCallback
                )
            }, { value ->
                // play the sound file from the external generator
                voiceInstructionsPlayer.play(
                    value.announcement,
                    voiceInstructionsPlayerCallback
                )
            })
        }

    /**
     * When a synthesized audio file was played, we must clean its carcass on the local media.
     */
    private val voiceInstructionsPlayerCallback =
        MapboxNavigationConsumer<SpeechAnnouncement> { value ->
            speechApi.clean(value)
        }

    //////////////////////////////////////////////
    ///// USE SPEED INFO API FUNCTIONALITY /////
    ///////////////////////////////////////////
    private val speedLimitApi: MapboxSpeedInfoApi by lazy {
        // Turns each LocationMatcherResult into posted and current speed values for
        // speedLimitView.
        MapboxSpeedInfoApi()
    }

    /**
     * Observes when the active routes change and draws or clears the route line.
     */
    private val routesObserver =
        RoutesObserver { routeUpdateResult ->
            if (routeUpdateResult.navigationRoutes.isNotEmpty()) {
                // The line is drawn only once the map style is loaded (style is non-null). The
                // camera frames only the first, primary route even when alternatives are present.
                routeLineApi.setNavigationRoutes(
                    routeUpdateResult.navigationRoutes
                ) { value ->
                    (activity as MainActivity).mapboxMap.style?.let { style ->
                        routeLineView.renderRouteDrawData(style, value)
                    }
                }

                // update the camera position to account for new route
                viewportDataSource.onRouteChanged(routeUpdateResult.navigationRoutes.first())
                viewportDataSource.evaluate()
            } else {
                // remove route line and route arrow from the map
                (activity as MainActivity).mapboxMap.style?.let { style ->
                    routeLineApi.clearRouteLine { value ->
                        routeLineView.renderClearRouteLineValue(
                            style,
                            value
                        )
                    }
                    // Arrows are cleared together with the line. Without a loaded style neither is
                    // touched, but the camera route data below is still cleared. An emptied route
                    // list, such as the one a refresh in buildDirections sets, lands in this
                    // branch.
                    routeArrowView.render(style, routeArrowApi.clearArrows())
                }

                // remove the route reference from camera position evaluations
                viewportDataSource.clearRouteData()
                viewportDataSource.evaluate()
            }
        }

    /**
     * Lets the preview observer ignore the first update that is not a new preview. That update
     * clears the flag, and so does the first PREVIEW_NEW, whichever comes first.
     */
    private var firstOpen = true
    private val routesPreviewObserver = RoutesPreviewObserver { routesPreviewUpdate ->
        if (routesPreviewUpdate.reason == "PREVIEW_NEW") {
            // routesPreview is force-unwrapped, so a PREVIEW_NEW update without a preview throws.
            // The alternatives metadata goes along so the alternative routes are drawn as well.
            routeLineApi.setNavigationRoutes(
                routesPreviewUpdate.routesPreview!!.routesList,
                routesPreviewUpdate.routesPreview!!.alternativesMetadata
            ) { value ->
                (activity as MainActivity).mapboxMap.style?.let { style ->
                    routeLineView.renderRouteDrawData(style, value)
                }
            }

            // The camera switches to overview to frame the whole primary route, and MainActivity
            // receives that route's DirectionsRoute.
            val primaryRoute = routesPreviewUpdate.routesPreview!!.primaryRoute
            viewportDataSource.onRouteChanged(primaryRoute)
            viewportDataSource.evaluate()
            navigationCamera.requestNavigationCameraToOverview()
            (activity as MainActivity).prepareRouteReceived(
                primaryRoute.directionsRoute
            )
            firstOpen = false

        } else if (firstOpen) {
            firstOpen = false
        } else {
            // remove route line and route arrow from the map
            (activity as MainActivity).mapboxMap.style?.let { style ->
                routeLineApi.clearRouteLine { value ->
                    routeLineView.renderClearRouteLineValue(
                        style,
                        value
                    )
                }
                // Any later update that is not a new preview, for example when the preview is
                // emptied, erases the drawn route and camera route data. It then asks MainActivity
                // to remove the navigation UI with true.
                routeArrowView.render(style, routeArrowApi.clearArrows())
            }

            // remove the route reference from camera position evaluations
            viewportDataSource.clearRouteData()
            viewportDataSource.evaluate()
            (activity as MainActivity).removeNavigationUI(true)
        }
    }

    /**
     * Gets notified with progress along the currently active route.
     */
    private val routeProgressObserver = RouteProgressObserver { routeProgress ->
        // update the camera position to account for the progressed fragment of the route
        viewportDataSource.onRouteProgressChanged(routeProgress)
        // Runs on every progress tick. The camera, traveled line, arrow, banner and trip card are
        // all refreshed from the same RouteProgress.
        viewportDataSource.evaluate()

        // update the traveled part of the route line
        routeLineApi.updateWithRouteProgress(routeProgress) { result ->
            (activity as MainActivity).mapboxMap.style?.let { style ->
                routeLineView.renderRouteLineUpdate(style, result)
            }
        }

        // draw the upcoming maneuver arrow on the map
        val style = (activity as MainActivity).mapboxMap.style
        // Without a loaded style the arrow is skipped for this tick only, and the next tick tries
        // again.
        if (style != null) {
            val maneuverArrowResult = routeArrowApi.addUpcomingManeuverArrow(routeProgress)
            routeArrowView.renderManeuverUpdate(style, maneuverArrowResult)
        }

        // update top banner maneuver instructions
        val maneuvers = maneuverApi.getManeuvers(routeProgress)
        // fold only decides whether to log. On success the whole Expected is handed to the
        // maneuver view.
        maneuvers.fold(
            { error ->
                Timber.d("Maneuver error $error")
            },
            {
                maneuverView.renderManeuvers(maneuvers)
            }
        )

        // update bottom trip progress summary
        tripProgressView.render(
            tripProgressApi.getTripProgress(routeProgress)
        )

        // Handle Route Progress Interactions
        val currentLegProgress = routeProgress.currentLegProgress
        // Within 350 metres of the end of the current leg, and only while navigating, this shows
        // Continue for an intermediate stop or Finish for the final one. Example: 300 m left to a
        // non-final stop at nextWaypointIdx shows btnContinueNavigation. The button stays visible
        // on later ticks until stopNavigation or continueNavigation hides it.
        if (currentLegProgress != null && currentLegProgress.distanceRemaining <= 350 && isNavigating) {
            val destination = (activity as MainActivity).destinationManager.getDestByIndex(nextWaypointIdx)!!
            if (!destination.isFinalDestination) btnContinueNavigation.visibility = View.VISIBLE else btnFinishNavigation.visibility = View.VISIBLE
        }
    }

    private val arrivalObserver = object : ArrivalObserver {

        // Intermediate stop: calling arriveToDestination() with no argument keeps the trip session
        // running, so continueNavigation can resume on the next leg.
        override fun onWaypointArrival(routeProgress: RouteProgress) {
            arriveToDestination()
        }

        override fun onNextRouteLegStart(routeLegProgress: RouteLegProgress) {
            Timber.d("Next Route Started")
        }

        // Final stop: passing true also stops the trip session and clears the camera route data.
        override fun onFinalDestinationArrival(routeProgress: RouteProgress) {
            arriveToDestination(true)
        }
    }

    // next route legs are started manually
    private val arrivalController = object : ArrivalController {
        // Returning false keeps the SDK from starting the next leg by itself. continueNavigation
        // advances the leg with navigateNextRouteLeg once the user continues or skips.
        override fun navigateNextRouteLeg(routeLegProgress: RouteLegProgress): Boolean = false
    }

    /**
     * Gets notified with location updates.
     *
     * Exposes raw updates coming directly from the location services
     * and the updates enhanced by the MapboxNavigation Engine.
     */
    private val locationObserver = object : LocationObserver {

        override fun onNewRawLocation(rawLocation: Location) {}

        override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {

            // The enhanced, map-matched location drives the puck, the camera, MainActivity's
            // stored position, coordinate sharing and the speed view. The key points let the puck
            // move through intermediate positions.
            val enhancedLocation = locationMatcherResult.enhancedLocation
            // update location puck's position on the map
            navigationLocationProvider.changePosition(
                enhancedLocation,
                locationMatcherResult.keyPoints,
            )

            // update camera position to account for new location
            viewportDataSource.onLocationChanged(enhancedLocation)
            viewportDataSource.evaluate()

            // While MainActivity's indicator position is active, its stored location and "lat,lng"
            // string are left alone. Otherwise they follow every fix, for example
            // "40.7128,-74.006".
            if (!(activity as MainActivity).indicatorPositionIsActive) {
                (activity as MainActivity).currentLocation = enhancedLocation
                (activity as MainActivity).currentLocationCoordinates = enhancedLocation.latitude.toString() + "," + enhancedLocation.longitude
            }
            // Coordinates are sent only when both the rounded latitude and the rounded longitude
            // differ from the last sent pair. Example: last 12.34567, 45.67891 and a new fix
            // 12.34570, 45.67891 sends nothing. The raw, unrounded values are what get sent. The
            // location status update after this block runs on every fix either way.
            if (elLat != toPrecision(enhancedLocation.latitude, 5) && elLng != toPrecision(
                    enhancedLocation.longitude,
                    5
                )
            ) {
                elLat = toPrecision(enhancedLocation.latitude, 5)
                elLng = toPrecision(enhancedLocation.longitude, 5)
                (activity as MainActivity).sircaLinkSendCoordinates(
                    enhancedLocation.latitude,
                    enhancedLocation.longitude
                )
            }
            (activity as MainActivity).sircaLinkUserUpdateLocationStatus()

            // update the speed info view
            val value = speedLimitApi.updatePostedAndCurrentSpeed(
                locationMatcherResult,
                distanceFormatterOptions
            )
            // Rendered on every fix, and formatted with the same distance options as the banner.
            speedLimitView.render(value)
        }
    }

    /**
     * 30 density-independent pixels converted to screen pixels with the system display density,
     * for example 82.5 px at density 2.75.
     */
    internal val routeClickPadding =
        30 * Resources.getSystem().displayMetrics.density
    /**
     * Routes from the last successful router or transit request. startNavigation makes them
     * active, and the list stays empty until the first success.
     */
    private var foundRoutes: List<NavigationRoute> = listOf()

    private val mapClickListener = OnMapClickListener { point ->
        // handle the click on the fragment's lifecycle scope
        lifecycleScope.launch {
            // Each click starts a coroutine in the fragment's lifecycleScope, so any selection
            // still running is cancelled when the fragment is destroyed.
            RouteClickSelector(this@MapboxDirectionsFragment,
                point
            ).select()
        }
        // Returns at once without waiting for the selection, and reports the click as not handled.
        false

    }

    /**
     * requireMapboxNavigation ties attaching and detaching to this fragment's resumed state, so
     * the observers below are live only while it is resumed. MapboxNavigationApp setup is done in
     * onAttach instead of onInitialize.
     */
    internal val mapboxNavigation by requireMapboxNavigation(
        onResumedObserver = object : MapboxNavigationObserver {
            // Location permission is not checked in this method; the annotation only silences the
            // lint warning.
            @SuppressLint("MissingPermission")
            override fun onAttached(mapboxNavigation: MapboxNavigation) {
                mapboxNavigation.registerRoutesObserver(routesObserver)
                mapboxNavigation.registerRoutesPreviewObserver(routesPreviewObserver)
                mapboxNavigation.registerLocationObserver(locationObserver)
                mapboxNavigation.registerRouteProgressObserver(routeProgressObserver)
                mapboxNavigation.registerVoiceInstructionsObserver(voiceInstructionsObserver)
                mapboxNavigation.registerArrivalObserver(arrivalObserver)
                mapboxNavigation.setArrivalController(arrivalController)
            }

            // Unregisters the same observers, so no map or view updates come in while the fragment
            // is not resumed.
            override fun onDetached(mapboxNavigation: MapboxNavigation) {
                mapboxNavigation.unregisterRoutesObserver(routesObserver)
                mapboxNavigation.unregisterRoutesPreviewObserver(routesPreviewObserver)
                mapboxNavigation.unregisterLocationObserver(locationObserver)
                mapboxNavigation.unregisterRouteProgressObserver(routeProgressObserver)
                mapboxNavigation.unregisterVoiceInstructionsObserver(voiceInstructionsObserver)
                mapboxNavigation.unregisterArrivalObserver(arrivalObserver)
            }
        },
        onInitialize = {
        }
    )

    /**
     * Sets up MapboxNavigationApp with the access token if it is not set up yet.
     */
    @SuppressLint("MissingPermission")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Skipped when setup has already been done, so a later instance keeps the existing
        // navigation options.
        if (!MapboxNavigationApp.isSetup()) {
            MapboxNavigationApp.setup {
                NavigationOptions.Builder(context)
                    .accessToken(getString(R.string.mapbox_access_token))
                    .build()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The click listener is added here and removed in onDetach.
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).mapView.gestures.addOnMapClickListener(
            mapClickListener
        )

        // Runs with no flags. It enables the puck and requests a route preview, and the result
        // reaches observers that need createView to have run.
        buildDirections()
    }

    override fun onDetach() {
        super.onDetach()

        (activity as MainActivity).mapView.gestures.removeOnMapClickListener(
            mapClickListener
        )
    }

    // Rounds the number to p decimal places
    private fun toPrecision(number: Double, p: Int): Double {

        // Builds the rounded value as text and parses it back. Example: -12.345678 with p = 5
        // gives fact 100000, ab 1234568, aby 12 and abx 34568, so -12.34568. Fraction digits are
        // left-padded: 3.00012 gives abx 12, which is padded to "00012". A p below 1 only rounds
        // to the nearest integer. abs(number) times 10^p must fit in an Int because roundToInt
        // saturates; coordinates at p = 5 reach at most 18,000,000.
        return if (p < 1) {
            number.roundToInt().toString().toDouble()
        } else {
            var ret_whole: String
            val fact: Double = 10.0.pow(p.toDouble())
            val ab: Double = ((abs(number) * fact).roundToInt()).toDouble()
            val aby: Double = floor(ab / fact)
            val abx = floor(ab - (aby * fact))
            ret_whole = abx.toInt().toString()
            while (ret_whole.length < p) {
                ret_whole = "0$ret_whole"
            }
            val ret = "${if(number < 0) "-" else ""}${aby.toInt()}." + ret_whole
            ret.toDouble()
        }

    }

    /**
     * Choose last used settings and set up different options like triggers, callbacks, etc.
     */
    fun createView() {
        // 1. Apply the theme to the child views
        ThemeManager.themifyChildrenRecursive(root)

        // 2. Ready components for use
        navigationOptions.visibility = View.INVISIBLE
        // Everything starts hidden, and startNavigation reveals it. tripProgressCard is GONE so it
        // takes no layout space; the other views are INVISIBLE and keep theirs.
        recenterBtn.visibility = View.INVISIBLE
        maneuverView.visibility = View.INVISIBLE
        tripProgressView.visibility = View.INVISIBLE
        closeNavigationBtn.visibility = View.INVISIBLE
        soundButton.visibility = View.INVISIBLE
        routeOverview.visibility = View.INVISIBLE
        tripProgressCard.visibility = View.GONE
        speedLimitView.visibility = View.INVISIBLE
        bottomNavigationPanel.visibility = View.INVISIBLE
        topNavigationPanel.visibility = View.INVISIBLE
        btnContinueNavigation.visibility = View.INVISIBLE
        btnFinishNavigation.visibility = View.INVISIBLE

        // 3. Listener implementations
        closeNavigationBtn.setOnClickListener {
            closeNavigation()
        }
        btnContinueNavigation.setOnClickListener {
            continueNavigation()
        }
        btnFinishNavigation.setOnClickListener {
            clearNavigation()
        }
        navigationOptions.setOnClickListener {
            // Inflate menu
            val navigationMenu    = layoutInflater.inflate(R.layout.dialog_navigation_menu, root, false)
            // The menu is inflated again on every tap, so its option visibility and listeners
            // always come from the current state.
            val indViewPosition   = IntArray(2)
            navigationOptions.getLocationOnScreen(indViewPosition)

            // Handle menu position
            ViewUtils.setScreenDimensions(requireContext())
            // The padding pins the menu to the button's right edge and 120 px above its bottom.
            // Example: screen width 1080, button x 980 and width 80 give a right padding of 20 px.
            navigationMenu.setPadding(
                0,
                0,
                Math.abs(ViewUtils.getScreenWidth()      - indViewPosition[0] - navigationOptions.width),
                ViewUtils.getScreenHeight()              - indViewPosition[1] - navigationOptions.height + 120)


            // Handle Options Visibility
            val btnAddDest      = navigationMenu.findViewById<TextView>(R.id.ivNaviAddDestination)
            val btnSkipDest     = navigationMenu.findViewById<TextView>(R.id.ivNaviOptionNextStop)
            val destManager     = (activity as MainActivity).destinationManager

            // Add destination is hidden only when on-the-way destinations exist and the list is
            // full. Skip is shown only when they exist and nextWaypointIdx is before the last
            // index. Example: with 3 destinations, index 1 shows skip (1 < 2), and index 2 does
            // not.
            if (destManager.hasOtwDests()) {
                if (destManager.isFull()) { btnAddDest.visibility = View.GONE }

                if (nextWaypointIdx < (destManager.destinations.size - 1))
                    btnSkipDest.visibility = View.VISIBLE
            }

            // Add other listeners
            navigationMenu.findViewById<View>(R.id.ivNaviOptionsClose).setOnClickListener { (activity as MainActivity).dismissDialog()  }
            // Every menu entry goes to handleNaviOptions, which dismisses the dialog and then
            // dispatches on the view id.
            btnAddDest.setOnClickListener { handleNaviOptions(it) }
            btnSkipDest.setOnClickListener { handleNaviOptions(it) }

            navigationMenu.findViewById<View>(R.id.ivNaviOptionEditOrEndRoute).setOnClickListener { handleNaviOptions(it) }
            navigationMenu.findViewById<View>(R.id.ivNaviAlternateRoute).setOnClickListener { handleNaviOptions(it) }
            navigationMenu.findViewById<View>(R.id.ivNaviOptionRouteSettings).setOnClickListener { handleNaviOptions(it) }

            // Display
            (activity as MainActivity).displayDialog(navigationMenu)

        }
        recenterBtn.setOnClickListener {
            // Switches the camera to following, and navCameraObserver then reacts to the new
            // state.
            navigationCamera.requestNavigationCameraToFollowing()

            if (isNavigating) {
                // A Bit of animation for fun
                routeOverview.showTextAndExtend(BUTTON_ANIMATION_DURATION)
            }

        }
        routeOverview.setOnClickListener {
            navigationCamera.requestNavigationCameraToOverview()
        }
        soundButton.setOnClickListener {
            // mute/unmute voice instructions
            isVoiceInstructionsMuted = !isVoiceInstructionsMuted
        }

        // 4. Camera Setup
        viewportDataSource =
            MapboxNavigationViewportDataSource((activity as MainActivity).mapboxMap)

        // NavigationCamera moves MainActivity's map camera using viewportDataSource, which reads
        // the padding set below.
        navigationCamera = NavigationCamera(
            (activity as MainActivity).mapboxMap,
            (activity as MainActivity).mapView.camera,
            viewportDataSource
        )

        // set the animations lifecycle listener to ensure the NavigationCamera
        // stops automatically following the user location when the map is interacted with
        (activity as MainActivity).mapView.camera.addCameraAnimationsLifecycleListener(
            NavigationBasicGesturesHandler(navigationCamera)
        )
        // Registered here and unregistered only when stopNavigation stops the trip session.
        navigationCamera.registerNavigationCameraStateChangeObserver(navCameraObserver)

        // 5. Load Map Camera/Padding
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Orientation is read only here. After a rotation the earlier padding stays until
            // createView runs again.
            viewportDataSource.overviewPadding = landscapeOverviewPadding
            viewportDataSource.followingPadding = landscapeFollowingPadding
        } else {
            viewportDataSource.overviewPadding = overviewPadding
            viewportDataSource.followingPadding = followingPadding
        }

        // 6. Set navigation titles (bottom title truncated at 30)
        val destManager = (activity as MainActivity).destinationManager
        // The prefix is "Next Stop:" while on-the-way destinations exist, otherwise "Final Stop:".
        val searchTitleDesc = if (destManager.hasOtwDests()) "Next Stop:" else "Final Stop:"

        // With no first destination, the titles are left untouched. The name is force-unwrapped,
        // so a destination without a name throws.
        if(destManager.getFirstDestObject() != null) {
            val firstDestName = destManager.getFirstDestObject()!!.name!!
            topNavigationTitle.text = firstDestName

            topNavigationInfoBtn.setOnClickListener {
                (activity as MainActivity).showDetailsPage(destManager.getFirstDestObject()!!)
            }

            // Keeps at most 30 characters and adds "..." only when something was cut. Example: a
            // 45-character name shows its first 30 characters plus "...", and a 30-character name
            // is shown whole.
            val truncatedName = firstDestName.substring(
                startIndex = 0,
                endIndex = 30.coerceAtMost(firstDestName.length))
            val finalTruncatedName = if (truncatedName.length < firstDestName.length) {
                "$truncatedName..."
            } else {
                truncatedName
            }

            // 7. Set a bold font on the title prefix
            val typeFaceBold     = TypefaceUtils.load((activity as MainActivity).assets, "fonts/AkzidGroCFFBol.otf")
            val customSpan       = CalligraphyTypefaceSpan(typeFaceBold)
            val sb = SpannableStringBuilder("$searchTitleDesc $finalTruncatedName")
            // Only the prefix is bold: for "Next Stop: Central Park" the span covers characters 0
            // to 10. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
            sb.setSpan(customSpan, 0, searchTitleDesc.length,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            bottomNavigationTitle.text = sb
            bottomNavigationAddress.text = destManager.getFirstDestObject()!!.address
        }
    }

    /**
     * refresh rebuilds the routes during a trip without restarting the trip session. A successful
     * router result starts navigation at once when refresh and inNav are both set, or when
     * changedLocation is set. Nothing at all happens while MainActivity.currentLocation is null.
     */
    fun buildDirections(
        refresh: Boolean = false, inNav: Boolean = false, changedLocation: Boolean = false
    ) {
        // Mapbox Directions Initialization Code
        if ((activity as MainActivity).currentLocation != null) {
            val startLocation: Location = (activity as MainActivity).currentLocation!!

            if (refresh) {

                // Emptying the active routes lets routesObserver erase the old line before the new
                // request.
                mapboxNavigation.setNavigationRoutes(listOf(), 0)
                // Camera route data is dropped too, so the camera stops framing the old route
                // while the new one is requested.
                viewportDataSource.clearRouteData()


                // we should still set the bottom navigation title and address here.
                val destManager = (activity as MainActivity).destinationManager
                val searchTitleDesc = if (destManager.hasOtwDests()) "Next Stop:" else "Final Stop:"
                // Unlike createView, this path force-unwraps the first destination, so a refresh
                // with no destination throws.
                val firstDestName = destManager.getFirstDestObject()!!.name!!

                topNavigationTitle.text = firstDestName

                topNavigationInfoBtn.setOnClickListener {
                    (activity as MainActivity).showDetailsPage(destManager.getFirstDestObject()!!)
                }

                // Truncate the bottom title at 30
                val truncatedName = firstDestName.substring(startIndex=0, endIndex=30.coerceAtMost(firstDestName.length))
                val finalTruncatedName = if (truncatedName.length < firstDestName.length) {
                    "$truncatedName..."
                } else {
                    truncatedName
                }

                // Set a bold font on the title prefix
                val typeFaceBold = TypefaceUtils.load(
                    (activity as MainActivity).assets,
                    "fonts/AkzidGroCFFBol.otf"
                )
                val customSpan       = CalligraphyTypefaceSpan(typeFaceBold)
                val sb = SpannableStringBuilder("$searchTitleDesc $finalTruncatedName")
                sb.setSpan(customSpan, 0, searchTitleDesc.length,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                bottomNavigationTitle.text = sb
                bottomNavigationAddress.text = destManager.getFirstDestObject()!!.address

            } else {
                // Display location puck
                val locationComponent =
                    (activity as MainActivity).mapView.location
                // A call without refresh hands the puck to navigationLocationProvider, which
                // locationObserver feeds with enhanced positions.
                locationComponent.setLocationProvider(navigationLocationProvider)
                locationComponent.enabled = true
            }

            // remember where the directions were requested from
            (activity as MainActivity).lastDirectionsStartLocation = startLocation
            // transit routes come from the transit service
            if (MainActivity.CurrentSettings.modeOfTravel == 4) {
                // A new service instance is made for each request. It answers through
                // onTransitRouteSuccess or onTransitRouteFailure, and transitService is assigned
                // nowhere else.
                transitService = TransitRouteService(this, requireContext())
                // setup some objects to request routes
                val possibleWaypoints: ArrayList<Location> = ArrayList()
                (activity as MainActivity).destinationManager.getOtwDestinations().drop(nextWaypointIdx).forEach {
                    // Uses the same stop selection as routeOptions: the stops already passed are
                    // skipped and only intermediate stops are kept. The final destination is
                    // passed separately and must exist.
                    if (!it!!.isFinalDestination) {
                        possibleWaypoints.add( it.destinationObject!!.locationCoordinates )
                    }
                }

                val finalDestination = (activity as MainActivity).destinationManager.getFinalDestObj()!!.locationCoordinates

                transitService.buildTransitDirections(
                    startLocation,
                    possibleWaypoints,
                    finalDestination
                )
            } else {
                // setup the route criteria
                val routeOptions = routeOptions(startLocation)

                mapboxNavigation.requestRoutes(
                    routeOptions,
                    object : NavigationRouterCallback {
                        // Every success replaces foundRoutes and the preview, and the preview
                        // update is handled by routesPreviewObserver. Example: a refresh from the
                        // route settings dialog passes refresh and inNav, so startNavigation(true)
                        // swaps the routes in without restarting the session.
                        override fun onRoutesReady(
                            routes: List<NavigationRoute>,
                            routerOrigin: RouterOrigin
                        ) {
                            foundRoutes = routes
                            mapboxNavigation.setRoutesPreview(routes)

                            if ((refresh && inNav) || changedLocation) {
                                startNavigation(refresh)
                            }
                        }

                        // Failures and cancellations are only logged, and foundRoutes and the
                        // current preview stay as they were.
                        override fun onFailure(
                            reasons: List<RouterFailure>,
                            routeOptions: RouteOptions
                        ) {
                            Timber.d("Failed")
                        }

                        override fun onCanceled(routeOptions: RouteOptions, routerOrigin: RouterOrigin) {
                            Timber.d("Canceled")
                        }
                    }
                )

            }
        }
    }

    private fun routeOptions (startLocation: Location) : RouteOptions {
        // Build route
        val mode = when (MainActivity.CurrentSettings.modeOfTravel) {
            // Mode 1 and any unknown value both use driving-traffic. Mode 4 never reaches this
            // method, because buildDirections sends it to the transit service.
            3 -> "walking"
            2 -> "cycling"
            1 -> "driving-traffic"
            else -> "driving-traffic"
        }
        val routeExcludes = ArrayList<String>()
        var enableAlternate = false
        // Eco-friendly overrides the individual settings: it excludes tolls and ferries, never
        // motorways, and asks for alternatives whatever currentRouteSettingsAlternateRouting says.
        // Without it, for example, avoiding tolls and highways gives the exclude value
        // "toll,motorway".
        if (MainActivity.currentRouteSettingsEcoFriendlyRoute) {
            enableAlternate = true
            routeExcludes.add("toll")
            routeExcludes.add("ferry")
        } else {
            if (MainActivity.currentRouteSettingsAvoidToll) {
                routeExcludes.add("toll")
            }
            if (MainActivity.currentRouteSettingsAvoidFerries) {
                routeExcludes.add("ferry")
            }
            if (MainActivity.currentRouteSettingsAvoidHighways) {
                routeExcludes.add("motorway")
            }
            enableAlternate = MainActivity.currentRouteSettingsAlternateRouting
        }

        // Filter Customization
        val possibleWaypoints: ArrayList<Point> = ArrayList()

        // The coordinate order is start, then the intermediate stops still ahead in list order, then the final
        // destination. The Directions API needs at least two points.
        possibleWaypoints.add(Point.fromLngLat(
            startLocation.longitude, startLocation.latitude))

        (activity as MainActivity).destinationManager.getOtwDestinations().drop(nextWaypointIdx).forEach {
            if (!it!!.isFinalDestination) {
                possibleWaypoints.add(
                    Point.fromLngLat(
                        it.destinationObject!!.locationCoordinates.longitude,
                        it.destinationObject!!.locationCoordinates.latitude
                    )
                )
            }
        }

        // Example: if getOtwDestinations returns A, B and the final C, and nextWaypointIdx is 1,
        // then A is dropped and the coordinates are start, B, C. getFinalDestObj must be non-null
        // or the !! throws.
        val finalDestination = (activity as MainActivity).destinationManager.getFinalDestObj()!!.locationCoordinates

        possibleWaypoints.add(Point.fromLngLat(
            finalDestination.longitude, finalDestination.latitude))

        // Only cycling requests the maxspeed annotation; the two builders are otherwise the same.
        val routeOptions = if (mode == "cycling") {

            RouteOptions.builder()
                .applyDefaultNavigationOptions()
                .applyLanguageAndVoiceUnitOptions(requireContext())
                .annotations("maxspeed")
                .profile(mode)
                .exclude(routeExcludes.joinToString(","))
                .alternatives(enableAlternate)
                .coordinates(possibleWaypoints)
                .build()
        } else {
            RouteOptions.builder()
                .applyDefaultNavigationOptions()
                .applyLanguageAndVoiceUnitOptions(requireContext())
                .profile(mode)
                .exclude(routeExcludes.joinToString(","))
                .alternatives(enableAlternate)
                .coordinates(possibleWaypoints)
                .build()
        }
        // build the routes with the given options
        return routeOptions
    }

    /**
     * The padding values below are density-independent pixels scaled by the system display
     * density. EdgeInsets takes top, left, bottom and right, so at density 2.75 the portrait
     * overview padding is 385, 110, 330 and 110 pixels.
     */
    private val pixelDensity = Resources.getSystem().displayMetrics.density
    private val overviewPadding: EdgeInsets by lazy {
        EdgeInsets(
            140.0 * pixelDensity,
            40.0 * pixelDensity,
            120.0 * pixelDensity,
            40.0 * pixelDensity
        )
    }
    /**
     * Landscape uses a wide left inset of 380 and a small top inset, so the route is framed in the
     * area to the right.
     */
    private val landscapeOverviewPadding: EdgeInsets by lazy {
        EdgeInsets(
            30.0 * pixelDensity,
            380.0 * pixelDensity,
            110.0 * pixelDensity,
            20.0 * pixelDensity
        )
    }
    private val followingPadding: EdgeInsets by lazy {
        EdgeInsets(
            180.0 * pixelDensity,
            40.0 * pixelDensity,
            150.0 * pixelDensity,
            40.0 * pixelDensity
        )
    }
    private val landscapeFollowingPadding: EdgeInsets by lazy {
        EdgeInsets(
            30.0 * pixelDensity,
            380.0 * pixelDensity,
            110.0 * pixelDensity,
            40.0 * pixelDensity
        )
    }

    /**
     * With refresh true a trip is already running: the session, puck icon and MainActivity
     * navigation UI are left as they are, and only routes, camera, sound state and panels are
     * reapplied. Making foundRoutes active lets routesObserver draw them, and an empty foundRoutes
     * makes it clear the map instead. createView must have run, because navigationCamera is used.
     */
    @SuppressLint("MissingPermission")
    fun startNavigation (refresh: Boolean = false) {
        // start location updates and trip session
        isNavigating = true

        if (!refresh) {
            // Starting the trip session begins the location and progress updates that feed the
            // observers.
            mapboxNavigation.startTripSession()
            (activity as MainActivity).startedNavigation()
            val locationComponent =
                (activity as MainActivity).mapView.location
            // update location puck's icon
            locationComponent.locationPuck = LocationPuck2D(
                bearingImage = ContextCompat.getDrawable(
                    requireContext(),
                    com.mapbox.navigation.R.drawable.mapbox_navigation_puck_icon
                )
            )
            locationComponent.enabled = true

            (activity as MainActivity).setupUIForNavigation()
        }

        // set or update the route
        mapboxNavigation.setNavigationRoutes(foundRoutes)

        // move the camera to following
        navigationCamera.requestNavigationCameraToFollowing()

        // voice instructions as the saved "mute guidance" says
        isVoiceInstructionsMuted = MainActivity.currentRouteSettingsMute

        // 2. Ready components for use
        navigationOptions.visibility = View.VISIBLE
        // recenterBtn starts GONE because the camera is asked to follow. navCameraObserver shows
        // it once the camera leaves following.
        maneuverView.visibility = View.VISIBLE
        tripProgressView.visibility = View.VISIBLE
        closeNavigationBtn.visibility = View.VISIBLE
        recenterBtn.visibility = View.GONE
        routeOverview.visibility = View.INVISIBLE
        soundButton.visibility = View.VISIBLE
        tripProgressCard.visibility = View.VISIBLE
        bottomNavigationPanel.visibility = View.VISIBLE
        speedLimitView.visibility = View.VISIBLE
    }

    /**
     * stopTripSession false is used for an intermediate arrival. The views are reset and the voice
     * muted, but the camera route data, the camera observer and the trip session stay for
     * continueNavigation.
     */
    private fun stopNavigation(stopTripSession: Boolean = true) {
        isNavigating = false

        // disable voice instructions
        isVoiceInstructionsMuted = true

        // reset puck
        val locationComponent =
            (activity as MainActivity).mapView.location
        // Puts the default 2D puck back in place of the navigation icon set by startNavigation.
        locationComponent.locationPuck = locationComponent.createDefault2DPuck(requireContext(), true)
        locationComponent.enabled = true

        // 2. Hide the navigation components
        navigationOptions.visibility = View.INVISIBLE
        recenterBtn.visibility = View.INVISIBLE
        maneuverView.visibility = View.INVISIBLE
        tripProgressView.visibility = View.INVISIBLE
        closeNavigationBtn.visibility = View.INVISIBLE
        soundButton.visibility = View.INVISIBLE
        routeOverview.visibility = View.INVISIBLE
        tripProgressCard.visibility = View.GONE
        speedLimitView.visibility = View.INVISIBLE
        bottomNavigationPanel.visibility = View.INVISIBLE
        topNavigationPanel.visibility = View.INVISIBLE
        btnContinueNavigation.visibility = View.INVISIBLE
        btnFinishNavigation.visibility = View.INVISIBLE

        // Stop the trip session if requested
        if (stopTripSession) {
            viewportDataSource.clearRouteData()

            navigationCamera.unregisterNavigationCameraStateChangeObserver(navCameraObserver)
            // Only this path stops the trip session, so updates stop on final arrival or when
            // clearing or closing, but not at intermediate stops.
            mapboxNavigation.stopTripSession()
        }
        (activity as MainActivity).hasActiveSircaLink
    }

    fun clearNavigation() {
        // Full teardown after the final stop: the session stops and the start location is
        // forgotten.
        stopNavigation()
        (activity as MainActivity).lastDirectionsStartLocation = null
        // Emptying the preview yields a preview update, and routesPreviewObserver handles it by
        // clearing the map and removing the navigation UI.
        mapboxNavigation.setRoutesPreview(listOf())
    }

    fun closeNavigation() {
        // The session stops but the routes preview is left in place, and MainActivity removes the
        // navigation UI with false.
        stopNavigation()
        (activity as MainActivity).removeNavigationUI(false)
    }

    fun arriveToDestination(isFinal: Boolean = false) {
        // stopNavigation hides every panel, so it has to run before the top panel and the right
        // button are shown again. Example: an intermediate stop shows the top panel and Continue
        // while the trip session keeps running.
        stopNavigation(isFinal)
        topNavigationPanel.visibility = View.VISIBLE
        if (isFinal)
            btnFinishNavigation.visibility = View.VISIBLE
        else
            btnContinueNavigation.visibility = View.VISIBLE

        // The arrival record below is written before any continueNavigation, so it refers to the
        // stop just reached.
        navigationCamera.requestNavigationCameraToFollowing()

        // Handle Interactions for recently visited locations
        handleDestinationArrivalInteraction()
    }

    fun continueNavigation() {
        // Runs from the Continue button and from the skip option in the menu, and resumes guidance
        // on the following leg in both cases.
        isNavigating = true
        // CONTINUE makes the next spoken instruction begin with the new stop's name.
        voiceInstructionState = VoiceInstructionState.CONTINUE

        // move the camera to following
        navigationCamera.requestNavigationCameraToFollowing()

        // voice instructions as the saved "mute guidance" says
        isVoiceInstructionsMuted = MainActivity.currentRouteSettingsMute

        // Reverses the arrival state: the top panel and Continue are hidden and the guidance views
        // come back.
        topNavigationPanel.visibility = View.INVISIBLE
        btnContinueNavigation.visibility = View.INVISIBLE
        navigationOptions.visibility = View.VISIBLE
        maneuverView.visibility = View.VISIBLE
        tripProgressView.visibility = View.VISIBLE
        closeNavigationBtn.visibility = View.VISIBLE
        soundButton.visibility = View.VISIBLE
        recenterBtn.visibility = View.GONE
        routeOverview.visibility = View.INVISIBLE
        tripProgressCard.visibility = View.VISIBLE
        bottomNavigationPanel.visibility = View.VISIBLE
        speedLimitView.visibility = View.VISIBLE

        // Raised before the lookup below, so the titles show the next stop, and getDestByIndex
        // must return it or the !! throws. Example: once stop 0 is passed, the title shows the
        // name at index 1.
        nextWaypointIdx += 1

        val destination = (activity as MainActivity).destinationManager.getDestByIndex(nextWaypointIdx)!!
        // Here the prefix depends on whether the new stop is final; createView and a refresh check
        // hasOtwDests instead.
        val searchTitleDesc = if (destination.isFinalDestination) "Final Stop:" else "Next Stop:"
        val nextDestination = destination.destinationObject!!
        val destName = nextDestination.name!!

        topNavigationTitle.text = destName

        // The listener captures this stop's object, so the info button shows it until the title is
        // set again.
        topNavigationInfoBtn.setOnClickListener {
            (activity as MainActivity).showDetailsPage(nextDestination)
        }

        // Truncate the bottom title at 30
        val truncatedName = destName.substring(
            startIndex = 0,
            endIndex = 30.coerceAtMost(destName.length))
        val finalTruncatedName = if (truncatedName.length < destName.length) {
            "$truncatedName..."
        } else {
            truncatedName
        }

        // Set a bold font on the title prefix
        val typeFaceBold = TypefaceUtils.load(
            (activity as MainActivity).assets,
            "fonts/AkzidGroCFFBol.otf"
        )
        val customSpan       = CalligraphyTypefaceSpan(typeFaceBold)
        val sb = SpannableStringBuilder("$searchTitleDesc $finalTruncatedName")
        sb.setSpan(customSpan, 0, searchTitleDesc.length,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        bottomNavigationTitle.text = sb
        bottomNavigationAddress.text = nextDestination.address

        // The arrival controller never advances legs itself, so the next leg starts here. The
        // callback's result is not used.
        mapboxNavigation.navigateNextRouteLeg {

        }
    }

    /**
     * remember to clean up!
     */
    override fun onDestroy() {
        super.onDestroy()

        // Cancels pending work in the maneuver, route line and speech APIs and shuts the player
        // down. Reading these lazy properties here creates any of them that was never used.
        maneuverApi.cancel()
        routeLineApi.cancel()
        routeLineView.cancel()
        speechApi.cancel()
        voiceInstructionsPlayer.shutdown()
    }

    /**
     * Transit Model Service Overrides
     */
    private lateinit var transitService: TransitRouteService
    override fun onTransitRouteSuccess(directions: List<NavigationRoute>) {
        // An empty result keeps the previous foundRoutes and preview and only logs and shows a
        // toast. Otherwise the routes become the preview, which routesPreviewObserver draws.
        if (directions.isEmpty()) {
            Timber.e("Transit route directions is empty.")
            Toast.makeText(requireContext(), "Transit direction request failed", Toast.LENGTH_SHORT).show()
        } else {
            foundRoutes = directions.toList()
            mapboxNavigation.setRoutesPreview(foundRoutes)
        }
    }

    /**
     * Only hides MainActivity's progress view; the throwable is neither logged nor shown.
     */
    override fun onTransitRouteFailure(t: Throwable) {
        (activity as MainActivity).hideIndeterminateProgressView()
    }


    /**
     * Handle Navigation Panel Options
     */
    private fun handleNaviOptions(v: View) {
        (activity as MainActivity).dismissDialog()

        // The dialog is dismissed before the dispatch, so every option starts with the menu
        // closed.
        when(v.id) {
            R.id.ivNaviAddDestination -> {
                // Adding a destination ends guidance first and then opens search.
                closeNavigation()
                (activity as MainActivity).openSearchMenu()
            }
            // Skipping reuses continueNavigation, so it raises nextWaypointIdx and starts the next
            // leg without an arrival.
            R.id.ivNaviOptionNextStop -> {
                // Skip to the next stop
                continueNavigation()
            }
            R.id.ivNaviOptionEditOrEndRoute -> {
                closeNavigation()
            }
            R.id.ivNaviAlternateRoute -> {
                // compoundDrawables holds left, top, right and bottom. Only the third slot is
                // replaced and set as the end drawable, and only the on icon is themed.
                val alternateRouteImage = v as TextView
                val alternateRouteOff: Drawable? =
                    AppCompatResources.getDrawable(activity as MainActivity, R.drawable.ic_alternate_route_off)
                val alternateRouteOn: Drawable? =
                    AppCompatResources.getDrawable(activity as MainActivity, R.drawable.ic_alternate_route_on)
                // Drawable array for directional methods
                val drawables: Array<Drawable?> = alternateRouteImage.compoundDrawables

                // Toggle Alternate Route Drawable and make sure its compatible with top/bot adjustments
                MainActivity.currentRouteSettingsAlternateRouting = !MainActivity.currentRouteSettingsAlternateRouting
                alternateRouteImage.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], if (MainActivity.currentRouteSettingsAlternateRouting) alternateRouteOn else alternateRouteOff, drawables[3])

                if (MainActivity.currentRouteSettingsAlternateRouting) ThemeManager.themifyTextViewDrawables(alternateRouteImage, getString(R.string.themedDrawableRight))
                alternateRouteImage.invalidate()
                // Rebuilds the route as a refresh during navigation, so the new setting applies at
                // once. With eco-friendly routing on, routeOptions ignores this flag.
                buildDirections(true, true, false)
                (activity as MainActivity).dismissDialog()
            }
            R.id.ivNaviOptionRouteSettings -> {
                // The panel is inflated again each time, and its checkboxes start from the current
                // global route settings.
                val routeSettingsPanel = layoutInflater.inflate(R.layout.dialog_route_settings, root, false) as LinearLayout

                val btnCBAvoidHighways     = routeSettingsPanel.findViewById<CheckedTextView>(R.id.cbNavSettingsAvoidHwy)
                val btnCBAvoidTolls        = routeSettingsPanel.findViewById<CheckedTextView>(R.id.cbNavSettingsAvoidToll)
                val btnCBAvoidFerries      = routeSettingsPanel.findViewById<CheckedTextView>(R.id.cbNavSettingsAvoidFerry)
                val btnCBMute              = routeSettingsPanel.findViewById<CheckedTextView>(R.id.cbNavSettingsMute)

                btnCBAvoidHighways.isChecked = MainActivity.currentRouteSettingsAvoidHighways
                btnCBAvoidFerries.isChecked  = MainActivity.currentRouteSettingsAvoidFerries
                btnCBAvoidTolls.isChecked    = MainActivity.currentRouteSettingsAvoidToll
                btnCBMute.isChecked          = MainActivity.currentRouteSettingsMute

                val btnRouteSettingsDone   = routeSettingsPanel.findViewById<Button>(R.id.btnNaviRouteSettingsDone)

                // add listeners
                btnCBAvoidHighways.setOnClickListener {
                    // CheckedTextView does not toggle itself on a click, so each listener calls
                    // toggle before reading isChecked. Each avoid option rebuilds the route right
                    // after every tap.
                    btnCBAvoidHighways.toggle()
                    MainActivity.currentRouteSettingsAvoidHighways = btnCBAvoidHighways.isChecked
                    buildDirections(true, true, false)
                }
                btnCBAvoidTolls.setOnClickListener {
                    btnCBAvoidTolls.toggle()
                    MainActivity.currentRouteSettingsAvoidToll = btnCBAvoidTolls.isChecked
                    buildDirections(true, true, false)
                }
                btnCBAvoidFerries.setOnClickListener {
                    btnCBAvoidFerries.toggle()
                    MainActivity.currentRouteSettingsAvoidFerries = btnCBAvoidFerries.isChecked
                    buildDirections(true, true, false)
                }
                btnCBMute.setOnClickListener {
                    btnCBMute.toggle()
                    // Mute changes only the volume and the saved "mute guidance" preference; it
                    // does not rebuild the route.
                    val sharedPreferences = (activity as MainActivity).sharedPreferences
                    MainActivity.currentRouteSettingsMute = btnCBMute.isChecked
                    isVoiceInstructionsMuted = btnCBMute.isChecked
                    // With no SharedPreferences nothing is saved, but the mute still applies to
                    // the current trip.
                    sharedPreferences?.edit()?.putBoolean("mute guidance", btnCBMute.isChecked)?.apply()
                }
                btnRouteSettingsDone.setOnClickListener {
                    (activity as MainActivity).dismissDialog()
                }

                // Display
                (activity as MainActivity).displayDialog(routeSettingsPanel)

            }
        }
    }
    private fun handleDestinationArrivalInteraction() {
        try {
            // Any exception in this block is caught and only logged, so arrival handling goes on.
            // That includes a null preference store, a missing destination and a null
            // AnalyticUtils instance.
            val sharedPreferences =  (activity as MainActivity).sharedPreferences!!

            // Called from arriveToDestination before nextWaypointIdx moves, so this is the stop
            // just reached.
            val nextDest = (activity as MainActivity).destinationManager.getDestByIndex(nextWaypointIdx)!!
            val destinationObject = nextDest.destinationObject!!
            // If we have a search result for the destinationObject
            // then we can set some interaction tags
            var searchResult: String? = "Recent Places"
            val destinationSearchResult = destinationObject.searchResult
            if (destinationSearchResult != null) {
                // A missing "places/did_visit" preference counts as already visited when reported
                // to analytics.
                val searchResultFeatureAlreadyVisited = sharedPreferences.getBoolean("places/did_visit", true)
                AnalyticUtils.instance!!.reachedDestination(destinationSearchResult, searchResultFeatureAlreadyVisited)

                // The source is lowercased with Locale.ROOT. An unknown or null source falls back
                // to the result's address, and a destination without a search result keeps "Recent
                // Places".
                searchResult = when (destinationSearchResult.source?.lowercase(Locale.ROOT)) {
                    "mapquest" -> destinationSearchResult.mapquest_id
                    "foursquare" -> destinationSearchResult.foursquare_id
                    "eventful" -> destinationSearchResult.eventful_id
                    else -> destinationSearchResult.address
                }

            }
            // Stops stale data from coming in by overwriting the values
            sharedPreferences.edit().putFloat(
                "entered_location_coord_lat",
                destinationObject.lat.toFloat()
            ).apply()
            // Each value is written with its own edit and apply, not as one combined edit.
            sharedPreferences.edit().putFloat(
                "entered_location_coord_lng",
                destinationObject.lon.toFloat()
            ).apply()
            sharedPreferences.edit().putString(
                "entered_location_coord_id",
                searchResult
            ).apply()

        } catch (e: Exception) {
            Timber.d("Unable to log arriveToDestination Interaction.")
        }
    }
}
