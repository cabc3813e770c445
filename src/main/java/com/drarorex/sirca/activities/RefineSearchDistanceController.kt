/*
 * Snapping seek bar controller for the on-the-way search distance, labelled in miles. It opts out
 * of saving to preferences and stores the selected value as a float in CurrentSettings. If a
 * search is active, it reruns it as a refinement.
 */
package com.drarorex.sirca.activities

import android.widget.TextView
import com.drarorex.sirca.activities.mainActivities.performSearch
import com.drarorex.sirca.customViews.SnappingSeekBar
import com.drarorex.sirca.customViews.SnappingSeekBarController

class RefineSearchDistanceController (private val activity: MainActivity, seekbar: SnappingSeekBar, textview : TextView, itemsArrayId: Int, labelStringId: Int) :
    SnappingSeekBarController(activity, seekbar, textview , "otw search distance", itemsArrayId, labelStringId , " MILES"){
    override val saveToPrefs: Boolean get() {
        return false
    }

    override fun mustIncludeSuperHandleSeekbarSelection(progress: Int, valueText: String) {
        super.mustIncludeSuperHandleSeekbarSelection(progress, valueText)
        // The value text must parse as a number; for example "2.5" becomes 2.5f, while text that
        // is not a number makes toFloat throw NumberFormatException.
        MainActivity.CurrentSettings.otwSearchDistance = valueText.toFloat()
        if (activity.searchInProgress) activity.performSearch(activity.mCurrentSearchTerm, activity.mCurrentSearchMode == "quick", MainActivity.SearchType.REFINEMENT)
    }
}
