/*
 * Shows privacy toggles, each TogglingCheckedTextBox bound to one preference key, beneath a
 * toolbar with a back arrow and the privacy settings title.
 */
package com.drarorex.sirca.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.drarorex.sirca.R
import com.drarorex.sirca.databinding.ActivityPrivacyBinding

class PrivacyActivity : CalligraphyActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSlideRightOnExit(true)
        val toolbar: Toolbar = binding.toolbarLayout.toolbar
        setSupportActionBar(toolbar)
        // getSupportActionBar() is non-null here because setSupportActionBar was just called with
        // the inflated toolbar.
        getSupportActionBar()!!.setDisplayShowTitleEnabled(false);
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        binding.toolbarLayout.tvSimpleMenuToolbarTitle.setText(R.string.PrivacySettings)
        // The done button's tag holds the same string resource id as the title.
        binding.toolbarLayout.tvToolbarDoneBtn.tag = R.string.PrivacySettings
        // Keys are slash-separated paths; linkup/location is also bound by the checkbox in
        // SettingsActivity's SircaLink dialog.
        binding.privacyMode.connectToPreference(this, "modes/transportation")
        binding.privacyQuick.connectToPreference(this, "search/quick")
        binding.privacyText.connectToPreference(this, "search/text")
        binding.privacyThisArea.connectToPreference(this, "search/this_area")
        binding.privacyDidVisit.connectToPreference(this, "places/did_visit")
        binding.privacySelected.connectToPreference(this, "places/selected")
        binding.privacyViewed.connectToPreference(this, "places/viewed")
        binding.privacySircaLink.connectToPreference(this, "linkup/location")
    }
}
