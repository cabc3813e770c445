package com.drarorex.sirca.models

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.activities.sircaLinkAddDestinationClickListener
import com.drarorex.sirca.activities.sircaLinkClickListener
import com.drarorex.sirca.activities.sircaLinkHandleCloseDestination
import com.drarorex.sirca.customViews.DragLinearLayout
import com.drarorex.sirca.databinding.DestinationViewBinding
import com.drarorex.sirca.utils.ThemeManager
import com.drarorex.sirca.utils.ViewUtils
import timber.log.Timber

/**
 * Oversees and manages the updating of all the destination
 * views - offering an easy interface to add and
 * remove destinations from the list
 */
class DestinationManager(
    val activity: MainActivity,
    private val destinationViewContainer: DragLinearLayout,
    scrollView: ScrollView
) {

    // Configured by mainActivity --> used when user closes a destination
    // in destinationManager
    private val destinationListener: SircaDestinationListener = activity

    interface SircaDestinationListener {
        fun onAddOtwDestinationClicked(index: Int)
        fun onSwapDestinations(draggedItem: DestinationViewHolder, replacedItem: DestinationViewHolder, finalDestChanged: Boolean)
        fun onCloseFinalDestWhileHavingOtw()
        fun onCloseFinalDest()
        fun onClearEachRoute(destID: Int)
        fun onClearAllRoute()
        fun onAfterRoutesCleared()
        fun onMapViewNeedsResize(height: Int)
        fun onDestinationClicked (callingViewHolder: DestinationViewHolder)
    }

    companion object {
        // Since final dest objects are not removed from the list, their viewId
        // can be statically set
        const val FINAL_DEST_ID = 10_000

        // Currently, only 4 stops can exist at once (3 otw, 1 final)
        const val MAX_NUM_OF_DESTINATIONS = 4

        private fun hide(v: View?) {
            v!!.visibility = View.GONE
        }

        private fun show(v: View?) {
            v!!.visibility = View.VISIBLE
        }
    }

    /**
     * This class represents each unique destination that can be added
     * or removed from the DragLayout
     *
     * For the destinations that are not the final destination, they can
     * be dragged and swapped AND the users can add a destination after
     * these views
     *
     * The final destination is never removed from the list - only its
     * route gets cleared
     */
    inner class DestinationViewHolder(val destId: Int) {
        var isFinalDestination = false
        var isSet = false
        var destinationObject: Destination? = null
        var binding: DestinationViewBinding
        var searchTerm: String?
        var searchBoxText: String?
        var searchMode: String

        init {
            binding = DestinationViewBinding.inflate(activity.layoutInflater, destinationViewContainer, false)

            val holder = this

            searchTerm = ""
            searchBoxText = ""
            searchMode = ""

            binding.closeButton.setOnClickListener {
                if (activity.hasActiveSircaLink) {
                    sircaLinkHandleCloseDestination(destinationObject!!, isFinalDestination, destinationListener, holder)
                } else {
                    if (isFinalDestination && destinations.size > 1)
                        destinationListener.onCloseFinalDestWhileHavingOtw()
                    else
                        removeDestination(holder)
                }
            }

            binding.destInfoBtn.setOnClickListener {
                if (isSet) {
                    destinationListener.onDestinationClicked(holder)
                }
            }

            sircaLinkClickListener(binding.locationPin)

            // both add destination buttons trigger the same action
            binding.ivAddDestButton.setOnClickListener { addDestinationClicked() }
            binding.tvAddStopHereBtn.setOnClickListener { addDestinationClicked() }

            ThemeManager.themifyChildrenRecursive(binding.root)
        }

        private fun addDestinationClicked() {
            destinationListener.onAddOtwDestinationClicked(destId)
            destInsertionIndex = this@DestinationManager.destinations.indexOf(this)
        }

        fun clearFinalRoute() {
            Timber.d("CLEARING FINAL ROUTE")
            isSet = false
            destinationObject = null

            binding.run {
                hide(eta)
                hide(arrowTail)
                hide(destInfoBtn)
                hide(closeButton)
                hide(destinationText)
                hide(ivAddDestButton)
                Timber.d("CLEAR ROUTE")
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) locationPin.setImageResource(R.drawable.ic_location_sml) else locationPin.setImageResource(R.drawable.ic_link_up)
                destinationText.text = ""
            }

            setLayoutHeight(routeDisplayAreaHeight / 2)
        }

        fun addDestination(dest: Destination, searchTerm: String, searchBoxText: String, searchMode: String) {
            isSet = true
            destinationObject = dest
            Timber.d("DESTINATION OBJECT: $destinationObject")

            this.searchTerm = searchTerm
            this.searchBoxText = searchBoxText
            this.searchMode = searchMode

            // show the eta view only if not collapsed
            if(!isCollapsed) show(binding.eta)

            binding.run {
                // unhide all the UI widgets for the destination
                show(destInfoBtn)
                show(closeButton)

                if (getNumDests() > 2) showAddButton()

                // set the text of the destination
                // truncating for too long addresses
                var destText = dest.name!!.trim()
                destText = TextUtils.ellipsize(destText, destinationText.paint, getFinalDest()!!.binding.destinationText.width.toFloat() - getFinalDest()!!.binding.destinationText.left, TextUtils.TruncateAt.END).toString()

                var destAddress = dest.address.trim()
                destAddress = destAddress.replaceFirst(", ".toRegex(), " ").trimIndent()

                var spanText = SpannableString("$destText \n$destAddress")
                if (dest.searchResult != null && dest.searchResult!!.source != null && dest.searchResult!!.source.equals("wildcard", true)) {
                    spanText = SpannableString(destText + "\nPlease call ahead to confirm availability / schedule.\n" + dest.address.trim().replaceFirst(", ", " "))
                }
                spanText.setSpan(RelativeSizeSpan(.55f), destText.length, spanText.length, 0)
                destinationText.text = spanText
                show(destinationText)

                // location pin is the default one unless the destination
                // has a search result with a category to show
                if (dest.searchResult != null) {
                    if (searchMode == "SIRCALINK") {
                        Timber.d("LOCATION PIN SIRCALINK")
                        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) locationPin.setImageResource(R.drawable.ic_location_sml) else locationPin.setImageResource(R.drawable.ic_link_up)
                    } else if (!isFinalDestination && activity.hasActiveSircaLink) {
                        val categories = dest.searchResult!!.category ?: arrayListOf("")
                        var category = ""
                        if (categories.size > 0) {
                            category = categories.first()
                        }
                        locationPin.setImageResource(ViewUtils.getDestinationPinFromCategory(category))
                        sircaLinkAddDestinationClickListener(dest, locationPin)
                    } else {
                        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) locationPin.setImageResource(R.drawable.ic_location_sml) else locationPin.setImageResource(R.drawable.ic_link_up)
                    }
                } else {
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) locationPin.setImageResource(R.drawable.ic_location_sml) else locationPin.setImageResource(R.drawable.ic_link_up)

                    if (isCollapsed) ThemeManager.themifyIcon(locationPin)
                }
            }
        }

        fun showAddButton(show: Boolean) {
            if (show) {
                showAddButton()
            } else {
                hideAddButton()
            }
        }

        fun showAddButton() {
            show(binding.ivAddDestButton)
            show(binding.arrowTail)
        }

        fun hideAddButton() {
            hide(binding.ivAddDestButton)
            hide(binding.arrowTail)
        }

        fun configureAsFinalDestination() {
            isFinalDestination = true
        }

        fun setLayoutHeight(h: Int) {
            val p = binding.root.layoutParams as LinearLayout.LayoutParams
            p.height = h
            binding.root.layoutParams = p
        }

        fun getDestinationEditString(): String? {
            if (searchTerm != null && searchTerm!!.length != 0) return searchTerm
            else if (destinationObject!!.name != null && destinationObject!!.name!!.length != 0) return destinationObject!!.name
            else return destinationObject!!.address
        }

        fun getDestinationSearchBoxString(): String? {
            if (searchBoxText != null && searchBoxText!!.length != 0) return searchBoxText
            else return getDestinationEditString()
        }

        fun collapse() {
            setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            hideAddButton()
            binding.run {
                hide(binding.eta)
                show(separatorLine)
                closeButton.setImageResource(R.drawable.ic_x_small)
                ViewUtils.changeIconColor(closeButton, ViewUtils.colorLightGray)
                destInfoBtn.setImageResource(R.drawable.ic_information_sml)
                ViewUtils.changeIconColor(destInfoBtn, ViewUtils.colorLightGray)

                locationPin.tag = "themed"
                arrow.tag = "themedBackground"
                tvAddStopHereBtn.tag = "themedTextDrawableLeft"
                destinationText.setTextColor(ViewUtils.colorLightGray)
                destinationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mapViewTextSize)
            }
        }

        fun unCollapse() {
            showAddButton()
            hide(binding.separatorLine)
            if (isSet) show(binding.eta)

            binding.run {
                locationPin.tag = ""
                arrow.tag = ""
                tvAddStopHereBtn.tag = ""
                ViewUtils.changeIconColor(locationPin, Color.WHITE)
                ViewUtils.changeBGColor(arrow, Color.WHITE)
                ViewUtils.changeIconColor(ivAddDestButton, Color.WHITE)
                binding.destinationText.setTextColor(Color.WHITE)
                binding.destinationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, listViewTextSize)
                binding.closeButton.setImageResource(R.drawable.ic_x_small)
                ViewUtils.changeIconColor(binding.closeButton, Color.WHITE)

                binding.destInfoBtn.setImageResource(R.drawable.ic_information_sml)
                ViewUtils.changeIconColor(binding.destInfoBtn, Color.WHITE)
            }
        }
    }

    var destinations: ArrayList<DestinationViewHolder>

    private var destInsertionIndex: Int = 0 // index of the destination whose add destination button was clicked

    private val vgBottomAddStop: ViewGroup

    private val tvBottomAddStop: TextView

    private var destViewsOffset: Int

    private val mapViewTextSize : Float

    private val listViewTextSize : Float

    private val cancelString: String

    private val addStopString: String

    private var inMapAddDestMode = false

    private val addStopHeight: Int

    var isCollapsed = false

    private val dragTouchSlop : Int

    private var routeDisplayAreaHeight = 0

    private var startingDestinationHeight = 0

    // total eta to the current destination
    var totalEta = 0

    // the last destination that the user arrived at
    // before clearing destinations (auto clear when user arrives at
    // other destinations or the final)
    var lastArrivedDestination : Destination? = null
        private set

    init {

        destinations = ArrayList()

        val dest = DestinationViewHolder(FINAL_DEST_ID)
        dest.configureAsFinalDestination()
        destinations.add(dest)

        destinationViewContainer.run {
            vgBottomAddStop = activity.layoutInflater.inflate(R.layout.sublayout_add_a_stop, this, false) as ViewGroup
            tvBottomAddStop = vgBottomAddStop.findViewById(R.id.tvAddStopMapMode) as TextView

            // adding final dest to the container
            addView(dest.binding.root)
            destViewsOffset = indexOfChild(dest.binding.root)

            // configuring the final dest movable middle line and then add it
            if (isFinalDestSet()) setViewDraggable(dest.binding.root, dest.binding.pinAndTextContainer)
        }

        mapViewTextSize = activity.resources.getDimension(R.dimen.textSize1_5)
        listViewTextSize = activity.resources.getDimension(R.dimen.textSize4)

        cancelString = activity.getString(R.string.cancel_label)
        addStopString = activity.getString(R.string.Add_Destination)

        val tv = vgBottomAddStop.getChildAt(0) as TextView
        addStopHeight = (tv.compoundDrawables[0].intrinsicHeight + activity.resources.getDimension(R.dimen.addStopButtonPadding) * 2).toInt()

        // toggle the 'add a stop' button from map view when clicked
        vgBottomAddStop.isClickable = true
        vgBottomAddStop.setOnClickListener { toggleMapAddDestinationMode() }

        dragTouchSlop = ViewConfiguration.get(activity).scaledTouchSlop
        destinationViewContainer.setContainerScrollView(scrollView)

        destinationViewContainer.setOnViewSwapListener(object : DragLinearLayout.OnViewSwapListener {
            override fun onSwap(firstView: View, firstPosition: Int, secondView: View, secondPosition: Int) { /* NOP */
            }

            override fun onDrop(originalPosition: Int, finalPosition: Int) {
                // Positions come from the container's children, which start at destViewsOffset;
                // subtracting it gives the index in destinations. A drop onto position 0 or back
                // where it started changes nothing.
                if (finalPosition > 0 && finalPosition != originalPosition) {
                    val trueOrigIndex = originalPosition - destViewsOffset
                    val trueFinalIndex = finalPosition - destViewsOffset
                    var finalDestChanged = false

                    // references to each dest viewHolder that changed position
                    val replacedHolder = destinations[trueFinalIndex]
                    // The replaced holder is read before the removal, while trueFinalIndex still
                    // points at the holder that used to sit there.
                    val toMoveHolder = destinations.removeAt(trueOrigIndex)

                    // making the new move position is not the final destination
                    destinations.add(trueFinalIndex, toMoveHolder)

                    // re-configure final holder status, too
                    if (toMoveHolder.isFinalDestination && trueFinalIndex != destinations.size - 1) {
                        toMoveHolder.isFinalDestination = false
                        finalDestChanged = true
                    } else if (trueFinalIndex == destinations.size - 1) {
                        destinations[trueFinalIndex - 1].isFinalDestination = false
                        finalDestChanged = true
                    }
                    // Whatever holder now sits last is marked final, so after any drop the last
                    // list entry is always the final destination.
                    getFinalDest()!!.configureAsFinalDestination()

                    destinationListener.onSwapDestinations(toMoveHolder, replacedHolder, finalDestChanged)
                }
            }
        })
    }

    /**
     * Does the necessary operations required when a new destination
     * is selected and is to be added to the views
     *
     * First it ensures the final destination is properly set as such
     *
     * It then adds the actual destination to a new view holder
     *
     * @return int -> -1 if cannot add more
     */
    fun addDestination(activity: MainActivity, dest: Destination, searchTerm: String, searchBoxText: String, searchMode: String): Int {
        // The cap counts the final destination too, so at most MAX_NUM_OF_DESTINATIONS - 1 otw
        // stops can exist. Callers get -1 and no view is created.
        if (getNumDests() == MAX_NUM_OF_DESTINATIONS) return -1

        // first step is to see if the final dest is empty, and if it is simply
        // add the new destObject to it
        Timber.d("FINAL DEST IS " + getFinalDest()!!.destinationObject.toString() + " " + getFinalDest()!!.isSet + " FROM ADD DESTINATION")
        // An empty final destination is filled in place instead of gaining a new holder, so the
        // first destination added always lands in the final slot and keeps FINAL_DEST_ID.
        if (getFinalDest()!!.destinationObject == null) {
            getFinalDest()!!.addDestination(dest, searchTerm, searchBoxText, searchMode)
            updateViews()
            return getFinalDest()!!.destId
        }

        // if we get to here, we know the final dest is already set -- so create
        // a new dest and insert it before it in the view

        if (getNumDests() < 2) {
            destInsertionIndex = 0
        }

        // last dest in the container will be the final destination
        val destinationHolder = DestinationViewHolder(getAvailableDestId())
        // The view goes one slot after the clicked holder's view, while the holder goes into the
        // list at destInsertionIndex itself. The two orders only match when the final dest view
        // sits at container index 0. With clicked index 1 in the list [A, B, F], the view lands at
        // container index 2 and the holder at list index 1.
        destinationViewContainer.addDragView(destinationHolder.binding.root, destinationHolder.binding.pinAndTextContainer, destInsertionIndex + 1)

        destinationHolder.addDestination(dest, searchTerm, searchBoxText, searchMode)

        // add the new dest to the list at the insertion index
        destinations.add(destInsertionIndex, destinationHolder)

        updateViews()

        // if the view was in map/collapsed mode, it should be immediately collapsed
        if (isCollapsed) {
            destinationHolder.collapse()
            ThemeManager.themifyChildrenRecursive(destinationHolder.binding.root)

            if (isFull()) hideBottomAddButton()

            if (inMapAddDestMode) {
                // The toggle is posted 20 ms later rather than run now, so it runs after the new
                // collapsed view has been added. The toggle itself calls resizeMap, which is why
                // resizeMap is not called in this branch.
                Handler().postDelayed({
                    toggleMapAddDestinationMode()
                }, 20)
            } else {
                resizeMap(false)
            }
        }

        return destinationHolder.destId
    }

    /**
     * Returns the first available integer value for a destId. Checks against all
     * the available destinations
     */
    private fun getAvailableDestId(): Int {
        // The search starts at FINAL_DEST_ID, which the final holder always holds, so the first
        // free id is at least FINAL_DEST_ID + 1. Ids freed by removed stops are reused: with ids
        // {10000, 10002} the result is 10001.
        for(i in FINAL_DEST_ID until Integer.MAX_VALUE) {
            var found = true
            for(h in destinations) {
                if (h.destId == i) {
                    found = false
                    break
                }
            }

            if (found) return i
        }

        // this will never happen because the loop will have found matches if full
        // and a new one wont be added if full (it will return -1)
        return -1
    }


    /**
     * The bottom label is set inside the loop, once per holder, but always to the same value for a
     * given mode.
     */
    private fun toggleMapAddDestinationMode() {
        destinations.forEach {
            if (inMapAddDestMode) {
                hide(it.binding.tvAddStopHereBtn)
                hide(it.binding.addDestSeparatorLine)
                tvBottomAddStop.text = addStopString
            } else {
                show(it.binding.tvAddStopHereBtn)
                show(it.binding.addDestSeparatorLine)
                tvBottomAddStop.text = cancelString
            }
        }

        inMapAddDestMode = !inMapAddDestMode

        // With a single destination the map is not resized here.
        if (getNumDests() > 1) resizeMap(false)
    }

    /**
     * isRemoving makes the height come from calcViewGroupHeight rather than container.height,
     * which may still include views that were just removed.
     */
    fun resizeMap(isRemoving: Boolean) {
        // resize the map when the view is finished updating
        var lastHeight = -1
        var sameHeightCount = 0

        destinationViewContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {

                val height = if (isRemoving) {
                    ViewUtils.calcViewGroupHeight(destinationViewContainer)
                } else {
                    destinationViewContainer.height
                }

                // The listener stays attached until the same height is seen on repeated layout
                // passes in a row. Every pass, including the last one, still reports a resize.
                // Because the post-increment runs only when the heights match, with heights 300,
                // 300, 300, 300 the listener removes itself on the fourth pass.
                if (height == lastHeight && sameHeightCount++ >= 2) {
                    destinationViewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

                lastHeight = height
                destinationListener.onMapViewNeedsResize(height)
            }
        })

        destinationViewContainer.requestLayout()
    }

    /**
     * Returns if the final destination is set for use
     * (i.e. not add a stop info box)
     *
     * if the destination is not set AND there is one destination,
     * then it isn't draggable
     */
    fun isFinalDestSet(): Boolean {
        // Both flags are checked, since either one alone can change through direct property
        // access.
        return getFinalDest()!!.isSet && getFinalDest()!!.destinationObject != null
    }

    /**
     * Returns how many destinations are currently added
     * to the view
     *
     *
     * if only the final dest exists and it is not set, returns 0
     */
    fun getNumDests(): Int {
        // With more than one holder the count includes the final dest whether or not it is set. A
        // lone final dest counts as 1 only once it is set.
        return if (destinations.size > 1) {
            destinations.size
        } else if (getFinalDest()!!.isSet) {
            1
        } else {
            0
        }
    }

    /**
     * lets objects know if max # of dests hit
     */
    fun isFull(): Boolean {
        return getNumDests() == MAX_NUM_OF_DESTINATIONS
    }

    fun getFirstDestObject(): Destination? {
        return getFirstDest()!!.destinationObject
    }

    private fun getFirstDest(): DestinationViewHolder? {
        return destinations[0]
    }

    private fun getDestById(id: Int): DestinationViewHolder? {
        for (dest in destinations) {
            if (dest.destId == id) return dest
        }

        return null
    }


    /**
     * Returns all destinations except the final destination
     */
    fun getOtwDestinations(): ArrayList<DestinationViewHolder> {
        // The final destination is always last, so everything before it is an otw stop. A new list
        // is returned so callers can't change destinations through it.
        return ArrayList(destinations.subList(0, destinations.size - 1))
    }

    fun getDestByIndex(i: Int): DestinationViewHolder? {
        return destinations[i]
    }

    fun hasOtwDests(): Boolean {
        return destinations.size >= 2
    }

    private fun hideBottomAddButton() {
        hide(tvBottomAddStop)
        vgBottomAddStop.isClickable = false
    }

    private fun showBottomAddButton() {
        show(tvBottomAddStop)
        vgBottomAddStop.isClickable = true
    }

    /**
     * Clear all destinations except the final destination
     */
    fun removeAllRoutes() {
        // Holders are collected and removed after the loop, because removing from destinations
        // while forEach runs over it would throw.
        val adjustedList = ArrayList<DestinationViewHolder>()

        destinations.forEach {
            if (it.isFinalDestination)
                it.clearFinalRoute()
            else {
                // removeView is used here rather than removeDragView, unlike clearAllRoutes.
                destinationViewContainer.removeView(it.binding.root)
                adjustedList.add(it)
            }
        }

        if (adjustedList.size > 0) destinations.removeAll(adjustedList)

        updateViews()
    }

    /**
     * Clear all destinations, removing the otw ones from the drag layout
     */
    fun clearAllRoutes() {
        val adjustedList = ArrayList<DestinationViewHolder>()

        destinations.forEach {
            if (it.isFinalDestination)
                it.clearFinalRoute()
            else {
                destinationViewContainer.removeDragView(it.binding.root)
                adjustedList.add(it)
            }
        }
        val clearedIds = destinations.map { it.destId }

        if (adjustedList.size > 0) destinations.removeAll(adjustedList)
        // onClearEachRoute fires for every holder, including the final one, once all are cleared.
        clearedIds.forEach { destinationListener.onClearEachRoute(it) }

        updateViews()
    }


    /**
     * Clears all destinations and the information attributed
     * to the previous path
     */
    fun clearEverything() {
        // The loop runs over a copy, because otw holders are removed from destinations inside it.
        val tempList: ArrayList<DestinationViewHolder> = destinations.clone() as ArrayList<DestinationViewHolder>

        tempList.forEach { destination ->
            if (destination.isFinalDestination)
                destination.clearFinalRoute()
            else {
                destinations.remove(destination)
                destinationViewContainer.removeDragView(destination.binding.root)
            }

            if (!isFull()) {
                if (tvBottomAddStop.visibility == View.GONE) showBottomAddButton()
            }

            // These calls run once per holder, not once after the loop.
            destinationListener.onAfterRoutesCleared()
            destinationViewContainer.requestLayout()
        }
        updateViews()
    }

    /**
     * This will delete the given destination. If the final destination is
     * given, its properties will be set to null, otherwise, it is removed
     * from the destination list
     *
     * @param dest destination that needs to be removed
     */
    fun removeDestination(dest: DestinationViewHolder?) {

        // if final dest, we wont delete, just reset the properties to "place holder"
        if (dest!!.isFinalDestination) {
            dest.clearFinalRoute()
        } else {
            destinations.remove(dest)
            destinationViewContainer.removeDragView(dest.binding.root)
        }

        updateViews()

        // show the add a stop button if it was full before
        if (!isFull()) {
            if (tvBottomAddStop.visibility == View.GONE) showBottomAddButton()
        }

        destinationListener.onClearEachRoute(dest.destId)
        destinationListener.onAfterRoutesCleared()

        destinationViewContainer.requestLayout()
    }

    fun arrivedAt(destId: Int): DestinationViewHolder? {
        lateinit var destination : DestinationViewHolder

        // A positive id selects that holder. Any other value is taken to mean the final
        // destination, and every route is cleared.
        if (destId > 0) {
            destination = getDestById(destId)!!
            lastArrivedDestination = destination.destinationObject
            removeDestination(destination)
        } else {
            destination = getFinalDest()!!
            lastArrivedDestination = destination.destinationObject
            clearAllRoutes()
        }

        return destination
    }

    fun arrivedAt(destination: DestinationViewHolder) {
        lastArrivedDestination = destination.destinationObject
    }

    fun arrivedFinal() {
        lastArrivedDestination = getFinalDestObj()
        clearAllRoutes()
    }

    /**
     * Finds the final destination, sets it as not the final
     * destination and removes it. Then sets the previous destination as the
     * final
     */
    fun popFinalDestination() {
        // The flag is dropped first so removeDestination takes the removal path instead of just
        // clearing the route. After removal the new last holder becomes final.
        getFinalDest()!!.isFinalDestination = false
        removeDestination(getFinalDest())
        getFinalDest()!!.configureAsFinalDestination()
    }

    fun getFinalDestObj(): Destination? {
        return getFinalDest()!!.destinationObject
    }

    fun getFinalDest(): DestinationViewHolder? {
        return if (destinations.size > 0) destinations[destinations.size - 1] else null
    }

    fun getDestObjectByIndex(i: Int): Destination? {
        return getDestByIndex(i)!!.destinationObject
    }

    fun getDestObjectById(id: Int): Destination? {
        return getDestById(id)!!.destinationObject
    }

    /**
     * Only compares database hashes, not whole objects
     *
     * @param dest destination that needs to check if is in the list
     * @return boolean if contains
     */
    fun containsDest(dest: Destination?): Boolean {
        if (dest == null) {
            Timber.e("null destination was passes to destManager.containsDest()")
            return false
        }

        if (getNumDests() == 0) return false

        for (vh in destinations) {
            if (vh.destinationObject == null) {
                Timber.e("destination manager contained null destination" + vh.binding.destinationText.text)
            } else if (vh.destinationObject!!.databaseHash() == dest.databaseHash()) {
                return true
            }
        }

        return false
    }

    fun containsDestId(destId: Int): Boolean {
        for (dest in destinations) {
            if (dest.destId == destId) return true
        }

        return false
    }

    /**
     * Will make the list view into a view that can be put on top
     * of the map
     */
    fun collapse() {
        // The early return keeps vgBottomAddStop from being added to the container twice.
        if (isCollapsed) return

        isCollapsed = true

        for (destination in destinations) {
            destination.collapse()
        }

        val lp = destinationViewContainer.layoutParams as FrameLayout.LayoutParams
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        destinationViewContainer.layoutParams = lp

        ThemeManager.themifyBG(vgBottomAddStop)

        // The bottom "add a stop" row is a child of the drag container only while collapsed;
        // expand removes it.
        destinationViewContainer.addView(vgBottomAddStop)

        if (isFull()) hideBottomAddButton()

        ThemeManager.themifyChildrenRecursive(destinationViewContainer)

        resizeMap(false)
    }

    fun expand() {
        isCollapsed = false

        if (inMapAddDestMode) {
            toggleMapAddDestinationMode()
        }

        val lp = destinationViewContainer.layoutParams as FrameLayout.LayoutParams
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        destinationViewContainer.layoutParams = lp

        for (destination in destinations) {
            destination.unCollapse()
        }

        destinationViewContainer.removeView(vgBottomAddStop)

        updateViews()
    }

    private fun updateViews() {
        val numDests = getNumDests()
        var destinationHeight: Int
        var shouldShowAdd = false

        if(isCollapsed) {
            destinationHeight = LinearLayout.LayoutParams.WRAP_CONTENT
        } else {
            if (activity.resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, rows are a third of the full screen height, not a share of
                // routeDisplayAreaHeight.
                if (numDests < 1) {
                    destinationHeight = startingDestinationHeight
                } else if (numDests == 1) {
                    destinationHeight = Resources.getSystem().displayMetrics.heightPixels / 3
                } else {
                    destinationHeight = Resources.getSystem().displayMetrics.heightPixels / 3
                    // The add button is shown only when there are 2 or 3 destinations.
                    shouldShowAdd = numDests < MAX_NUM_OF_DESTINATIONS
                }
            } else {
                if(numDests < 1) {
                    destinationHeight = startingDestinationHeight
                } else if(numDests == 1) {
                    destinationHeight = routeDisplayAreaHeight
                } else {
                    // In portrait the route area is split evenly: with 3 destinations and 900 px,
                    // each row gets 300 px.
                    destinationHeight = routeDisplayAreaHeight / numDests
                    shouldShowAdd = numDests < MAX_NUM_OF_DESTINATIONS
                }
            }
        }

        // The final dest gets the same height as the others.
        for (h in destinations) {
            h.setLayoutHeight(destinationHeight)
            h.showAddButton(shouldShowAdd)
        }
    }

    fun setRouteDisplayAreaHeight(routeDisplayAreaHeight: Int) {
        this.routeDisplayAreaHeight = routeDisplayAreaHeight
        // This must be called after the final dest has been laid out, or it records a height of 0.
        startingDestinationHeight = getFinalDest()!!.binding.root.height
    }

    fun setEtas(durations: ArrayList<Double>, distances: ArrayList<Double>) {
        var ets_sum = 0
        val numDests = getNumDests()

        if (durations.size > 0) {
            // The last duration and distance belong to the final destination, and the leading
            // entries to the otw stops in order.
            var eta = durations[durations.size-1].toInt()
            val dist = distances[durations.size-1]
            ets_sum += eta
            val ap = String.format(null,
                    "%.1f miles\n%s",
                    (dist) / 1609.344,
                    getEtaString(eta))
            getFinalDest()!!.binding.eta.text = ap
        }

        if (numDests > 1) {
            // When there are fewer durations than otw stops, every stop shows the last leg's
            // values, and each one is added to the total again.
            if (durations.size >= getOtwDestinations().size) {
                for (i in 0 until getOtwDestinations().size) {
                    val eta = durations[i].toInt()
                    val dist = distances[i]
                    ets_sum += eta
                    val ap = String.format(null,
                            "%.1f miles\n%s",
                            (dist) / 1609.344,
                            getEtaString(eta))
                    getOtwDestinations()[i].binding.eta.text = ap
                }
            } else {
                for (i in 0 until getOtwDestinations().size) {
                    if (durations.size>0) {
                        val eta = durations[durations.size - 1].toInt()
                        ets_sum += eta
                        val dist = distances[durations.size - 1]
                        val ap = String.format(null,
                                "%.1f miles\n%s",
                                (dist) / 1609.344,
                                getEtaString(eta))
                        getOtwDestinations()[i].binding.eta.text = ap
                    }
                }
            }

        }

        totalEta = ets_sum
    }

    protected fun getEtaString(seconds: Int): SpannableString {
        val h = seconds / 3600
        // 3725 s gives h=1, min=2, sec=5, shown as "1:02 h". 125 s shows "2 min", and 45 s shows
        // "45 sec".
        val min = ((seconds - h * 3600).toDouble() / 60.0).toInt()
        val sec = seconds - h * 3600 - min * 60


        var t1 = ""
        var t2 = ""

        if (h > 0) {
            t1 = String.format("%d", h)
            t2 = String.format("%02d", min)
            t1 = String.format("%s:%s", t1, t2)
            t2 = "h"
        } else if (min > 0) {
            t1 = String.format("%d", min)
            t2 = "min"
        } else {
            t1 = String.format("%d", sec)
            t2 = "sec"
        }

        val text = SpannableString("$t1 $t2")
        val sizeSpan = RelativeSizeSpan(.75f)
        // The unit suffix, together with the space before it, is drawn at 75% size.
        text.setSpan(sizeSpan, t1.length, text.length, 0)

        return text
    }
}
