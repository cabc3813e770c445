/*
 * Animates the main screen from the list back to the map by running the list-view formulas with
 * progress reversed, so the search box, map container and hint return to their map positions. With
 * more than one destination the list is collapsed instead of faded out, and the camera eases to
 * the current location. The shared transition flag blocks other switches until onFinish writes the
 * final layout.
 */
package com.drarorex.sirca.activities.mainActivities

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.gestures.gestures
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.utils.ThemeManager
import com.drarorex.sirca.utils.ViewUtils
import kotlin.math.abs

fun MainActivity.switchToMapView() {
	if (majorScreenTransitionInProgress) {
		return
	}
	inMapView = true
	majorScreenTransitionInProgress = true
	// Read once here; the timer callbacks use this value, so a change in destination count during
	// the animation does not change which views fade or hide.
	val hasMultipleDests = destinationManager.getNumDests() > 1

	if (hasMultipleDests) {
		collapseListView()

		// Centers the camera on the current location at zoom 14 with no tilt, and passes the
		// animation's events to cameraAnimatorListener.
		mapboxMap.easeTo(CameraOptions.Builder().zoom(14.0).pitch(0.0).center(Point.fromLngLat(currentLocation!!.longitude, currentLocation!!.latitude)).build(), MapAnimationOptions.Builder().animatorListener(cameraAnimatorListener).build())

		// Gestures pivot around the current location's screen pixel.
		mapView.gestures.focalPoint = mapboxMap.pixelForCoordinate(Point.fromLngLat(currentLocation!!.longitude, currentLocation!!.latitude))
	}

	sircaLinkHideLayout()

	val timer: CountDownTimer = object : CountDownTimer(ViewUtils.ANIMATION_TIME.toLong(), 10) {
		private var halfway = false
		override fun onTick(millisUntilFinished: Long) {
			val time = ViewUtils.mainProgress((ViewUtils.ANIMATION_TIME - millisUntilFinished).toInt())
			// Reversing progress lets searchBoxSlideUp, the map shift and the hint color run the
			// list-view formulas backwards; time 0.25 gives timeRev 0.75.
			val timeRev = 1 - time
			val alpha = abs(1f - 2 * time)
			searchBoxSlideUp(timeRev)
			binding.mapViewLayout!!.mainMapViewContainer.translationY = mainViewContainerHeight * timeRev
			searchTextBoxBg!!.alpha = (inactiveSearchBoxOpacity + (255 - inactiveSearchBoxOpacity) * time).toInt()
			binding.searchBoxLayout!!.etSearchBox.background = searchTextBoxBg
			updateSearchBoxHintTextColor(timeRev)
			// The toggle turns edge-on at the midpoint: time 0.25 gives alpha 0.5 and 45 degrees,
			// and time 0.5 gives 90 degrees, which hides the icon swap.
			binding.ivMapViewToggleButton.rotationY = (90.0 * (1.0 - alpha)).toFloat()
			if (time < 0.5f) {
				// A collapsed list stays visible over the map, so only a single-destination list
				// fades.
				if (!hasMultipleDests) binding.listViewLayout!!.mainListViewContainer.alpha = alpha
				binding.tvEnterDestinationLabel.alpha = alpha
			} else {
				// At the midpoint, hide the list and swap the toggle icon and hint once
				if (!halfway) {
					halfway = true
					if (!hasMultipleDests) binding.listViewLayout!!.mainListViewContainer.alpha = 0f
					binding.tvEnterDestinationLabel.alpha = 0f
					binding.ivMapViewToggleButton.setImageResource(R.drawable.ic_textview_main)
					ThemeManager.themifyIcon(binding.ivMapViewToggleButton)
					binding.searchBoxLayout!!.etSearchBox.hint = currentSearchQuestionStr
				}
			}
		}

		// Writes the exact map-view end state in case the last tick fell short of progress 1; the
		// list is hidden only when it was the one faded out.
		override fun onFinish() {
			val params = binding.searchBoxLayout!!.searchBoxContainer.layoutParams as FrameLayout.LayoutParams
			params.setMargins(0, 0, 0, 0)
			binding.searchBoxLayout!!.searchBoxContainer.layoutParams = params
			binding.mapViewLayout!!.mainMapViewContainer.translationY = 0f
			binding.tvEnterDestinationLabel.visibility = View.GONE
			binding.ivMapViewToggleButton.rotationY = 0f
			if (!hasMultipleDests) binding.listViewLayout!!.mainListViewContainer.visibility = View.GONE
			searchTextBoxBg!!.alpha = 255
			binding.searchBoxLayout!!.etSearchBox.background = searchTextBoxBg
			binding.searchBoxLayout!!.etSearchBox.setHintTextColor(Color.GRAY)
			majorScreenTransitionInProgress = false
		}
	}
	timer.start()
}
