/*
 * Shows the About screen. It inflates the layout, sets up the toolbar with a back arrow and title,
 * makes the links in the credit texts tappable and shows a fixed version string.
 */
package com.drarorex.sirca.activities

import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.drarorex.sirca.R
import com.drarorex.sirca.databinding.ActivityAboutBinding

class AboutActivity : CalligraphyActivity() {
    // region View Binding
    lateinit var binding: ActivityAboutBinding
    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSlideRightOnExit(true)

        val toolbar = binding.toolbarLayout.toolbar
        setSupportActionBar(toolbar)
        // supportActionBar is non-null only after setSupportActionBar, so these !! calls depend on
        // the line above running first.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        binding.toolbarLayout.tvSimpleMenuToolbarTitle.setText(R.string.About)
        // The tag holds the string resource ID, an Int, not the title text.
        binding.toolbarLayout.tvToolbarDoneBtn.setTag(R.string.About)

        // Without LinkMovementMethod, link spans in these texts are drawn but do not respond to
        // taps.
        binding.tvAboutFoursquare.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvAboutSircaNav.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvAboutMapbox.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvAboutMapquest.setMovementMethod(LinkMovementMethod.getInstance())

        binding.tvAboutAppVersion.text = "Version: 6.0.1"
    }
    // endregion
}
