/*
 * Extension functions on DestinationManager that wire the map pins and destination closing for a
 * SircaLink. What each does depends on the owning activity's link flags, whether the destination
 * is already in the link, and whether this device's adId matches the active link's creator. The
 * calls themselves (creating, finishing, adding to or removing from the link) are passed to the
 * activity's sircaLink helpers, so the functions here only choose which of them to call.
 */
package com.drarorex.sirca.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import com.drarorex.sirca.PivotApplication
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.mainActivities.sircaLinkAddDestinationToExisting
import com.drarorex.sirca.activities.mainActivities.sircaLinkCreateNew
import com.drarorex.sirca.activities.mainActivities.sircaLinkDestRemove
import com.drarorex.sirca.activities.mainActivities.sircaLinkFinish
import com.drarorex.sirca.activities.mainActivities.sircaLinkHideLayout
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.DestinationManager
import com.drarorex.sirca.models.pojo.SircaLinkResults
import timber.log.Timber

fun DestinationManager.sircaLinkClickListener(locationPin: ImageView) {
    locationPin.setOnClickListener(View.OnClickListener { view ->
        val hitRect = Rect()
        // getHitRect fills the rect in the parent's coordinates, the same space as view.x and
        // view.y, so this compares the pin's own position with its hit area rather than a touch
        // point.
        view.getHitRect(hitRect)
        if (hitRect.contains(view.x.toInt(), view.y.toInt())) {
            // The pin toggles: with no active link a new one is started, otherwise the current one
            // is finished with the "cancel" reason.
            if (!activity.hasActiveSircaLink) {
                activity.sircaLinkCreateNew()
            } else {
                activity.sircaLinkFinish("cancel")
            }
        }
    })
}

    /* -- ADD DESTINATION TO EXISTING SIRCALINK --- */
    fun DestinationManager.sircaLinkAddDestinationClickListener(dest: Destination, locationPin: ImageView) {
        locationPin.setOnClickListener(View.OnClickListener { view ->
            val hitRect = Rect()
            view.getHitRect(hitRect)
            if (hitRect.contains(view.x.toInt(), view.y.toInt())) {
                // A destination already in the link asks for confirmation before leaving it, while
                // one outside the link is added straight away.
                if (dest.inSircaLink) {
                    AlertDialog.Builder(ContextThemeWrapper(activity, R.style.SircaProgressDialog))
                        .setMessage("Are you sure you want to cancel this SIRCALINK?")
                        .setPositiveButton("Yes",
                            DialogInterface.OnClickListener { di, i ->
                                di.dismiss()
                                // Confirming clears the destination flag, the collected phone
                                // numbers and both started/accepted flags before hiding the
                                // layout, so no partial link state is left behind.
                                dest.inSircaLink = false
                                activity.sircaLinkPhoneNumbers.clear()
                                activity.startedSircaLink = false
                                activity.acceptedSircaLink = false
                                activity.sircaLinkHideLayout()
                            })
                        .setNegativeButton(
                            "No",
                            DialogInterface.OnClickListener { di, i -> di.dismiss() })
                        .create()
                        .show()
                } else {
                    activity.sircaLinkAddDestinationToExisting()
                }
            }
        })
    }

fun DestinationManager.sircaLinkHandleCloseDestination(destinationObject: Destination, isFinalDestination: Boolean, destinationListener: DestinationManager.SircaDestinationListener, destinationViewHolder: DestinationManager.DestinationViewHolder) {
        // The creator of the active SircaLink and regular participants are handled differently
        try {
            // A null active link throws here, and the catch below only logs it, so nothing is
            // closed.
            val activeLink: SircaLinkResults = activity.activeSircaLink!!
            // The device counts as the link's creator only when the link's created_by equals this
            // app's adId.
            if (activeLink.linkup.created_by == PivotApplication.instance.adId) {
                // Creator: closing the final destination while others remain removes without a view holder
                if (isFinalDestination && destinations.size > 1) {
                    // For example, with 3 destinations and the final one closed, null is passed,
                    // while a single final destination passes its view holder.
                    activity.sircaLinkDestRemove(null)
                } else {
                    activity.sircaLinkDestRemove(destinationViewHolder)
                }
            } else {
                // Regular participant: closing the only final destination completes the SircaLink,
                // closing the final destination while others remain notifies the listener
                if (isFinalDestination) {
                    // With an empty destination list, closing a final destination does nothing.
                    if (destinations.size == 1) {
                        activity.sircaLinkFinish("complete")
                    } else if (destinations.size > 1) {
                        destinationListener.onCloseFinalDestWhileHavingOtw()
                    }
                } else {
                    // Non-final destinations of a participant are removed through this manager
                    // directly, without a SircaLink call.
                    removeDestination(destinationViewHolder)
                }
            }
        } catch (ex: Exception) {
            Timber.e("Unable to close existing destination in SircaLink $ex")
        }
    }
