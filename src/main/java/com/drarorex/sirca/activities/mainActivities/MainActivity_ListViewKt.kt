/*
 * Animates the main screen from the map to the destination list, and switches the list between a
 * compact and an expanded style. switchToListView starts a CountDownTimer. Each tick turns elapsed
 * time into progress through ViewUtils.mainProgress and sets positions, opacity and hint color
 * from it. onFinish writes every end value. The majorScreenTransitionInProgress flag is shared
 * with the map-view switch and blocks a new switch until onFinish clears it.
 */
package com.drarorex.sirca.activities.mainActivities

import android.graphics.Color
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.utils.ThemeManager
import com.drarorex.sirca.utils.ViewUtils
import kotlin.math.abs

fun MainActivity.switchToListView() {
	// A switch that is still animating makes this call do nothing, so two timers do not drive the
	// same views at once.
	if (majorScreenTransitionInProgress) {
		return
	}

	inMapView = false
	majorScreenTransitionInProgress = true

	binding.btnSearchThisArea.visibility = View.GONE

	binding.listViewLayout!!.mainListViewContainer.visibility = View.VISIBLE

	// If there are destinations on the way, the list is shown in its expanded style; otherwise
	// only the prompt label is shown.
	if (destinationManager.hasOtwDests()) {
		unCollapseListView()
	} else {
		binding.tvEnterDestinationLabel.visibility = View.VISIBLE
	}

	// Both views start invisible and stay that way through the first half, because the tick writes
	// their alpha only once progress reaches 0.5.
	binding.listViewLayout!!.mainListViewContainer.alpha = 0f
	binding.tvEnterDestinationLabel.alpha = 0f

	val timer = object : CountDownTimer(ViewUtils.ANIMATION_TIME.toLong(), 10) {
		private var halfway = false
		override fun onTick(millisUntilFinished: Long) {
			val progress = ViewUtils.mainProgress((ViewUtils.ANIMATION_TIME - millisUntilFinished).toInt())
			// alpha falls from 1 to 0 at the midpoint and then rises back to 1, so progress 0.75
			// gives 0.5; only the rising half is used here.
			val alpha = abs(1f - 2 * progress)
			searchBoxSlideUp(progress)
			binding.mapViewLayout!!.mainMapViewContainer.translationY = mainViewContainerHeight * progress
			// Background opacity moves from 255 down to inactiveSearchBoxOpacity; with an opacity
			// of 100 and progress 0.5 it is 100 + 155 × 0.5 = 177.
			searchTextBoxBg!!.alpha = (inactiveSearchBoxOpacity + (255 - inactiveSearchBoxOpacity) * (1 - progress)).toInt()
			binding.searchBoxLayout!!.etSearchBox.background = searchTextBoxBg
			updateSearchBoxHintTextColor(progress)
			if (progress < 0.5f) return
			// At the midpoint, swap the toggle icon and hint once, then fade the list in
			if (!halfway) {
				halfway = true
				binding.ivMapViewToggleButton.setImageResource(R.drawable.ic_mapview_main)
				ThemeManager.themifyIcon(binding.ivMapViewToggleButton)
				binding.searchBoxLayout!!.etSearchBox.hint = this@switchToListView.getString(R.string.Search)
			} else {
				binding.listViewLayout!!.mainListViewContainer.alpha = alpha
				binding.tvEnterDestinationLabel.alpha = alpha
			}
		}

		// Ticks come about every 10 ms and may stop short of progress 1, so the end values are
		// written here, including clearing the toggle rotation that the map-view switch sets.
		override fun onFinish() {
			val params = binding.searchBoxLayout!!.searchBoxContainer.layoutParams as FrameLayout.LayoutParams
			params.setMargins(searchBoxMidPositionLeft, searchBoxMidPositionTop, 0, 0)
			binding.searchBoxLayout!!.searchBoxContainer.layoutParams = params
			binding.mapViewLayout!!.mainMapViewContainer.translationY = mainViewContainerHeight.toFloat()
			binding.listViewLayout!!.mainListViewContainer.alpha = 1f
			binding.tvEnterDestinationLabel.alpha = 1f
			binding.ivMapViewToggleButton.rotationY = 0f
			searchTextBoxBg!!.alpha = inactiveSearchBoxOpacity
			binding.searchBoxLayout!!.etSearchBox.background = searchTextBoxBg
			binding.searchBoxLayout!!.etSearchBox.setHintTextColor(Color.WHITE)
			majorScreenTransitionInProgress = false
			// The link layout is shown only if inMapView is still false when the animation ends.
			if (!inMapView) {
				if (hasActiveSircaLink) this@switchToListView.sircaLinkShowLayout()
			}
		}
	}
	timer.start()
}

/**
 * Gives the current-location row its compact look: white background, small gray text and no top
 * margin. The pin is tagged "themed" before themifyIcon recolors it.
 */
fun MainActivity.collapseListView() {
	destinationManager.collapse()
	binding.listViewLayout!!.mainListViewContainer.setBackgroundColor(Color.WHITE)

	binding.listViewLayout!!.ivStartPin.tag = "themed"
	ThemeManager.themifyIcon(binding.listViewLayout!!.ivStartPin)

	binding.listViewLayout!!.tvCurrentLocation.setTextColor(ViewUtils.colorLightGray)
	binding.listViewLayout!!.tvCurrentLocation.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize1_5))

	binding.listViewLayout!!.tvCurrentLocationAddress.setTextColor(ViewUtils.colorLightGray)
	binding.listViewLayout!!.tvCurrentLocationAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smallSpace))

	ViewUtils.setLinLayoutMarginTop(binding.listViewLayout!!.currentLocationContainer, 0)
}

/**
 * Undoes collapseListView: transparent background, large white text, standard top margin, and a
 * white pin with its tag cleared.
 */
fun MainActivity.unCollapseListView() {
	destinationManager.expand()
	binding.listViewLayout!!.mainListViewContainer.setBackgroundColor(Color.TRANSPARENT)

	ViewUtils.changeIconColor(binding.listViewLayout!!.ivStartPin, Color.WHITE)
	binding.listViewLayout!!.ivStartPin.tag = ""

	binding.listViewLayout!!.tvCurrentLocation.setTextColor(Color.WHITE)
	binding.listViewLayout!!.tvCurrentLocation.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize4))

	binding.listViewLayout!!.tvCurrentLocationAddress.setTextColor(Color.WHITE)
	binding.listViewLayout!!.tvCurrentLocationAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize1_5))

	ViewUtils.setLinLayoutMarginTop(binding.listViewLayout!!.currentLocationContainer,resources.getDimensionPixelSize(R.dimen.standardSpace))
}
