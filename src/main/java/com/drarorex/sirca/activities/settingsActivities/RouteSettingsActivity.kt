/*
 * Builds the route settings screen, where each checkbox is tied to a shared-preference key through
 * connectToPreference. The five routing options each send a local "routeSettingsChanged" broadcast
 * when toggled, so any receiver registered for that action can react. The auto day/night checkbox
 * hides or shows the manual day and night radio buttons. The radio group writes the boolean "night
 * mode enabled". The saved values are read back at the end of onCreate to set the starting radio
 * selection and visibility.
 */
package com.drarorex.sirca.activities.settingsActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.CalligraphyActivity
import com.drarorex.sirca.customViews.TogglingCheckedTextBox
import com.drarorex.sirca.databinding.SettingsActivityRouteBinding

class RouteSettingsActivity : CalligraphyActivity() {

    lateinit var binding: SettingsActivityRouteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsActivityRouteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSlideRightOnExit(true)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar!!.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        binding.toolbarLayout.tvSimpleMenuToolbarTitle.text = getString(R.string.Route_Settings)

        binding.toolbarLayout.tvToolbarDoneBtn.tag = R.string.Route_Settings

        // Auto save checkbox state based on preferences
        binding.cbAvoidHwy.connectToPreference(this,"avoid highway")
        binding.cbAvoidToll.connectToPreference(this,"avoid toll")
        binding.cbAvoidFerry.connectToPreference(this,"avoid ferry")
        binding.cbAlternateRouting.connectToPreference(this,"alt routing")
        binding.cbEcoFriendlyRoute.connectToPreference(this,"eco friendly")

        // Enable check change listeners for the above checkboxes to notify observers
        // that the route related user preferences were changed
        binding.cbAvoidHwy.onCheckChangedListener = (object: TogglingCheckedTextBox.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) {
                LocalBroadcastManager.getInstance(this@RouteSettingsActivity).sendBroadcast(Intent("routeSettingsChanged"))
            }
        })
        binding.cbAvoidToll.onCheckChangedListener = (object: TogglingCheckedTextBox.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) {
                LocalBroadcastManager.getInstance(this@RouteSettingsActivity).sendBroadcast(Intent("routeSettingsChanged"))
            }
        })
        binding.cbAvoidFerry.onCheckChangedListener = (object: TogglingCheckedTextBox.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) {
                LocalBroadcastManager.getInstance(this@RouteSettingsActivity).sendBroadcast(Intent("routeSettingsChanged"))
            }
        })
        binding.cbAlternateRouting.onCheckChangedListener = (object: TogglingCheckedTextBox.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) {
                LocalBroadcastManager.getInstance(this@RouteSettingsActivity).sendBroadcast(Intent("routeSettingsChanged"))
            }
        })
        binding.cbEcoFriendlyRoute.onCheckChangedListener = (object: TogglingCheckedTextBox.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) {
                LocalBroadcastManager.getInstance(this@RouteSettingsActivity).sendBroadcast(Intent("routeSettingsChanged"))
            }
        })

        binding.cbMute.connectToPreference(this, "mute guidance")
        binding.cbAutoDayNightMode.connectToPreference(this, "daynight mode")
        binding.cbAutoDayNightMode.onCheckChangedListener = (object: TogglingCheckedTextBox.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) {
                if (checked) {
                    binding.cbDayMode.visibility = View.GONE
                    binding.cbNightMode.visibility = View.GONE
                } else {
                    binding.cbDayMode.visibility = View.VISIBLE
                    binding.cbNightMode.visibility = View.VISIBLE
                }
            }
        })

        // Only the two known button ids write a value. Any other id, such as -1 when the group's
        // selection is cleared, leaves "night mode enabled" unchanged.
        binding.rgDayNight.setOnCheckedChangeListener { rgDayNight, i ->
            if (i == R.id.cbDayMode) {
                sharedPreferences!!.edit().putBoolean("night mode enabled", false).apply()
            } else if (i == R.id.cbNightMode) {
                sharedPreferences!!.edit().putBoolean("night mode enabled", true).apply()
            }
        }

        // Show appropriate day/night radio buttons based on saved user prefs
        if (sharedPreferences!!.getBoolean("night mode enabled", false)) {
            binding.rgDayNight.check(R.id.cbNightMode)
        } else {
            binding.rgDayNight.check(R.id.cbDayMode)
        }

        // Only hides the buttons, since they start visible in the layout unless something else
        // changes them. When auto mode is off, they stay as the layout defines them.
        if (binding.cbAutoDayNightMode.isChecked) {
            binding.cbDayMode.visibility = View.GONE
            binding.cbNightMode.visibility = View.GONE
        }
    }
}
