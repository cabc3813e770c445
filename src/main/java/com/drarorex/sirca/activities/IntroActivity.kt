/*
 * Runs the first-launch walkthrough on AppIntro. init adds four slides and styles the indicator
 * and bar, then restyles the library's bottom bar and buttons after the first layout pass. Skip
 * and Done both check the stored EULA acceptance time. If it is at or before a fixed cutoff, a
 * EULAFragment is shown and the intro stays open; otherwise finish runs. The overridden finish
 * records that the walkthrough was seen before closing.
 */
package com.drarorex.sirca.activities

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.paolorotolo.appintro.AppIntro
import com.drarorex.sirca.R
import com.drarorex.sirca.customViews.SircaIntroIndicatorController
import com.drarorex.sirca.fragments.AppIntroVideoFragment
import com.drarorex.sirca.fragments.EULAFragment
import com.drarorex.sirca.utils.ViewUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.SimpleDateFormat

class IntroActivity : AppIntro() {
    var slide1: AppIntroVideoFragment? = null
    var slide2: AppIntroVideoFragment? = null
    var slide3: AppIntroVideoFragment? = null
    var slide4: AppIntroVideoFragment? = null
    var slide5: AppIntroVideoFragment? = null
    var slide6: AppIntroVideoFragment? = null
    override fun init(savedInstanceState: Bundle?) {
        // Only slide2 gets a raw resource as the fourth argument; the other slides pass 0.
        slide1 = AppIntroVideoFragment.newInstance(getString(R.string.slide1_title), getString(R.string.slide1_description), R.drawable.intro_slide1, 0, -1)
        slide2 = AppIntroVideoFragment.newInstance(getString(R.string.slide2_title), getString(R.string.slide2_description), R.drawable.intro_slide2, R.raw.intro_slide_2, -1)
        slide5 = AppIntroVideoFragment.newInstance(getString(R.string.slide6_title), getString(R.string.slide6_description), R.drawable.intro_slide6, 0, -1)
        slide6 = AppIntroVideoFragment.newInstance(getString(R.string.slide7_title), getString(R.string.slide7_description), R.drawable.intro_slide7, 0, -1)
        addSlide(slide1!!)
        addSlide(slide2!!)
       addSlide(slide5!!)
        addSlide(slide6!!)

        // Override bar/separator color.
        setCustomIndicator(SircaIntroIndicatorController())
        setBarColor(Color.WHITE)
        setSeparatorColor(Color.TRANSPARENT)
        showSkipButton(true)
        showDoneButton(true)

        val btnSkip = findViewById<TextView>(com.github.paolorotolo.appintro.R.id.skip)

        // Wait until the button is drawn so we know the height and can update the UI.
        val vto = btnSkip.viewTreeObserver
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updateUI()

                    val vto = btnSkip.viewTreeObserver
                    if (vto.isAlive) {
                        // Removing the listener means updateUI runs only on the first layout pass.
                        // The observer is fetched again because the one captured earlier may no
                        // longer be alive.
                        vto.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    private fun updateUI(){
        // Make the size of the bottom bar equal to a percentage of the screen's height:
        val bottomBar = findViewById<LinearLayout>(com.github.paolorotolo.appintro.R.id.bottom)
        val bottomBarParams = bottomBar.layoutParams as RelativeLayout.LayoutParams
        // For example, a 2000-pixel-tall screen gets a 180-pixel bar. The cast requires the bar's
        // parent to be a RelativeLayout.
        bottomBarParams.height = (resources.displayMetrics.heightPixels * 0.09f).toInt()

        // Update the colors:
        val btnSkip = findViewById<TextView>(com.github.paolorotolo.appintro.R.id.skip)
        btnSkip.setTextColor(Color.BLACK)
        val btnDone = findViewById<TextView>(com.github.paolorotolo.appintro.R.id.done)
        btnDone.setTextColor(Color.BLACK)
        val btnNext = findViewById<ImageView>(com.github.paolorotolo.appintro.R.id.next)
        // The next arrow is an image, so it is tinted through its drawable instead of a text
        // colour.
        ViewUtils.setColorFilter(btnNext.drawable, Color.BLACK)
    }

    override fun onSkipPressed() {
        val dateString = "12/20/23"
        // Parsed in the device's default time zone, so the cutoff is local midnight of that day.
        val date = SimpleDateFormat("MM/dd/yy").parse(dateString)
        val msSinceEpochString = date!!.time

        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // A missing key reads as 0, which never exceeds the cutoff, so a user with no stored
        // acceptance is shown the EULA.
        if (preferences!!.getLong("last_eula_accept_date", 0) <= msSinceEpochString) {
            // The EULA hasn't been accepted.
            // Show the EULA fragment.
            val eula = EULAFragment()
            eula.show(supportFragmentManager, eula.tag)
            // Do not finish the activity.
        } else {
            finish()
        }
    }

    override fun onDonePressed() {
        val dateString = "12/20/23"
        val date = SimpleDateFormat("MM/dd/yy").parse(dateString)
        val msSinceEpochString = date!!.time

        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // This is the same check as in onSkipPressed, so both buttons lead to the EULA until a
        // later acceptance time is stored.
        if (preferences!!.getLong("last_eula_accept_date", 0) <= msSinceEpochString) {
            // The EULA hasn't been accepted.
            // Show the EULA fragment.
            val eula = EULAFragment()
            eula.show(supportFragmentManager, eula.tag)
            // Do not finish the activity.
        } else {
            finish()
        }
    }

    override fun finish() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val editor = preferences.edit()

        // Set a boolean value indicating that the user has seen the walkthrough.
        editor.putBoolean("has_seen_walkthrough", true)

        // apply writes to disk asynchronously, so closing does not wait on the write.
        editor.apply()
        super.finish()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
