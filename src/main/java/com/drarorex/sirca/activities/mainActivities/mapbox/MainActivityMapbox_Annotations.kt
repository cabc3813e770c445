/*
 * Keeps three groups of map markers in step with the map: search results, route destinations and
 * the positions of linked users. Each group is a list of GeoJSON features on the activity plus one
 * callout view per feature, joined by using the same string as the feature id and as the callout's
 * associated feature id. Adding or changing a marker first edits the list, then rebuilds the
 * matching GeoJSON source from the whole list. Clearing removes every callout by feature id before
 * emptying the list and pushing an empty collection. Map taps toggle the callout of the first
 * search-result feature under the tap and hide the previously tapped one.
 */
package com.drarorex.sirca.activities.mainActivities.mapbox

import android.animation.ValueAnimator
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.activities.MainActivityMapbox
import com.drarorex.sirca.activities.mainActivities.destinationSelected
import com.drarorex.sirca.activities.mainActivities.showDetailsPage
import com.drarorex.sirca.models.Destination

/**
 * Batch features take their ids from their index, so a batch of three yields
 * destination_annotation_0 to destination_annotation_2, and a second batch without clearing
 * repeats those ids. The source is rebuilt once, after all features are added.
 */
fun MainActivityMapbox.addDestinationAnnotations(destinations: ArrayList<Destination>) {
    createDestinationPointFeatures(destinations)
    updateSearchDestinationAnnotations()
}

/**
 * The receiver must be a MainActivity or the cast throws. The destination is appended before the
 * id is taken, so with an empty list the first call gets 1 + 1000 = 1001, giving
 * destination_annotation_1001. The pin is marked final, and by default its callout is shown, which
 * also moves the camera.
 */
fun MainActivityMapbox.addSingleDestinationAnnotation(dest: Destination, annotationVisible: Int = View.VISIBLE) {
    (this as MainActivity).searchDestinationsList.add(dest)
    createDestinationPointFeature(dest, searchDestinationsList.size + 1000, true, annotationVisible)
    updateSearchDestinationAnnotations()
}

/**
 * The id comes from the user id, so adding the same user twice puts two features with one id in
 * the list.
 */
fun MainActivityMapbox.addSircaLinkUserAnnotation(coords: Point, sircaLinkUserId: Int, sircaLinkUserName: String, isActive: String = "open") {
    createSircaLinkPointFeature(coords, sircaLinkUserId, sircaLinkUserName, isActive)
    updateSircaLinkUserAnnotations()
}

/**
 * Replaces the feature at featureIdx with one at the new coordinates, marked open and active, then
 * moves its callout there. featureIdx must be a valid index into sircaLinkUserFeatures. Nothing
 * changes when no callout is found for the stored feature id.
 */
fun MainActivityMapbox.refreshSircaLinkUserAnnotation(coords: Point, sircaLinkUserId: Int, sircaLinkUserName: String, featureIdx: Int) {
    val sircaLinkFeature = sircaLinkUserFeatures[featureIdx]
    viewAnnotationManager.getViewAnnotationByFeatureId(sircaLinkFeature.id()!!)?.also { annotation ->
        val annotationId = "sircalink_annotation_$sircaLinkUserId"
        val properties = JsonObject()
        properties.addProperty("annotationId", annotationId)
        properties.addProperty("title", sircaLinkUserName)
        properties.addProperty("uniqueId", sircaLinkUserId)
        properties.addProperty("coordinates", "${coords.latitude()},${coords.longitude()}")
        properties.addProperty("latitude", "${coords.latitude()}")
        properties.addProperty("longitude", "${coords.longitude()}")
        properties.addProperty("selected", true)
        properties.addProperty("active", "open")
        properties.addProperty("is_sircalink_user_active", "sircalink_active")
        // The new id is built from sircaLinkUserId, so it matches the old one only when the same
        // user id is passed again.
        sircaLinkUserFeatures[featureIdx] = Feature.fromGeometry(coords, properties, annotationId)
        updateSircaLinkUserAnnotations()

        // Only the callout's position changes here; its title text stays as it was when inflated.
        viewAnnotationManager.updateViewAnnotation(
            annotation,
            viewAnnotationOptions {
                this.geometry(coords)
            }
        )
    }
}

/**
 * Marks a linked user as closed at their last stored position, read from the coordinates string
 * rather than the feature geometry. The rebuild is skipped when there is no callout or the user is
 * already closed.
 */
fun MainActivityMapbox.refreshInactiveSircaLinkUserAnnotation(sircaLinkUserId: Int, sircaLinkUserName: String, featureIdx: Int) {
    val sircaLinkFeature = sircaLinkUserFeatures[featureIdx]
    viewAnnotationManager.getViewAnnotationByFeatureId(sircaLinkFeature.id()!!)?.also { annotation ->
        val properties = sircaLinkFeature.properties()!!
        if(properties.get("active").asString != "closed") { // skip if already marked inactive
            val annotationId = "sircalink_annotation_$sircaLinkUserId"
            val coordProperties = sircaLinkFeature.properties()!!
            // The string holds latitude first: "45.5,-73.6" gives lat 45.5 and lng -73.6, and
            // Point.fromLngLat takes them back in longitude, latitude order. A string without a
            // comma throws on index 1.
            val coordStrArr = coordProperties.get("coordinates").asString.split(",")
            val lat = coordStrArr[0].toDouble()
            val lng = coordStrArr[1].toDouble()
            val coords = Point.fromLngLat(lng, lat)

            // This property set has no separate latitude and longitude entries, unlike the sets
            // built when adding or refreshing a user.
            val inactiveProperties = JsonObject()
            inactiveProperties.addProperty("annotationId", annotationId)
            inactiveProperties.addProperty("title", sircaLinkUserName)
            inactiveProperties.addProperty("uniqueId", sircaLinkUserId)
            inactiveProperties.addProperty("active", "closed")
            inactiveProperties.addProperty("coordinates", "${lat},${lng}") //in the @coords, we reversed these
            inactiveProperties.addProperty("selected", true)
            inactiveProperties.addProperty("is_sircalink_user_active", "sircalink_inactive")
            sircaLinkUserFeatures[featureIdx] = Feature.fromGeometry(coords, inactiveProperties, annotationId)
            updateSircaLinkUserAnnotations()

            viewAnnotationManager.updateViewAnnotation(
                annotation,
                viewAnnotationOptions {
                    this.geometry(coords)
                }
            )
        }
    }
}

/**
 * Slides only the callout, from the position in the feature's latitude and longitude properties to
 * nextPoint, over five seconds at constant speed. The feature list and the GeoJSON source are not
 * changed. The properties are stored as strings and parsed by asDouble.
 */
fun MainActivityMapbox.animateSircaLinkUserAnnotation(nextPoint: Point, feature: Feature) {
    val latitude = feature.getProperty("latitude").asDouble
    val longitude = feature.getProperty("longitude").asDouble
    val oldPoint = Point.fromLngLat(longitude, latitude)


    val valueAnimator: ValueAnimator = ValueAnimator.ofObject(SircaLinkUserLocationEvaluator(), oldPoint, nextPoint).setDuration(5000L)
    valueAnimator.interpolator = LinearInterpolator()
    valueAnimator.addUpdateListener { animation ->
        (animation.animatedValue as Point).apply {
            // The callout is looked up on every frame, so if it has been removed the frame is
            // skipped while the animator keeps running to its end.
            val annotation = viewAnnotationManager.getViewAnnotationByFeatureId(feature.id()!!) ?: return@addUpdateListener
            viewAnnotationManager.updateViewAnnotation(
                annotation,
                viewAnnotationOptions {
                    this.geometry(this@apply)
                }
            )
        }
    }
    valueAnimator.start()
}

/**
 * The id is read from the list size at call time. runOnUiThread runs the block at once when
 * already on the UI thread, so back-to-back calls from there get 9000, 9001 and so on. A call from
 * another thread takes its id before its block is queued. By default the pin is final and its
 * callout is hidden.
 */
fun MainActivityMapbox.addSingleNavigationAnnotation(dest: Destination, isFinal: Boolean = true, annotationVisible: Int = View.GONE) {
    val id: Int = navigationDestinationFeatures.size + 9000
    this@addSingleNavigationAnnotation.runOnUiThread {
        createNavigationPointFeature(dest, id, isFinal, annotationVisible)
        updateNavigationDestinationAnnotations()
    }
}

/**
 * Adds a non-final pin for each entry of getOtwDestinations, then a final pin if one is set, all
 * with callouts hidden. Existing navigation features are kept, so this only appends. A null entry
 * or destination object throws.
 */
fun MainActivityMapbox.createRouteAnnotations() {
    for (dest in (this as MainActivity).destinationManager.getOtwDestinations()) {
        addSingleNavigationAnnotation(dest!!.destinationObject!!, false, View.GONE)
    }

    if (destinationManager.isFinalDestSet()) {
        val fd: Destination = destinationManager.getFinalDestObj()!!
            addSingleNavigationAnnotation(fd, annotationVisible = View.GONE)
    }
}

/**
 * Runs on the UI thread because it touches callout views. Each callout is found by its feature id
 * before the list is emptied; emptying first would lose the ids needed for the lookup.
 */
fun MainActivityMapbox.clearAllDestinationAnnotations() {
    runOnUiThread {
        for (item: Feature in searchDestinationFeatures) {
            viewAnnotationManager.getViewAnnotationByFeatureId(item.id()!!)?.also {
                viewAnnotationManager.removeViewAnnotation(it)
            }
        }
        searchDestinationFeatures.clear()

        // An empty collection clears what the layer draws. The source must already be in the style
        // or the !! throws.
        val collection: FeatureCollection = FeatureCollection.fromFeatures(searchDestinationFeatures)
        mapboxMap.getStyle { style ->
            style.getSourceAs<GeoJsonSource>("destination_source_id")!!.featureCollection(collection)
        }
    }
}

/**
 * Same steps as the search clear, applied to the navigation list and its source.
 */
fun MainActivityMapbox.clearAllNavigationAnnotations() {
    runOnUiThread {
        for (item: Feature in navigationDestinationFeatures) {
                viewAnnotationManager.getViewAnnotationByFeatureId(item.id()!!)?.also {
                    viewAnnotationManager.removeViewAnnotation(it)
                }
        }
        navigationDestinationFeatures.clear()

        val collection: FeatureCollection = FeatureCollection.fromFeatures(navigationDestinationFeatures)
        mapboxMap.getStyle { style ->
            style.getSourceAs<GeoJsonSource>("navigation_destination_source_id")!!.featureCollection(collection)
        }
    }
}

/**
 * Same steps again for linked-user features and their source.
 */
fun MainActivityMapbox.clearAllSircaLinkAnnotations() {
    runOnUiThread {
        for (item: Feature in sircaLinkUserFeatures) {
                viewAnnotationManager.getViewAnnotationByFeatureId(item.id()!!)?.also {
                    viewAnnotationManager.removeViewAnnotation(it)
                }
        }
        sircaLinkUserFeatures.clear()

        val collection: FeatureCollection = FeatureCollection.fromFeatures(sircaLinkUserFeatures)
        mapboxMap.getStyle { style ->
            style.getSourceAs<GeoJsonSource>("sircalink_source_id")!!.featureCollection(collection)
        }
    }
}

/**
 * Rebuilds the route pins from destinationManager. The clear and every add go through
 * runOnUiThread in call order, so the old features are gone before the new ones are added. When
 * there are no destinations, nothing is re-added and no route is requested.
 */
fun MainActivityMapbox.resetNavigationAnnotations() {
    clearAllNavigationAnnotations()

    (this as MainActivity).apply {
        if (destinationManager.getNumDests() > 0) {
            for (dest in destinationManager.getOtwDestinations()) {
                dest!!.destinationObject!!.also {
                    addSingleNavigationAnnotation(it, false)
                }

            }

            if (destinationManager.isFinalDestSet()) {
                val fd: Destination = destinationManager.getFinalDestObj()!!
                addSingleNavigationAnnotation(fd, annotationVisible = View.GONE)
            }

            // Requested only when at least one destination exists.
            createNavigationDirections() // update route
        }
    }
}

/**
 * Only features drawn in destination_layer_id are hit-tested, so navigation and linked-user pins
 * never answer a tap. The result is handled in the query callback.
 */
fun MainActivityMapbox.openAnnotationOnMapClick(point: Point) {
    mapboxMap.queryRenderedFeatures(
        RenderedQueryGeometry(mapboxMap.pixelForCoordinate(point)),
        RenderedQueryOptions(listOf("destination_layer_id"), null)
    ) {
        onFeatureClicked(it) { f ->
            viewAnnotationManager.getViewAnnotationByFeatureId(f.id()!!)?.also { viewAnnotation ->
                if(viewAnnotation.visibility == View.VISIBLE) {
                    // Tapping an open callout hides it and clears the tracked one.
                    viewAnnotation.visibility = View.GONE

                    activeViewAnnotation = null
                } else {
                    // Only one tapped callout stays open: the previously tracked one is hidden
                    // first.
                    if(activeViewAnnotation != null) {
                        activeViewAnnotation?.visibility = View.GONE
                    }
                    viewAnnotation.visibility = View.VISIBLE
                    activeViewAnnotation = viewAnnotation

                    // center camera on tapped feature
                    mapboxMap.easeTo(
                        cameraOptions {
                            // The camera centres on the tapped coordinate, not on the feature's
                            // own geometry, so it can sit slightly off the pin.
                            center(Point.fromLngLat(point.longitude(), point.latitude()))
                        },
                        mapAnimationOptions {
                            animatorListener(cameraAnimatorListener)
                        }
                    )

                    // keep gestures focused on the tapped point
                    mapView.gestures.focalPoint = mapboxMap.pixelForCoordinate(Point.fromLngLat(point.longitude(), point.latitude()))
                }
            }
        }
    }
}

/**
 * Passes only the first hit to the handler. An error result or an empty list does nothing.
 */
private fun onFeatureClicked(
    expected: Expected<String, List<QueriedFeature>>,
    onFeatureClicked: (Feature) -> Unit
) {
    if (expected.isValue && expected.value?.size!! > 0) {
        expected.value?.let { it[0]?.feature?.let(onFeatureClicked) }
    }
}
/**
 * Builds a search-result feature and its callout from the same annotationId. uniqueId comes from
 * databaseHash, and is_final_key holds one of two strings depending on isFinal.
 */
private fun MainActivityMapbox.createDestinationPointFeature(dest: Destination, annId: Int, isFinal: Boolean = false, annotationVisible: Int = View.GONE) {
    val point = Point.fromLngLat(
        dest.locationCoordinates.longitude,
        dest.locationCoordinates.latitude
    )
    val annotationId = "destination_annotation_$annId"
    val properties = JsonObject()
    properties.addProperty("annotationId", annotationId)
    properties.addProperty("uniqueId", dest.databaseHash())
    properties.addProperty("title", dest.name)
    properties.addProperty("address", dest.address)
    properties.addProperty("selected", false)
    properties.addProperty("is_final_key", if(isFinal) "destination_final_property" else "destination_pin_property")
    searchDestinationFeatures.add(Feature.fromGeometry(point, properties, annotationId))

    createViewAnnotation(point, dest, annotationId, annotationVisible = annotationVisible)
}
/**
 * Same shape as the search feature, but with a NAVIGATION_ id prefix and stored in the navigation
 * list.
 */
private fun MainActivityMapbox.createNavigationPointFeature(dest: Destination, annId: Int, isFinal: Boolean = false, annotationVisible: Int = View.GONE) {
    val point = Point.fromLngLat(
        dest.locationCoordinates.longitude,
        dest.locationCoordinates.latitude
    )
    val annotationId = "NAVIGATION_$annId"
    val properties = JsonObject()
    properties.addProperty("annotationId", annotationId)
    properties.addProperty("uniqueId", dest.databaseHash())
    properties.addProperty("title", dest.name)
    properties.addProperty("address", dest.address)
    properties.addProperty("selected", false)
    properties.addProperty("is_final_key", if(isFinal) "destination_final_property" else "destination_pin_property")
    navigationDestinationFeatures.add(Feature.fromGeometry(point, properties, annotationId))

    createViewAnnotation(point, dest, annotationId, "navigation_destination_layer_id", annotationVisible)
}
/**
 * coordinates holds latitude first, while latitude and longitude are also stored separately as
 * strings for animateSircaLinkUserAnnotation. is_sircalink_user_active is always sircalink_active
 * here, whatever isActive holds.
 */
private fun MainActivityMapbox.createSircaLinkPointFeature(coords: Point, sircaLinkUserId: Int, sircaLinkUserName: String, isActive: String = "open") {
    val annotationId = "sircalink_annotation_$sircaLinkUserId"
    val properties = JsonObject()
    properties.addProperty("annotationId", annotationId)
    properties.addProperty("title", sircaLinkUserName)
    properties.addProperty("uniqueId", sircaLinkUserId)
    properties.addProperty("coordinates", "${coords.latitude()},${coords.longitude()}")
    properties.addProperty("latitude", "${coords.latitude()}")
    properties.addProperty("longitude", "${coords.longitude()}")
    properties.addProperty("selected", true)
    properties.addProperty("active", isActive)
    properties.addProperty("is_sircalink_user_active", "sircalink_active")
    sircaLinkUserFeatures.add(Feature.fromGeometry(coords, properties, annotationId))

    createSircaLinkViewAnnotation(coords,sircaLinkUserName, annotationId)
}
private fun MainActivityMapbox.createDestinationPointFeatures(destinations: ArrayList<Destination>) {
    destinations.forEachIndexed { i, dest ->
        createDestinationPointFeature(dest, i)
    }
}
/**
 * Inflates map_callout_view through asyncInflater. The trailing lambda sets up the view once it
 * exists, so visibility, text and click handlers are applied after this method returns.
 */
private fun MainActivityMapbox.createViewAnnotation(
    point: Point,
    destination: Destination,
    annotationId: String,
    layerId: String = "destination_layer_id",
    annotationVisible: Int = View.GONE
) {
    viewAnnotationManager.addViewAnnotation(
        resId = R.layout.map_callout_view,
        options = viewAnnotationOptions {
            associatedFeatureId(annotationId)
            this.anchor(ViewAnnotationAnchor.BOTTOM)
            this.allowOverlap(true) // don't hide other view annotations if they are overlapped
            this.geometry(point)
        },
        asyncInflater,
    ) { viewAnnotation ->
        viewAnnotation.visibility = annotationVisible

        // After inflation, re-applies the bottom anchor together with a vertical offset of 90.
        viewAnnotationManager.updateViewAnnotation(
            viewAnnotation,
            viewAnnotationOptions {
                anchor(ViewAnnotationAnchor.BOTTOM)
                offsetY(90)
            }
        )

        viewAnnotation.findViewById<TextView>(R.id.tvMapCalloutAddress).apply {
            // Name and address go on two lines with the name at 1.5 times size. Name "Cafe" and
            // address "1 Main St" give "Cafe\n1 Main St" with the span over characters 0 to 4. A
            // null or empty name shows the address alone.
            text = if(destination.name.isNullOrEmpty()) SpannableString(destination.address)
            else SpannableString("${destination.name}\n${destination.address}").apply {
                setSpan(RelativeSizeSpan(1.5f), 0, destination.name!!.length, 0)
            }
        }

        // Only callouts created visible move the camera, zooming to ZOOM_LEVEL_FOR_RESULTS; hidden
        // ones wait for a tap.
        if (annotationVisible == View.VISIBLE) {
            // center camera on the shown annotation
            mapboxMap.easeTo(
                cameraOptions {
                    zoom(MainActivityMapbox.ZOOM_LEVEL_FOR_RESULTS)
                    center(Point.fromLngLat(point.longitude(), point.latitude()))
                },
                mapAnimationOptions {
                    animatorListener(cameraAnimatorListener)
                }
            )

            // keep gestures focused on the annotation point
            mapView.gestures.focalPoint = mapboxMap.pixelForCoordinate(Point.fromLngLat(point.longitude(), point.latitude()))
        }

        // expand details on more btn clicked
        viewAnnotation.findViewById<ImageView>(R.id.ivMapCalloutDetailsBtn).apply {
            // The receiver must be a MainActivity for this cast. The click opens the details page
            // for this destination and sets detailMenuOpen.
            setOnClickListener {
                (this@createViewAnnotation as MainActivity).apply {
                    showDetailsPage(destination)
                    detailMenuOpen = true
                }
            }
        }
        // add destination on plus btn clicked
        viewAnnotation.findViewById<ImageView>(R.id.ivMapCalloutAddLocation).apply {
            setOnClickListener {
                (this@createViewAnnotation as MainActivity).apply {
                    // Sends the destination along with the current search term, the search box
                    // text and the search mode.
                    destinationSelected(
                        destination,
                        mCurrentSearchTerm,
                        binding.searchBoxLayout.etSearchBox.text.toString(),
                        mCurrentSearchMode
                    )
                }
            }
        }
    }
}
/**
 * Linked-user callouts use a TOP anchor with an offset of -10. They are always visible, show only
 * the user name and have no buttons.
 */
private fun MainActivityMapbox.createSircaLinkViewAnnotation(
    point: Point,
    sircaLinkUserName: String,
    annotationId: String
) {
    viewAnnotationManager.addViewAnnotation(
        resId = R.layout.sircalink_map_callout_view,
        options = viewAnnotationOptions {
            associatedFeatureId(annotationId)
            this.anchor(ViewAnnotationAnchor.TOP)
            this.allowOverlap(true) // don't hide other view annotations if they are overlapped
            this.geometry(point)
        },
        asyncInflater,
    ) { viewAnnotation ->
        viewAnnotation.visibility = View.VISIBLE

        viewAnnotationManager.updateViewAnnotation(
            viewAnnotation,
            viewAnnotationOptions {
                anchor(ViewAnnotationAnchor.TOP)
                offsetY(-10)
            }
        )

        viewAnnotation.findViewById<TextView>(R.id.tvSircaLinkMapCalloutTitle).apply {
            text = sircaLinkUserName
        }
    }
}
/**
 * Replaces the whole source with the current list, so each call rebuilds it in full. The source
 * must already be in the style.
 */
private fun MainActivityMapbox.updateSearchDestinationAnnotations() {
    val collection: FeatureCollection =
        FeatureCollection.fromFeatures(searchDestinationFeatures)
    mapboxMap.getStyle { style ->
        style.getSourceAs<GeoJsonSource>("destination_source_id")!!.featureCollection(collection)
    }
}
/**
 * Same rebuild for the navigation source.
 */
private fun MainActivityMapbox.updateNavigationDestinationAnnotations() {
    val collection: FeatureCollection =
        FeatureCollection.fromFeatures(navigationDestinationFeatures)
    mapboxMap.getStyle { style ->
        style.getSourceAs<GeoJsonSource>("navigation_destination_source_id")!!.featureCollection(collection)
    }
}
/**
 * Same rebuild for the linked-user source.
 */
private fun MainActivityMapbox.updateSircaLinkUserAnnotations() {
    val collection: FeatureCollection =
        FeatureCollection.fromFeatures(sircaLinkUserFeatures)
    mapboxMap.getStyle { style ->
        style.getSourceAs<GeoJsonSource>("sircalink_source_id")!!.featureCollection(collection)
    }
}
