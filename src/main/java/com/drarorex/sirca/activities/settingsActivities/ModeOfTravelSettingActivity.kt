/*
 * Lets the user pick a mode of travel from a radio group whose checked position is saved under
 * "mode of travel" in the inherited shared preferences, with position 0 as the default. Each
 * change saves the new position and raises a shared flag on MainActivity.CurrentSettings, which
 * tells other code the choice changed.
 */
package com.drarorex.sirca.activities.settingsActivities

import android.os.Bundle
import android.view.MenuItem
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.CalligraphyActivity
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.databinding.SettingsActivityModeOfTravelBinding

class ModeOfTravelSettingActivity : CalligraphyActivity() {

    lateinit var binding : SettingsActivityModeOfTravelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsActivityModeOfTravelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSlideRightOnExit(true)

        val toolbar: Toolbar = binding.toolbarLayout.toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        binding.toolbarLayout.tvSimpleMenuToolbarTitle.setText(R.string.Mode_of_Travel)
        binding.toolbarLayout.tvToolbarDoneBtn.setTag(R.string.Mode_of_Travel)

        val radioGroup = binding.rgModeOfTransport
        val savedMode = sharedPreferences!!.getInt("mode of travel", 0)
        // The saved position must be below the group's child count and point at a RadioButton;
        // otherwise getChildAt gives null or another view and this cast throws.
        val radioButton = radioGroup.getChildAt(savedMode) as RadioButton
        radioButton.isChecked = true

        // Attached after the initial check, so loading the saved mode neither rewrites it nor sets
        // the flag below.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->

            sharedPreferences!!.edit().putInt("mode of travel", group.indexOfChild(group.findViewById(checkedId))).apply()
            // Set on every change, including a reselection that ends on the same mode; nothing in
            // this class clears it.
            MainActivity.CurrentSettings.updateModeOfTransport = true

        }




    }


    /**
     * The when has only an else branch, so every menu item, the home arrow included, goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }

}
