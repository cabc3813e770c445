/*
 * Fetches public-transit directions from the Google Directions service and rebuilds them as Mapbox
 * navigation routes, so the app's turn-by-turn navigator can follow a transit trip.
 * buildTransitDirections turns the trip into a queue of stops, and transitDirections asks for one
 * hop at a time, each hop starting where the last one ended. Results pile up in the shared
 * directions list until the queue empties. The hops are then merged into the first result, and
 * each of its routes passes through transformTransitForMapbox. That builder chain turns Google
 * legs and steps into Mapbox legs, steps, banners, voice cues and route options. The outcome, or
 * the first failure, goes to the callback.
 */
package com.drarorex.sirca.network

import android.content.Context
import android.location.Location
import android.text.Html
import com.akexorcist.googledirection.GoogleDirection
import com.akexorcist.googledirection.model.Direction
import com.akexorcist.googledirection.model.Leg
import com.akexorcist.googledirection.model.Route
import com.akexorcist.googledirection.model.Step
import com.akexorcist.googledirection.model.TransitDetail
import com.akexorcist.googledirection.util.execute
import com.google.android.gms.maps.model.LatLng
import com.mapbox.api.directions.v5.models.BannerComponents
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.BannerText
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegAnnotation
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.api.directions.v5.models.StepIntersection
import com.mapbox.api.directions.v5.models.StepManeuver
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouteEx
import com.mapbox.navigation.base.route.RouterOrigin
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity

/**
 * The callback gets either the finished list of NavigationRoute objects or a Throwable. The
 * context is used only to read string resources: the Google server key and the Mapbox access
 * token.
 */
class TransitRouteService(private val callback: TransitRouteCallback, private val context: Context) {

    /**
     * Holds each hop's Direction in request order. It is appended to on each successful hop and
     * read once the last hop has arrived.
     */
    private var directions = ArrayList<Direction?>()
    /**
     * Base URL written into the route options. It is only recorded there, because the routes are
     * built locally.
     */
    private var mapboxBaseURL: String = "https://api.mapbox.com"
    /**
     * Annotation names declared in the route options. buildNewAnnotation fills distance and
     * congestion, and also duration.
     */
    private var annotations = "distance,congestion"

    /**
     * Shared text and numeric constants. The "left" value is used as the driving side and as the
     * maneuver and banner modifier.
     */
    companion object {
        private var TRANSIT_MODE = "transit"
        private var DRIVING_MODE = "driving"
        private var LEFT = "left"
        private var TURN = "turn"
        private var YOU_WILL_ARRIVE = "You will arrive"
        private var YOU_HAVE_ARRIVE = "You have arrived"
        /**
         * Offset in meters that the arrival cues count back along a step. Doubled, 100 m, it
         * serves as the lead distance for the two-part cues.
         */
        private var DIVIDE_DISTANCE: Double = 50.0
        /**
         * Cue-kind codes compared by value in the banner and voice builders. 0 gives one cue over
         * the whole step, 2 gives the arrival pair, and 1 gives an instruction followed by a "will
         * arrive" cue.
         */
        private var TYPE = intArrayOf(0, 1, 2)
        private var YOU_HAVE_ARRIVE_VOICE_INSTRUCTION =
            "You have arrived at your destination, on the left"
    }

    /**
     * Server key read from string resources for each hop's request.
     */
    private fun getGoogleDirectionKey(): String {
        return context.getString(R.string.google_transit_token)
    }

    /**
     * Copied as-is into every built RouteOptions as its request id. No Mapbox request is made with
     * it here.
     */
    var requestUuid: String = "ckh0gi41f09vf7dn5x12iyr2a"

    /**
     * Entry point. The destination is appended after the waypoints, so the queue always has at
     * least one stop, and the request chain starts at the current location.
     */
    fun buildTransitDirections(
        currentLocation: Location,
        wayPoints: List<Location>,
        destination: Location
    ) {
        val origin = LatLng(currentLocation.latitude, currentLocation.longitude)
        val dest = LatLng(destination.latitude, destination.longitude)
        val wayPointsList: ArrayList<LatLng> = ArrayList()
        wayPoints.forEach {
            wayPointsList.add(LatLng(it.latitude, it.longitude))
        }
        wayPointsList.add(dest)
        transitDirections(origin, wayPointsList)
    }

    /**
     * Pops the next stop off the shared mutable list, requests one transit hop from origin to it,
     * and calls itself on success until the list is empty. Nothing happens on an empty list, so a
     * chain ends only through a callback.
     */
    private fun transitDirections(origin: LatLng, wayPoints: MutableList<LatLng>) {
        if (wayPoints.isNotEmpty()) {
            val wayPoint = wayPoints.removeAt(0)
            // Transit mode, English text and imperial units shape the text fields of the reply.
            // The numeric distance values used below are in meters regardless of the unit setting.
            // Alternatives are requested whenever the app-wide routing setting is on.
            val gd = GoogleDirection
                .withServerKey(getGoogleDirectionKey())
                .from(origin)
                .to(wayPoint)
                .alternativeRoute(MainActivity.currentRouteSettingsAlternateRouting)
                .transportMode(TRANSIT_MODE)
                .language("en")
                .unit("imperial")
            // Runs asynchronously. Either callback may fire later, and a failure on any hop
            // reports that error and stops the chain.
            gd.execute(
                onDirectionSuccess = { route ->
                    // A hop with no route, e.g. no transit between its points, fails the chain.
                    if (route?.routeList.isNullOrEmpty()) {
                        callback.onTransitRouteFailure(IllegalStateException("No transit route to $wayPoint"))
                        return@execute
                    }
                    directions.add(route)

                    if (wayPoints.isNotEmpty()) {
                        // The waypoint just reached becomes the origin of the next request, so
                        // each request covers one hop and the hops chain end to end.
                        // Requests run one after another: the next hop is only asked for after the
                        // previous one succeeds, so the directions list stays in travel order.
                        transitDirections(wayPoint, wayPoints)
                    } else {
                        // Merge step: it runs only after the last hop's reply is stored. For hops
                        // A→B and B→C, the first Direction's routes end up with legs A→B and B→C,
                        // and with geometry A→B followed by B→C's points.
                        var finalRoute: Direction? = null
                        val laterPoints = ArrayList<Point>()
                        // The later hops' polylines are appended to one point list, so each
                        // route's geometry, its own first hop then these, runs from the origin
                        // through each waypoint to the destination.
                        for (direction in directions) {
                            // The first hop's Direction becomes the merged result; later hops add
                            // their first route's legs to each of its routes, so alternate routes
                            // from later hops are dropped.
                            if (finalRoute == null) {
                                finalRoute = direction
                            } else {
                                // Later hops' overview polylines use Google's precision 5. They
                                // are decoded to points here and re-encoded later at precision 6.
                                val encodedPath =
                                    direction!!.routeList.first().overviewPolyline.rawPointList
                                val decodedPath: List<Point> =
                                    PolylineUtils.decode(encodedPath, 5)
                                // This mutates the stored first Direction's leg lists in place, so
                                // each merged route has one leg per hop, in hop order.
                                finalRoute.routeList.forEach { it.legList.addAll(direction.routeList.first().legList) }
                                laterPoints.addAll(decodedPath)
                            }
                        }
                        // One NavigationRoute per route of the first hop, so the number of
                        // alternatives offered equals the first hop's route count.
                        val mapboxNavRoutes = ArrayList<NavigationRoute>()
                        // Only the first Direction's routes are converted, each with its own
                        // first-hop polyline followed by the later hops' points as its geometry.
                        for (route in finalRoute!!.routeList) {
                            mapboxNavRoutes.add(
                                transformTransitForMapbox(
                                    route,
                                    PolylineUtils.decode(route.overviewPolyline.rawPointList, 5) + laterPoints
                                )
                            )
                        }
                        // Receives every merged alternative at once, in the order the first hop's
                        // routes arrived.
                        callback.onTransitRouteSuccess(mapboxNavRoutes)
                    }
                },
                onDirectionFailure = {
                    callback.onTransitRouteFailure(it)
                })
        }
    }

    /**
     * Wraps one Google route as a Mapbox NavigationRoute. The points give the drawn geometry, and
     * the leg endpoints become the route's coordinate list. RouterOrigin.Custom marks the route as
     * produced outside Mapbox's own router.
     */
    private fun transformTransitForMapbox(
        route: Route,
        points: List<Point>
    ): NavigationRoute {
        // The list must end up non-empty: with no legs, the bearings string in buildRouteOptions
        // would call repeat with -1, which throws.
        val listPoint = ArrayList<Point>()
        for (leg in route.legList) {
            // The first leg adds its start and every leg its end, so each waypoint appears once,
            // e.g. two hops give three coordinates.
            if (listPoint.isEmpty()) listPoint.add(Point.fromLngLat(leg.startLocation.longitude, leg.startLocation.latitude))
            listPoint.add(Point.fromLngLat(leg.endLocation.longitude, leg.endLocation.latitude))
        }
        val directionsRoute = buildDirectionsRoute(route, points, listPoint)
        return NavigationRouteEx.toNavigationRoute(
            directionsRoute,
            RouterOrigin.Custom()
        )
    }

    /**
     * Distance and duration come from the route's totals. The geometry is encoded at precision 6
     * to match the "polyline6" geometry format in the options. Weight is fixed at 0.
     */
    private fun buildDirectionsRoute(
        route: Route,
        points: List<Point>,
        listPoint: ArrayList<Point>
    ): DirectionsRoute = DirectionsRoute.builder()
        .distance(route.totalDistance.toDouble())
        .duration(route.totalDuration.toDouble())
        .geometry(PolylineUtils.encode(points, 6))
        .weightName("routability")
        .voiceLanguage("en")
        .legs(buildLeg(route.legList))
        .weight(0.0)
        .routeOptions(buildRouteOptions(listPoint))
        .build()

    /**
     * The options tell the navigator that steps, banners and voice cues are present;
     * coordinatesList supplies the route's waypoints, with one empty bearing for each.
     */
    private fun buildRouteOptions(listPoint: ArrayList<Point>) = RouteOptions.builder()
        .annotations(annotations)
        .bannerInstructions(true)
        .baseUrl(mapboxBaseURL)
        .bearings(";".repeat(listPoint.size - 1))
        .continueStraight(true)
        .coordinates(listPoint)
        .geometries("polyline6")
        .overview("full")
        .profile("driving-traffic")
        .roundaboutExits(true)
        .steps(true)
        .user("mapbox")
        .voiceInstructions(true)
        .accessToken(context.getString(R.string.mapbox_access_token))
        .requestUuid(requestUuid)
        .build()

    /**
     * One RouteLeg per Google leg. Its annotation and steps both come from the same step list,
     * flattened the same way, so the annotation has exactly one entry per LegStep.
     */
    private fun buildLeg(legList: List<Leg>): List<RouteLeg> {
        val legs = ArrayList<RouteLeg>()
        for (leg in legList) {
            // Leg distance and duration use the numeric values, which are meters and seconds, not
            // the display text. The summary is a fixed string.
            val routeLeg = RouteLeg.builder()
                .distance(leg.distance.value.toDouble())
                .duration(leg.duration.value.toDouble())
                .summary("Route Leg Summary")
                .annotation(buildNewAnnotation(leg.stepList))
                .steps(buildLegListBuilder(leg.stepList))
                .build()
            legs.add(routeLeg)
        }
        return legs.toList()
    }

    /**
     * Flattens Google steps into Mapbox LegSteps. A step with sub-steps yields one LegStep per
     * sub-step, and a step without them yields itself. Each LegStep gets its instruction text,
     * geometry, banners, per-point intersections and voice cues. The final sub-step of the final
     * step is checked first, so a leg whose only step has one sub-step is treated as the arrival
     * step, not the opening one.
     */
    private fun buildLegListBuilder(stepList: List<Step>): List<LegStep> {
        val steps = ArrayList<LegStep>()
        for (i in stepList.indices) {
            // Sub-step instructions fall back to the parent step's instruction when a sub-step has
            // none.
            if (stepList[i].stepList != null) {
                for (j in stepList[i].stepList.indices) {
                    // Last Step
                    if (i == stepList.size - 1 && j == stepList[stepList.size - 1].stepList.size - 1) {
                        // A final sub-step longer than 120 m gets the two-cue arrival. For 300 m,
                        // the banners are "You will arrive" at 250 and "You have arrived" at 50,
                        // and the voice says "In 250 meters" at 250 and the full arrival sentence
                        // at 50. In this case the banners ignore the step's own instruction text.
                        if (stepList[stepList.size - 1].stepList[stepList[stepList.size - 1].stepList.size - 1].distance.value > 120) {
                            val transitDetails = stepList[i].stepList[j].transitDetail
                            val htmlInstruction =
                                stepList[i].stepList[j].htmlInstruction
                                    ?.let { Html.fromHtml(it).toString() }
                                    ?: Html.fromHtml(stepList[i].htmlInstruction)
                                        .toString()
                            val decodePointList: List<Point> =
                                PolylineUtils.decode(
                                    stepList[i].stepList[j].polyline.rawPointList,
                                    5
                                )
                            val bannerInstruction = buildBannerArray(
                                htmlInstruction,
                                stepList[i].stepList[j].distance.value.toDouble(),
                                transitDetails,
                                TYPE[2]
                            )
                            val bannerInterSection =
                                getIntersection(decodePointList)
                            val voiceInstructions = buildVoiceInstructionsList(
                                htmlInstruction,
                                stepList[i].stepList[j].distance.value.toDouble(),
                                transitDetails,
                                TYPE[2]
                            )
                            steps.add(
                                getLegStepBuilder(
                                    stepList[i].stepList[j],
                                    stepList[i].stepList[j].distance.value.toDouble(),
                                    htmlInstruction,
                                    decodePointList,
                                    bannerInstruction,
                                    bannerInterSection,
                                    voiceInstructions
                                )
                            )
                        } else {
                            // A final sub-step of 120 m or less gets one "You have arrived" banner
                            // and the full arrival sentence, both at the step's whole distance.
                            // The converted instruction still names the step and its maneuver.
                            val transitDetails = stepList[i].stepList[j].transitDetail
                            val htmlInstruction =
                                stepList[i].stepList[j].htmlInstruction
                                    ?.let { Html.fromHtml(it).toString() }
                                    ?: Html.fromHtml(stepList[i].htmlInstruction)
                                        .toString()
                            val decodePointList: List<Point> =
                                PolylineUtils.decode(
                                    stepList[i].stepList[j].polyline.rawPointList,
                                    5
                                )
                            val bannerInstruction = buildBannerArray(
                                YOU_HAVE_ARRIVE,
                                stepList[i].stepList[j].distance.value.toDouble(),
                                transitDetails,
                                TYPE[0]
                            )
                            val bannerInterSection =
                                getIntersection(decodePointList)
                            val voiceInstructions = buildVoiceInstructionsList(
                                YOU_HAVE_ARRIVE_VOICE_INSTRUCTION,
                                stepList[i].stepList[j].distance.value.toDouble(),
                                transitDetails,
                                TYPE[0]
                            )
                            steps.add(
                                getLegStepBuilder(
                                    stepList[i].stepList[j],
                                    stepList[i].stepList[j].distance.value.toDouble(),
                                    htmlInstruction,
                                    decodePointList,
                                    bannerInstruction,
                                    bannerInterSection,
                                    voiceInstructions
                                )
                            )
                        }
                    } else if (i == 0 && j == 0) {
                        // The first sub-step of the first step always takes the parent step's
                        // instruction, even when the sub-step has its own. The trip therefore
                        // opens with the top-level instruction.
                        val transitDetails = stepList[i].stepList[j].transitDetail
                        val htmlInstruction =
                            Html.fromHtml(stepList[i].htmlInstruction).toString()
                        val decodePointList: List<Point> =
                            PolylineUtils.decode(stepList[i].stepList[j].polyline.rawPointList, 5)
                        val bannerInstruction = buildBannerArray(
                            htmlInstruction,
                            stepList[i].stepList[j].distance.value.toDouble(),
                            transitDetails,
                            TYPE[0]
                        )
                        val bannerInterSection = getIntersection(decodePointList)
                        val voiceInstructions = buildVoiceInstructionsList(
                            htmlInstruction,
                            stepList[i].stepList[j].distance.value.toDouble(),
                            transitDetails,
                            TYPE[0]
                        )
                        steps.add(
                            getLegStepBuilder(
                                stepList[i].stepList[j],
                                stepList[i].stepList[j].distance.value.toDouble(),
                                htmlInstruction,
                                decodePointList,
                                bannerInstruction,
                                bannerInterSection,
                                voiceInstructions
                            )
                        )
                    } else {
                        // Any other sub-step gets a single banner and voice cue over its whole
                        // length, with transit details taken from the sub-step itself.
                        val transitDetails = stepList[i].stepList[j].transitDetail
                        val htmlInstruction =
                            stepList[i].stepList[j].htmlInstruction
                                ?.let { Html.fromHtml(it).toString() }
                                ?: Html.fromHtml(stepList[i].htmlInstruction)
                                    .toString()
                        val decodePointList: List<Point> =
                            PolylineUtils.decode(stepList[i].stepList[j].polyline.rawPointList, 5)
                        val bannerInstruction = buildBannerArray(
                            htmlInstruction,
                            stepList[i].stepList[j].distance.value.toDouble(),
                            transitDetails,
                            TYPE[0]
                        )
                        val bannerInterSection = getIntersection(decodePointList)
                        val voiceInstructions = buildVoiceInstructionsList(
                            htmlInstruction,
                            stepList[i].stepList[j].distance.value.toDouble(),
                            transitDetails,
                            TYPE[0]
                        )
                        steps.add(
                            getLegStepBuilder(
                                stepList[i].stepList[j],
                                stepList[i].stepList[j].distance.value.toDouble(),
                                htmlInstruction,
                                decodePointList,
                                bannerInstruction,
                                bannerInterSection,
                                voiceInstructions
                            )
                        )
                    }
                }
            } else {
                // A top-level step without sub-steps is converted directly. Its own transit
                // details drive the bus and subway wording.
                val transitDetails = stepList[i].transitDetail
                val htmlInstruction = Html.fromHtml(stepList[i].htmlInstruction).toString()
                val decodePointList: List<Point> =
                    PolylineUtils.decode(stepList[i].polyline.rawPointList, 5)
                val bannerInstruction = buildBannerArray(
                    htmlInstruction,
                    stepList[i].distance.value.toDouble(),
                    transitDetails,
                    TYPE[0]
                )
                val bannerInterSection = getIntersection(decodePointList)
                val voiceInstructions = buildVoiceInstructionsList(
                    htmlInstruction,
                    stepList[i].distance.value.toDouble(),
                    transitDetails,
                    TYPE[0]
                )
                steps.add(
                    getLegStepBuilder(
                        stepList[i], stepList[i].distance.value.toDouble(), htmlInstruction,
                        decodePointList, bannerInstruction, bannerInterSection, voiceInstructions
                    )
                )
            }
        }
        // The order follows Google's step order, which buildNewAnnotation mirrors entry for entry.
        return steps
    }

    /**
     * Builds one Mapbox LegStep from a Google step and the pieces already converted. The maneuver
     * sits at the step's start, in longitude-then-latitude order, with fixed bearings and a fixed
     * "left" type and modifier, and the cleaned instruction serves as both the instruction and the
     * road name.
     */
    private fun getLegStepBuilder(
        step: Step,
        distance: Double,
        htmlInstruction: String,
        decodePointList: List<Point>,
        bannerInstruction: List<BannerInstructions>,
        interSection: List<StepIntersection>,
        voiceInstruction: List<VoiceInstructions>
    ): LegStep {
        val locations = doubleArrayOf(step.startLocation.longitude, step.startLocation.latitude)
        // Google reports modes in capitals, such as "TRANSIT" or "WALKING". Lowercasing them and
        // mapping transit to driving leaves only mode names like "driving" or "walking" on the
        // step.
        var travelMode = (step.travelMode).lowercase()
        if (travelMode == TRANSIT_MODE) {
            travelMode = DRIVING_MODE
        }
        // Removes line breaks that the HTML-to-text conversion can leave, so the instruction and
        // the name are single-line strings. An empty input stays empty.
        val contentHtml: String = if (htmlInstruction.isNotEmpty()) {
            if (htmlInstruction.contains("\n")) {
                htmlInstruction.replace("\n", "")
            } else {
                htmlInstruction
            }
        } else {
            ""
        }

        return LegStep.builder()
            .bannerInstructions(bannerInstruction)
            .distance(distance)
            .drivingSide(LEFT)
            .duration(step.duration.value.toDouble())
            .geometry(PolylineUtils.encode(decodePointList, 6))
            .intersections(interSection)
            .maneuver(
                StepManeuver.builder()
                    .rawLocation(locations)
                    .bearingBefore(0.0)
                    .bearingAfter(276.0)
                    .instruction(contentHtml)
                    .type(LEFT)
                    .modifier(LEFT)
                    .build()
            )
            .mode(travelMode)
            .name(contentHtml)
            .voiceInstructions(voiceInstruction)
            .weight(0.0)
            .build()
    }

    /**
     * Every banner's primary text is a "turn" with a "left" modifier, whatever the instruction
     * says.
     */
    private fun buildBannerText(instructions: String): BannerText {
        return BannerText.builder()
            .text(instructions)
            .components(buildBannerComponents(instructions))
            .type(TURN)
            .modifier(LEFT)
            .build()
    }

    /**
     * The whole instruction becomes one text component, with the same string as its abbreviation.
     */
    private fun buildBannerComponents(htmlInstructions: String): List<BannerComponents> {
        val components = BannerComponents.builder()
            .text(htmlInstructions)
            .abbreviation(htmlInstructions)
            .type("text")
            .abbreviationPriority(0)
            .build()
        val listComp = ArrayList<BannerComponents>()
        listComp.add(components)
        return listComp
    }

    /**
     * The distance is passed straight through as the banner's distanceAlongGeometry, which counts
     * back from the end of the step.
     */
    private fun buildBannerInstruction(
        bannerText: BannerText,
        distance: Double
    ): BannerInstructions {
        return BannerInstructions.builder()
            .primary(bannerText)
            .distanceAlongGeometry(distance)
            .build()
    }

    private fun buildBannerArray(
        htmlInstructions: String,
        distance: Double,
        transitDetails: TransitDetail?,
        check: Int
    ): List<BannerInstructions> {
        val listInstruction = ArrayList<BannerInstructions>()
        var htmlInstructionString = ""
        if (htmlInstructions.isNotEmpty()) {
            htmlInstructionString = when {
                htmlInstructions.contains("Bus") -> {
                    if (transitDetails != null) {
                        htmlInstructions.replace(
                            "Bus",
                            transitDetails.line.shortName + " (" + transitDetails.departureTime.text + ")"
                        )
                    } else {
                        htmlInstructions
                    }
                }
                htmlInstructions.contains("Subway") -> {
                    if (transitDetails != null) {
                        htmlInstructions.replace(
                            "Subway",
                            transitDetails.line.shortName + " Train"
                        )
                    } else {
                        htmlInstructions
                    }
                }
                else -> {
                    htmlInstructions
                }
            }

            // check is compared by value against the TYPE entries, so 2 gives the arrival pair and
            // 0 gives one banner. Any other value, including 1, gets the instruction at distance
            // minus 100 and "You will arrive" at 100.
            when (check) {
                // For a 300 m step, "You will arrive" shows at 250 m and "You have arrived" at the
                // last 50 m. The rewritten instruction is not used in this case.
                TYPE[2] -> {
                    listInstruction.add(
                        buildBannerInstruction(
                            buildBannerText(YOU_WILL_ARRIVE),
                            distance - DIVIDE_DISTANCE
                        )
                    )
                    listInstruction.add(
                        buildBannerInstruction(
                            buildBannerText(YOU_HAVE_ARRIVE),
                            DIVIDE_DISTANCE
                        )
                    )
                }
                // One banner carrying the rewritten instruction, shown over the step's full
                // distance.
                TYPE[0] -> {
                    listInstruction.add(
                        buildBannerInstruction(
                            buildBannerText(htmlInstructionString),
                            distance
                        )
                    )
                }
                else -> {
                    listInstruction.add(
                        buildBannerInstruction(
                            buildBannerText(htmlInstructionString),
                            distance - (DIVIDE_DISTANCE + DIVIDE_DISTANCE)
                        )
                    )
                    listInstruction.add(
                        buildBannerInstruction(
                            buildBannerText(YOU_WILL_ARRIVE),
                            DIVIDE_DISTANCE + DIVIDE_DISTANCE
                        )
                    )
                }
            }
        }
        return listInstruction
    }

    /**
     * Makes one intersection per decoded point, each with a single entry bearing from the previous
     * point. The first point is compared with itself, so its bearing is 0. The list needs at least
     * one point, because the first element is read before the loop.
     */
    private fun getIntersection(decodePointList: List<Point>): List<StepIntersection> {
        val listInterSection = ArrayList<StepIntersection>()
        var prePoint: Point = decodePointList[0]
        for (point in decodePointList) {
            val start = doubleArrayOf(
                point.longitude(), point.latitude()
            )

            // Location objects are used only for bearingTo. The "A" and "B" provider names just
            // label them.
            val prePointLocation = Location("A")
            prePointLocation.longitude = prePoint.longitude()
            prePointLocation.latitude = prePoint.latitude()

            val refPointLocation = Location("B")
            refPointLocation.longitude = point.longitude()
            refPointLocation.latitude = point.latitude()
            // bearingTo returns degrees east of true north, from -180 to 180, and toInt truncates
            // toward zero. A heading of 91.7° becomes 91 and -45.3° becomes -45.
            val result: Float = prePointLocation.bearingTo(refPointLocation)
            val bearings: List<Int> = listOf(result.toInt())
            val intersection = StepIntersection.builder()
                .rawLocation(start)
                .bearings(bearings)
                .entry(listOf<Boolean>(true))
                .build()
            listInterSection.add(intersection)
            prePoint = point
        }
        return listInterSection
    }

    /**
     * Builds per-step annotation lists with one entry per flattened step, using the same sub-step
     * rule as buildLegListBuilder. Every congestion value is "low", and durations and distances
     * are the numeric values in seconds and meters.
     */
    private fun buildNewAnnotation(
        leg: List<Step>
    ): LegAnnotation {

        val durationAnnotation: ArrayList<Double> = ArrayList()
        val distanceAnnotation: ArrayList<Double> = ArrayList()
        val congestionAnnotation: ArrayList<String> = ArrayList()

        for (i in leg.indices) {
            if (leg[i].stepList != null) {
                for (j in leg[i].stepList.indices) {
                    durationAnnotation.add(leg[i].stepList[j].duration.value.toDouble())
                    distanceAnnotation.add(leg[i].stepList[j].distance.value.toDouble())
                    congestionAnnotation.add("low")
                }
            } else {
                durationAnnotation.add(leg[i].duration.value.toDouble())
                distanceAnnotation.add(leg[i].distance.value.toDouble())
                congestionAnnotation.add("low")
            }
        }

        return LegAnnotation.builder().distance(distanceAnnotation)
            .duration(durationAnnotation)
            .congestion(congestionAnnotation)
            .build()
    }

    /**
     * Builds voice cues the way buildBannerArray builds banners, and likewise returns an empty
     * list for an empty instruction. The Bus or Subway rewrite produces spoken phrasing, and a Bus
     * rewrite also adds the departure text as an approximate arrival.
     */
    private fun buildVoiceInstructionsList(
        htmlInstructions: String,
        distance: Double,
        transitDetails: TransitDetail?,
        check: Int
    ): List<VoiceInstructions> {
        var voiceInstruction = htmlInstructions
        val listInstruction = ArrayList<VoiceInstructions>()

        if (htmlInstructions.isNotEmpty()) {
            voiceInstruction = when {
                htmlInstructions.contains("Bus") -> {
                    if (transitDetails != null) {
                        this.buildBusVoiceInstruction(
                            htmlInstructions, transitDetails
                        )
                    } else {
                        htmlInstructions
                    }
                }
                htmlInstructions.contains("Subway") -> {
                    if (transitDetails != null) {
                        buildSubwayVoiceInstruction(htmlInstructions, transitDetails)
                    } else {
                        htmlInstructions
                    }
                }
                else -> {
                    htmlInstructions
                }
            }
            when (check) {
                // This case speaks the original instruction, not the rewritten one, at distance
                // minus 100. A fixed "will arrive" sentence follows at 100.
                TYPE[1] -> {
                    listInstruction.add(
                        buildVoiceInstructionsBuilder(
                            htmlInstructions,
                            ssmlAnnounceString(htmlInstructions),
                            distance - (DIVIDE_DISTANCE + DIVIDE_DISTANCE)
                        )
                    )
                    val speechWill =
                        getWillArriveVoiceSpeechWithMiles(DIVIDE_DISTANCE + DIVIDE_DISTANCE)
                    listInstruction.add(
                        buildVoiceInstructionsBuilder(
                            speechWill,
                            ssmlAnnounceString(speechWill),
                            DIVIDE_DISTANCE + DIVIDE_DISTANCE
                        )
                    )
                }
                // For a 300 m final step, the cue "In 250 meters, you will arrive at your
                // destination" is spoken 250 m before the end, then the full arrival sentence at
                // 50 m.
                TYPE[2] -> {
                    val speechWill =
                        getWillArriveVoiceSpeechWithMeter(distance - DIVIDE_DISTANCE)
                    listInstruction.add(
                        buildVoiceInstructionsBuilder(
                            speechWill,
                            ssmlAnnounceString(speechWill),
                            distance - DIVIDE_DISTANCE
                        )
                    )
                    listInstruction.add(
                        buildVoiceInstructionsBuilder(
                            YOU_HAVE_ARRIVE_VOICE_INSTRUCTION,
                            ssmlAnnounceString(YOU_HAVE_ARRIVE_VOICE_INSTRUCTION),
                            DIVIDE_DISTANCE
                        )
                    )
                }
                else -> {
                    // A single cue with the rewritten instruction, spoken at the step's full
                    // distance.
                    listInstruction.add(
                        buildVoiceInstructionsBuilder(
                            voiceInstruction,
                            ssmlAnnounceString(voiceInstruction),
                            distance
                        )
                    )
                }
            }

        }

        return listInstruction

    }

    /**
     * For example, "Subway towards Central" on line A becomes "Take the A train towards Central".
     */
    private fun buildSubwayVoiceInstruction(
        voiceInstruction: String,
        transitDetails: TransitDetail
    ): String {
        return voiceInstruction.replace(
            "Subway",
            "Take the ${transitDetails.line.shortName} train"
        )
    }

    private fun buildBusVoiceInstruction(
        voiceInstruction: String,
        transitDetails: TransitDetail
    ): String {
        val busNumber = voiceInstruction.replace("Bus", "Take the ${transitDetails.line.shortName} bus")
        return busNumber + ". Arriving at approximately ${transitDetails.departureTime.text}"
    }

    /**
     * Rounds the remaining distance down to a spoken band: 180 gives "100", 260 gives "250", 350
     * gives "300", and 450 or more is spoken as its whole number. Anything under 100 is spoken as
     * 50.
     */
    private fun getWillArriveVoiceSpeechWithMeter(dis: Double): String {
        val will: String = if (dis < 100) {
            50.toString()
        } else if (dis < 200) {
            100.toString()
        } else if (dis < 250) {
            200.toString()
        } else if (dis < 300) {
            250.toString()
        } else if (dis < 400) {
            300.toString()
        } else {
            dis.toInt().toString()
        }
        return "In $will meters, you will arrive at your destination"
    }

    /**
     * Maps a distance to a spoken mile amount: 0.1 gives "a quarter", 0.3 gives "half a", 0.8
     * gives "1", and 2.7 gives "2" after truncation.
     */
    private fun getWillArriveVoiceSpeechWithMiles(dis: Double): String {
        val will: String = if (dis < 0.25) {
            "a quarter"
        } else if (dis < 0.5) {
            "half a"
        } else if (dis < 1) {
            "1"
        } else {
            dis.toInt().toString()
        }
        return "In approximately $will mile, you will arrive at your destination"
    }

    /**
     * Wraps the text in SSML speak and prosody elements with a high pitch. The text is inserted
     * unchanged.
     */
    private fun ssmlAnnounceString(voiceSpeech: String): String {
        return "<speak><prosody pitch='high'>$voiceSpeech</prosody></speak>"
    }

    /**
     * Pairs the plain and SSML forms of one announcement with the distance, counted back from the
     * end of the step, at which it is spoken.
     */
    private fun buildVoiceInstructionsBuilder(
        voiceSpeech: String,
        ssmlAnnounceString: String,
        distance: Double
    ): VoiceInstructions {
        return VoiceInstructions.builder()
            .announcement(voiceSpeech)
            .ssmlAnnouncement(ssmlAnnounceString)
            .distanceAlongGeometry(distance)
            .build()
    }
}
