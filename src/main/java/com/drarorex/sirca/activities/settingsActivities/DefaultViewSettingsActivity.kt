/*
 * Shows a radio group of default-view choices and checks the one whose position is saved under
 * "default view" in the inherited shared preferences. It then writes the newly checked position
 * back on every change. Because the saved value is a child position rather than a view id,
 * reordering the group's children in the layout changes which choice an existing saved value
 * selects.
 */
package com.drarorex.sirca.activities.settingsActivities

import android.os.Bundle
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.CalligraphyActivity
import com.drarorex.sirca.databinding.SettingsActivityDefaultViewBinding

class DefaultViewSettingsActivity : CalligraphyActivity() {

    lateinit var binding : SettingsActivityDefaultViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsActivityDefaultViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSlideRightOnExit(true)


        val toolbar: Toolbar = binding.toolbarLayout.toolbar
        setSupportActionBar(toolbar)
        // The action bar exists here because the toolbar was installed on the line above, so the
        // forced non-null calls hold; the title is hidden because the layout's own title view
        // shows it.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        binding.toolbarLayout.tvSimpleMenuToolbarTitle.setText(R.string.Default_View)
        binding.toolbarLayout.tvToolbarDoneBtn.setTag(R.string.Default_View)


        val radioGroup = binding.rgDefaultView
        // The saved value is a child position in the radio group, defaulting to 1. It must be
        // below the child count, and that child must be a RadioButton, or the cast fails.
        val savedView = sharedPreferences!!.getInt("default view", 1)
        val radioButton = radioGroup.getChildAt(savedView) as RadioButton
        radioButton.isChecked = true

        // The listener is attached only after the saved button is checked, so restoring the choice
        // does not write it straight back; indexOfChild turns the checked id into the child
        // position that is stored, and apply saves it in the background.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->

            sharedPreferences!!.edit().putInt("default view", group.indexOfChild(group.findViewById(checkedId))).apply()

        }





    }


}
