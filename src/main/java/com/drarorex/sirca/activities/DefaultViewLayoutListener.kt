/*
 * Lays out the destination label, the search box and the map container once, after the destination
 * list has been laid out, because the positions come from measured child views. The label sits at
 * the final destination's text left and location pin top, both measured relative to the main view
 * container. The search box's "mid" position is derived from those two values and stored on the
 * activity. The map container is then either shown under the search box or pushed off screen,
 * depending on inMapView. If the search menu was open, it is reopened after a delay.
 */
package com.drarorex.sirca.activities

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.drarorex.sirca.activities.mainActivities.openSearchMenu
import com.drarorex.sirca.activities.mainActivities.sircaLinkLayoutSetMargins
import com.drarorex.sirca.models.DestinationManager
import com.drarorex.sirca.utils.ViewUtils

/*
Callback that positions the enter destination label, the search box and the map container once the final destination view has been laid out.
 */
class DefaultViewLayoutListener(private val holder: DestinationManager.DestinationViewHolder, private val activity : MainActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removes itself first so the positioning runs once per registration; otherwise the
        // layoutParams assignments below would request another layout and run this listener again.
        holder.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // align the label with the final destination's text and location pin
        val destinationView = activity.destinationManager.getFinalDest()!!
        var destinationTextLeft = ViewUtils.getLeftRelative(destinationView.binding.destinationText, activity.binding.mainViewContainer!!)
        var locationPinTop = ViewUtils.getTopRelative(destinationView.binding.locationPin, activity.binding.mainViewContainer!!)
        val editTextParams = activity.binding.tvEnterDestinationLabel.layoutParams as FrameLayout.LayoutParams
        editTextParams.setMargins(destinationTextLeft, locationPinTop, 0, 0)
        activity.binding.tvEnterDestinationLabel.layoutParams = editTextParams

        activity.sircaLinkLayoutSetMargins(destinationTextLeft)

        // Subtracts the container's left padding so the box's content, not its padded edge, lines
        // up with the destination text; e.g. text left 120 and padding 16 give 104.
        activity.searchBoxMidPositionLeft = destinationTextLeft - activity.binding.searchBoxLayout!!.searchBoxContainer.paddingLeft
        // Places the box directly under the label, whose height is measured by now.
        activity.searchBoxMidPositionTop = locationPinTop + activity.binding.tvEnterDestinationLabel.height

        val searchBoxMidContainerParams = activity.binding.searchBoxLayout!!.searchBoxContainer.layoutParams as FrameLayout.LayoutParams
        val mapViewParams = activity.binding.mapViewLayout!!.mainMapViewContainer.layoutParams as FrameLayout.LayoutParams
        val searchBoxParams = activity.binding.searchBoxLayout!!.searchBoxBottomSection.layoutParams as LinearLayout.LayoutParams
        // The bottom section is collapsed to zero height, so only the upper part of the search box
        // is shown.
        searchBoxParams.height = 0
        searchBoxMidContainerParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        // The map fills the space below the search box; e.g. container 2000 and search box 300
        // give a 1700-high map with a 300 top margin.
        mapViewParams.height = activity.mainViewContainerHeight - activity.searchBoxHeight
        mapViewParams.setMargins(0, activity.searchBoxHeight, 0, 0)

        // In map view the search box is pinned to the top-left corner and the list is hidden.
        if (activity.inMapView) {
            searchBoxMidContainerParams.setMargins(0,0,0,0)
            activity.binding.listViewLayout!!.mainListViewContainer.visibility = View.GONE
        }
        else {
            // move the map container out of sight below the main view
            activity.binding.mapViewLayout!!.mainMapViewContainer.translationY = activity.mainViewContainerHeight.toFloat()
            // In list view the box floats at the mid position computed above.
            searchBoxMidContainerParams.setMargins(activity.searchBoxMidPositionLeft, activity.searchBoxMidPositionTop, 0, 0)
        }

        // The mutated params are assigned back so the views pick up the new sizes and margins.
        activity.binding.mapViewLayout!!.mainMapViewContainer.layoutParams = mapViewParams
        activity.binding.searchBoxLayout!!.searchBoxBottomSection.layoutParams = searchBoxParams
        activity.binding.searchBoxLayout!!.searchBoxContainer.layoutParams = searchBoxMidContainerParams
        activity.updateIconColors()
        activity.binding.tvEnterDestinationLabel.visibility = View.VISIBLE
        activity.binding.searchBoxLayout!!.searchBoxContainer.visibility = View.VISIBLE


        // reopen the search menu after a short delay
        if (activity.searchMenuOpen) {
            // The delay lets the layout changes above settle before the menu opens.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed({
                activity.focusEtSearchBoxAfterOpen = false
                activity.openSearchMenu()
                if (activity.searchMenuOn2ndPage) {
                    // Slides the box left by its own width plus 50, fully past its left edge; e.g.
                    // width 400 moves it to -450.
                    activity.binding.searchBoxLayout!!.searchBoxContainer.animate().translationX((-(activity.binding.searchBoxLayout!!.searchBoxContainer.width +50)).toFloat())
                }
            }, 400)

        }

    }
}
