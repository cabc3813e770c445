/*
 * When the refine search menu has collapsed, it points both title arrows with arrowDrawable. It
 * also pads the search results by the title's height, so only the title strip covers them.
 */
package com.drarorex.sirca.activities

import android.widget.TextView
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.mainActivities.setSearchResultsBottomPadding

internal class RefineSearchSlideDownRunnable(private val menu : MainActivity.RefineSearchMenu, private val activity : MainActivity) : Runnable {
    override fun run() {
        val tv = menu.rootView!!.findViewById<TextView>(R.id.tvRefineSearchMenuTitle)
        tv.setCompoundDrawablesWithIntrinsicBounds(menu.arrowDrawable, null, menu.arrowDrawable, null)
        activity.setSearchResultsBottomPadding(tv.height)
    }
}
