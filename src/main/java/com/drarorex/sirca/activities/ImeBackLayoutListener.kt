/*
 * Realigns the activity's refine-search menu on the first layout where the keyboard appears, then
 * stops listening.
 */
package com.drarorex.sirca.activities

import android.view.ViewTreeObserver
import com.drarorex.sirca.utils.ViewUtils

class ImeBackLayoutListener(private val activity: MainActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Space the content view lacks against the window's root view, e.g. 2000 px root minus
        // 1200 px content gives 800 px.
        val heightDiff = activity.binding.root.rootView.height - activity.binding.root.height
        if (heightDiff > ViewUtils.dpToPx(200f)) { // If keyboard shown
            activity.refineSearchMenu!!.realign()
            // Unregistering here means later keyboard openings no longer realign the menu.
            activity.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
