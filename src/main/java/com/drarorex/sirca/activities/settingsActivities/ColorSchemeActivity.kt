package com.drarorex.sirca.activities.settingsActivities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.drarorex.sirca.R
import com.drarorex.sirca.customViews.SnappingSeekBar
import com.drarorex.sirca.databinding.SettingsActivityColorSchemeBinding
import com.drarorex.sirca.utils.ThemeManager
import com.drarorex.sirca.utils.ViewUtils

/**
 * Settings screen that chooses either a fixed color scheme from a snapping slider or schemes that
 * follow the time of day.
 */
class ColorSchemeActivity : AppCompatActivity() {

    private lateinit var binding : SettingsActivityColorSchemeBinding

    // Thumb drawable resource IDs for sliders
    private val thumbResIds = intArrayOf(
        R.drawable.ic_dawn,      // Dawn slider thumb
        R.drawable.ic_mid_day, // Midday slider thumb
        R.drawable.ic_afternoon,     // Afternoon slider thumb
        R.drawable.ic_sunset,   // Sunset slider thumb
        R.drawable.ic_night      // Night slider thumb
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsActivityColorSchemeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ThemeManager.applyTheme(this)

        val toolbar: Toolbar = binding.toolbarLayout.toolbar

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        binding.toolbarLayout.tvSimpleMenuToolbarTitle.setText(R.string.Color_Scheme)
        binding.toolbarLayout.tvToolbarDoneBtn.setTag(R.string.Color_Scheme)


        // When the Activity is created, set the initial thumb to the current color scheme
        updateSliderThumb(ThemeManager.getCurrentColorScheme())

        // Retrieve the array from resources
        val modeTimeChangeColorSchemes = resources.getStringArray(R.array.themeColors)

        // Set the items in the SnappingSeekBar
        binding.sbColorScheme.setItems(modeTimeChangeColorSchemes)

        // Set the check box based on the color scheme on load
        binding.ctvColorSchemeTimeOfDayCheckBox.isChecked =
            ThemeManager.getCurrentColorSchemeByTime()

        // Set the color scheme seek bar to the current color scheme on load
        binding.sbColorScheme.setProgressToIndex(ThemeManager.getCurrentColorScheme())


        // Show or hide the color slider container after a 50 millisecond delay
        Handler(Looper.getMainLooper()).postDelayed({
            // The by-time flag is read again when this runs, and GONE keeps the hidden slider from
            // taking layout space.
            binding.llColorSliderContainer.visibility =
                if (ThemeManager.getCurrentColorSchemeByTime()) View.GONE else View.VISIBLE
        }, 50)


        binding.ctvColorSchemeTimeOfDayCheckBox.setOnClickListener {
            val ctv: CheckedTextView = (it as CheckedTextView)
            // CheckedTextView does not flip its own state on click, so it is toggled here before
            // isChecked is read.
            ctv.toggle()

            // Check if the CheckedTextView is checked
            if (ctv.isChecked) {

                // Update color scheme by time
                ThemeManager.setToByTimeOfDay(this, true)

                // Slide out the color slider container when color by time is selected
                ViewUtils.slideOutView(
                    view = binding.llColorSliderContainer,
                    direction = "up",
                    distance = binding.llColorSliderContainer.height)

            }
            // If the CheckedTextView is unchecked
            else {

                // Update theme system to use static theme
                ThemeManager.setToByTimeOfDay(this, false)

                // The slider is re-synced from ThemeManager after by-time is turned off, so the
                // shown position and thumb match the static scheme now reported.
                binding.sbColorScheme.setProgressToIndex(ThemeManager.getCurrentColorScheme())

                updateSliderThumb(ThemeManager.getCurrentColorScheme())

                // Slide back the color slider container when color by time is deselected
                ViewUtils.slideBackInView(binding.llColorSliderContainer)

            }

        }


        binding.sbColorScheme.setOnItemSelectionListener(object : SnappingSeekBar.OnItemSelectionListener {

            override fun onItemSelected(itemIndex: Int, itemString: String) {

                updateSliderThumb(itemIndex)

                // itemIndex is the item's position in the themeColors array, and that position is
                // stored as the static scheme.
                ThemeManager.setStaticTheme(this@ColorSchemeActivity, itemIndex)

            }

        })
    }

    /**
     * Only the Done button is handled here; any other view passed in does nothing.
     */
    fun buttonHandler(v: View) {

        when (v.id) {

            R.id.tvToolbarDoneBtn -> {
                finish()
            }

        }

    }

    // Update Slider thumb
    private fun updateSliderThumb(index: Int) {

        val seekBar: SeekBar? = binding.sbColorScheme.getSeekBar()
        seekBar?.let {
            // index must be 0 to 4, one per thumb, and lines up by position with the themeColors
            // items; any other value throws.
            it.thumb = ContextCompat.getDrawable(this, thumbResIds[index])
        }

        // Invalidate to redraw the SeekBar with the new thumb
        binding.sbColorScheme.invalidate()

    }


}
