/*
 * Builds the search results settings screen from two snapping seek bars, one for maximum distance
 * from the route and one for target area. Each bar offers the entries of a string array resource.
 * The preference for each bar stores the index of the selected entry, not its text. On start, the
 * saved indexes pick the label text and the bar positions. On each selection, the new index is
 * saved, MainActivity.CurrentSettings.updateOtwSearchSettings is set to true and the label is
 * rebuilt.
 */
package com.drarorex.sirca.activities.settingsActivities

import android.os.Bundle
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.CalligraphyActivity
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.customViews.SnappingSeekBar
import com.drarorex.sirca.databinding.SettingsActivitySearchResultsBinding
import com.drarorex.sirca.utils.ThemeManager
import com.drarorex.sirca.utils.ViewUtils

class SearchResultsSettingsActivity : CalligraphyActivity() {

    lateinit var binding: SettingsActivitySearchResultsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsActivitySearchResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSlideRightOnExit(true)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar!!.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        binding.toolbarLayout.tvSimpleMenuToolbarTitle.text = getString(R.string.Search_Results)

        binding.toolbarLayout.tvToolbarDoneBtn.tag = R.string.Search_Results

        ThemeManager.themifySnappingSeekBar(binding.sbDistanceFromRoute)
        ThemeManager.themifySnappingSeekBar(binding.sbTargetArea)

        val distanceItems = this.resources.getStringArray(R.array.otwSearchDistances)
        val areaItems = this.resources.getStringArray(R.array.otwSearchAreas)

        // The stored index must fall inside distanceItems, or this lookup throws. With nothing
        // stored, index 0 is used, so an entry "5" would show as "5 MILES" with no heading.
        var str = distanceItems[sharedPreferences!!.getInt("otw search distance", 0)]
        str += " MILES"
        binding.tvRefineSearchDistance.text = str

        str = areaItems[sharedPreferences!!.getInt("otw search area", 0)]
        binding.tvRefineSearchTargetArea.text = ViewUtils.concatStringsBoldSecond(getString(R.string.TARGET_AREA_OF_ROUTE), str.uppercase())

        // The bars get the same arrays the labels were read from, so an index refers to the same
        // entry in the label text and in the bar.
        binding.sbDistanceFromRoute.setItems(distanceItems)
        binding.sbTargetArea.setItems(areaItems)

        binding.sbDistanceFromRoute.setProgressToIndex(sharedPreferences!!.getInt("otw search distance", 0))
        binding.sbTargetArea.setProgressToIndex(sharedPreferences!!.getInt("otw search area", 0))

        binding.sbDistanceFromRoute.setOnItemSelectionListener(object : SnappingSeekBar.OnItemSelectionListener {
            override fun onItemSelected(itemIndex: Int, itemString: String?) {
                // The index is saved, not the text, so reordering the array resource changes which
                // entry an existing saved value points to.
                sharedPreferences!!.edit().putInt("otw search distance", itemIndex).apply()
                // Sets a static flag on MainActivity.CurrentSettings. Nothing in this class resets
                // it.
                MainActivity.CurrentSettings.updateOtwSearchSettings = true
                binding.tvRefineSearchDistance.text = ViewUtils.concatStringsBoldSecond(getString(R.string.MAXIMUM_DISTANCE_FROM_ROUTE), "$itemString MILES")
            }
        })

        binding.sbTargetArea.setOnItemSelectionListener(object : SnappingSeekBar.OnItemSelectionListener {
            override fun onItemSelected(itemIndex: Int, itemString: String?) {
                sharedPreferences!!.edit().putInt("otw search area", itemIndex).apply()
                MainActivity.CurrentSettings.updateOtwSearchSettings = true
                binding.tvRefineSearchTargetArea.text = ViewUtils.concatStringsBoldSecond(getString(R.string.TARGET_AREA_OF_ROUTE), itemString!!.uppercase())
            }
        })
    }
}
