/*
 * When the refine search menu has expanded, it shows the upside-down arrows on both sides of the
 * title. It sets the results' bottom padding to the menu height minus the title height.
 */
package com.drarorex.sirca.activities

import android.widget.TextView
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.mainActivities.setSearchResultsBottomPadding

internal class RefineSearchSlideUpRunnable(private val menu : MainActivity.RefineSearchMenu, private val activity : MainActivity) : Runnable {
    override fun run() {
        val tv = menu.rootView!!.findViewById<TextView>(R.id.tvRefineSearchMenuTitle)
        tv.setCompoundDrawablesWithIntrinsicBounds(menu.arrowUpsideDownDrawable, null, menu.arrowUpsideDownDrawable, null)
        // For example, a 600-high menu with an 80-high title gives 520 of padding.
        activity.setSearchResultsBottomPadding(menu.rootView!!.height - tv.height)
    }


}
