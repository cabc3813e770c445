// Stand-in for com.mapbox.navigation.core.MapboxNavigation (Mapbox Navigation SDK v2, not served): the
// navigation engine. Routes come from the straight-line router; while a trip session runs, positions come
// from Android's LocationManager and each one gives the location observers, then route progress, voice
// instructions and arrivals along the primary route.
package com.mapbox.navigation.core

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.maps.plugin.locationcomponent.DeviceLocationUpdates
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.arrival.ArrivalController
import com.mapbox.navigation.core.arrival.ArrivalObserver
import com.mapbox.navigation.core.arrival.ArrivalOptions
import com.mapbox.navigation.core.directions.StraightLineRouter
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.preview.RoutesPreview
import com.mapbox.navigation.core.preview.RoutesPreviewObserver
import com.mapbox.navigation.core.preview.RoutesPreviewUpdate
import com.mapbox.navigation.core.trip.RouteProgressCalculator
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.TripSessionState
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import java.util.concurrent.CopyOnWriteArraySet

class MapboxNavigation(val navigationOptions: NavigationOptions) {
    private val handler = Handler(Looper.getMainLooper())
    private val router = StraightLineRouter()
    private val locationUpdates = DeviceLocationUpdates(navigationOptions.applicationContext, ::onLocation)

    private val routesObservers = CopyOnWriteArraySet<RoutesObserver>()
    private val routesPreviewObservers = CopyOnWriteArraySet<RoutesPreviewObserver>()
    private val locationObservers = CopyOnWriteArraySet<LocationObserver>()
    private val routeProgressObservers = CopyOnWriteArraySet<RouteProgressObserver>()
    private val voiceInstructionsObservers = CopyOnWriteArraySet<VoiceInstructionsObserver>()
    private val arrivalObservers = CopyOnWriteArraySet<ArrivalObserver>()

    private var routes: List<NavigationRoute> = emptyList()
    private var lastPreviewUpdate: RoutesPreviewUpdate? = null
    private var arrivalController: ArrivalController? = object : ArrivalController {
        override fun navigateNextRouteLeg(routeLegProgress: RouteLegProgress) = true
    }
    private var tripSessionState = TripSessionState.STOPPED
    private var lastLocation: Location? = null
    private var legIndex = 0
    private var arrivedLegIndex = -1
    private val spokenInstructions = HashSet<Triple<Int, Int, Int>>()
    private var nextRequestId = 1L

    /** Computes the route on the main looper and hands it to the callback; returns the request id. */
    fun requestRoutes(routeOptions: RouteOptions, callback: NavigationRouterCallback): Long {
        // Routes are built on the main looper by StraightLineRouter from the given coordinates,
        // with no request to the Mapbox Directions API as in the SDK; fewer than two coordinates
        // give a single RouterFailure instead.
        handler.post {
            if (routeOptions.coordinates().size < 2) {
                callback.onFailure(listOf(RouterFailure("A route needs at least two coordinates", RouterOrigin.Custom())), routeOptions)
            } else {
                callback.onRoutesReady(listOf(router.route(routeOptions)), RouterOrigin.Custom())
            }
        }
        return nextRequestId++
    }

    fun getNavigationRoutes(): List<NavigationRoute> = routes

    /** The first route is the primary one, followed from [initialLegIndex]. */
    fun setNavigationRoutes(routes: List<NavigationRoute>, initialLegIndex: Int = 0) {
        this.routes = routes.toList()
        legIndex = initialLegIndex
        arrivedLegIndex = -1
        spokenInstructions.clear()
        val result = RoutesUpdatedResult(this.routes, if (routes.isEmpty()) "ROUTES_UPDATE_REASON_CLEAN_UP" else "ROUTES_UPDATE_REASON_NEW")
        routesObservers.forEach { it.onRoutesChanged(result) }
        lastLocation?.takeIf { tripSessionState == TripSessionState.STARTED }?.let(::updateProgress)
    }

    fun setRoutesPreview(routes: List<NavigationRoute>, primaryRouteIndex: Int = 0) {
        // alternativesMetadata is always empty in this stub, where the SDK fills it for the
        // alternative routes.
        val update = if (routes.isEmpty()) RoutesPreviewUpdate("PREVIEW_CLEAN_UP", null)
        else RoutesPreviewUpdate("PREVIEW_NEW", RoutesPreview(routes.toList(), emptyList(), routes[primaryRouteIndex], primaryRouteIndex))
        lastPreviewUpdate = update
        routesPreviewObservers.forEach { it.routesPreviewUpdated(update) }
    }

    /**
     * withForegroundService is ignored here; the SDK uses it to choose whether the trip session
     * runs in a foreground service.
     */
    fun startTripSession(withForegroundService: Boolean = true) {
        tripSessionState = TripSessionState.STARTED
        locationUpdates.start()
    }

    fun stopTripSession() {
        tripSessionState = TripSessionState.STOPPED
        locationUpdates.stop()
    }

    fun getTripSessionState(): TripSessionState = tripSessionState

    /** Moves on to the next leg of the primary route; the callback says whether there was one. */
    fun navigateNextRouteLeg(callback: LegIndexUpdatedCallback) {
        val legCount = routes.firstOrNull()?.directionsRoute?.legs()?.size ?: 0
        if (legIndex + 1 >= legCount) {
            callback.onLegIndexUpdatedCallback(false)
            return
        }
        startNextLeg()
        callback.onLegIndexUpdatedCallback(true)
    }

    /** null means the app moves to the next leg itself, through navigateNextRouteLeg. */
    fun setArrivalController(arrivalController: ArrivalController?) {
        this.arrivalController = arrivalController
    }

    fun registerRoutesObserver(observer: RoutesObserver) {
        routesObservers += observer
        if (routes.isNotEmpty()) observer.onRoutesChanged(RoutesUpdatedResult(routes, "ROUTES_UPDATE_REASON_NEW"))
    }

    fun unregisterRoutesObserver(observer: RoutesObserver) {
        routesObservers -= observer
    }

    /** A new observer is told the last preview update at once. */
    fun registerRoutesPreviewObserver(observer: RoutesPreviewObserver) {
        routesPreviewObservers += observer
        lastPreviewUpdate?.let(observer::routesPreviewUpdated)
    }

    fun unregisterRoutesPreviewObserver(observer: RoutesPreviewObserver) {
        routesPreviewObservers -= observer
    }

    fun registerLocationObserver(observer: LocationObserver) {
        locationObservers += observer
        lastLocation?.takeIf { tripSessionState == TripSessionState.STARTED }?.let {
            observer.onNewRawLocation(it)
            observer.onNewLocationMatcherResult(LocationMatcherResult(it, emptyList()))
        }
    }

    fun unregisterLocationObserver(observer: LocationObserver) {
        locationObservers -= observer
    }

    fun registerRouteProgressObserver(observer: RouteProgressObserver) {
        routeProgressObservers += observer
    }

    fun unregisterRouteProgressObserver(observer: RouteProgressObserver) {
        routeProgressObservers -= observer
    }

    fun registerVoiceInstructionsObserver(observer: VoiceInstructionsObserver) {
        voiceInstructionsObservers += observer
    }

    fun unregisterVoiceInstructionsObserver(observer: VoiceInstructionsObserver) {
        voiceInstructionsObservers -= observer
    }

    fun registerArrivalObserver(observer: ArrivalObserver) {
        arrivalObservers += observer
    }

    fun unregisterArrivalObserver(observer: ArrivalObserver) {
        arrivalObservers -= observer
    }

    /**
     * Internal here and called only by MapboxNavigationApp, where the SDK's onDestroy is public.
     */
    internal fun onDestroy() {
        stopTripSession()
        handler.removeCallbacksAndMessages(null)
        listOf(routesObservers, routesPreviewObservers, locationObservers, routeProgressObservers,
            voiceInstructionsObservers, arrivalObservers).forEach { it.clear() }
    }

    private fun onLocation(location: Location) {
        if (tripSessionState != TripSessionState.STARTED) return
        lastLocation = location
        val matcherResult = LocationMatcherResult(location, emptyList())
        locationObservers.forEach {
            it.onNewRawLocation(location)
            it.onNewLocationMatcherResult(matcherResult)
        }
        updateProgress(location)
    }

    private fun updateProgress(location: Location) {
        val route = routes.firstOrNull() ?: return
        // Progress comes from projecting the raw location onto the current leg's geometry, not
        // from the SDK's map-matching navigation engine.
        val progress = RouteProgressCalculator.progress(route, legIndex, location)
        routeProgressObservers.forEach { it.onRouteProgressChanged(progress) }
        announce(progress)
        if (route === routes.firstOrNull()) checkArrival(progress)
    }

    /** Gives the current step's instruction whose distance before the step's end has just been reached. */
    private fun announce(progress: RouteProgress) {
        val stepProgress = progress.currentLegProgress?.currentStepProgress ?: return
        val due = stepProgress.step?.voiceInstructions().orEmpty().withIndex().filter { (i, instruction) ->
            (instruction.distanceAlongGeometry() ?: 0.0) >= stepProgress.distanceRemaining &&
                Triple(legIndex, stepProgress.stepIndex, i) !in spokenInstructions
        }
        if (due.isEmpty()) return
        due.forEach { spokenInstructions += Triple(legIndex, stepProgress.stepIndex, it.index) }
        val instruction = due.minBy { it.value.distanceAlongGeometry() ?: 0.0 }.value
        voiceInstructionsObservers.forEach { it.onNewVoiceInstructions(instruction) }
    }

    private fun checkArrival(progress: RouteProgress) {
        val legProgress = progress.currentLegProgress ?: return
        val threshold = (arrivalController?.arrivalOptions() ?: ArrivalOptions()).arrivalInMeters
        if (legProgress.distanceRemaining > threshold || arrivedLegIndex == legIndex) return
        arrivedLegIndex = legIndex
        if (progress.remainingWaypoints <= 1) {
            arrivalObservers.forEach { it.onFinalDestinationArrival(progress) }
        } else {
            arrivalObservers.forEach { it.onWaypointArrival(progress) }
            if (arrivalController?.navigateNextRouteLeg(legProgress) == true) startNextLeg()
        }
    }

    private fun startNextLeg() {
        legIndex++
        val route = routes.firstOrNull() ?: return
        val location = lastLocation ?: return
        RouteProgressCalculator.progress(route, legIndex, location).currentLegProgress?.let { legProgress ->
            arrivalObservers.forEach { it.onNextRouteLegStart(legProgress) }
        }
        if (tripSessionState == TripSessionState.STARTED) updateProgress(location)
    }
}
