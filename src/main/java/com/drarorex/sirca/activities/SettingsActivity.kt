/*
 * Shows the settings menu, its version line and a SircaLink dialog. onCreate sets up the toolbar,
 * hides developer settings and installs a back handler that closes an open dialog before it closes
 * the screen. Clicks reach buttonHandler, which opens a sub-settings activity for most rows or
 * builds the SircaLink dialog. That dialog's save button stores the creator name in shared
 * preferences after checking that it is not empty.
 */
package com.drarorex.sirca.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.settingsActivities.ColorSchemeActivity
import com.drarorex.sirca.activities.settingsActivities.DefaultViewSettingsActivity
import com.drarorex.sirca.activities.settingsActivities.ModeOfTravelSettingActivity
import com.drarorex.sirca.activities.settingsActivities.RouteSettingsActivity
import com.drarorex.sirca.activities.settingsActivities.SearchResultsSettingsActivity
import com.drarorex.sirca.customViews.TogglingCheckedTextBox
import com.drarorex.sirca.databinding.ActivitySettingsBinding
import timber.log.Timber

class SettingsActivity : CalligraphyActivity() {

    /**
     * Assigned in onCreate before any other member reads it.
     */
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSlideRightOnExit(true)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        getSupportActionBar()!!.setDisplayShowTitleEnabled(false);
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        binding.toolbarLayout.tvSimpleMenuToolbarTitle.setText(R.string.Settings)
        setVersionString()
        binding.toolbarLayout.tvToolbarDoneBtn.tag = R.string.Settings

        // Hide the developer settings layout.
        binding.rgDeveloperSettings.visibility = View.GONE
        // Enabled for the activity's lifetime: a back press first closes currentDialog if one is
        // set, and only a later press finishes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                if (currentDialog != null) {
                    dismissDialog()
                } else {
                    finish()
                }
            }
        })

    }

    /**
     * Reads versionName from the app's own PackageInfo; if the package cannot be found, the text
     * reads Version unknown.
     */
    private fun setVersionString() {
        var versionName: String;
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName;
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            Timber.d("SettingsActivity.setVersionString failed to get version " + Unit);
            versionName = "unknown";
        }

        binding.tvSettingsVersion.text = ("Version $versionName");
    }

    /**
     * Every click goes through the push-left transition and then super.buttonHandler, even for ids
     * not matched here; the SircaLink row opens a dialog rather than an activity.
     */
    override fun buttonHandler(v: View) {

        when (v.id) {
            // Each of these five rows starts its activity with a plain intent and no extras.
            R.id.tvSettingsColorScheme -> {
                val intent = Intent(this, ColorSchemeActivity::class.java)
                startActivity(intent)
            }
            R.id.tvSettingsView -> {
                val intent = Intent(this, DefaultViewSettingsActivity::class.java)
                startActivity(intent)
            }
            R.id.tvSettingsRouteSettings -> {
                val intent = Intent(this, RouteSettingsActivity::class.java)
                startActivity(intent)
            }
            R.id.tvSettingsModeOfTravel -> {
                val intent = Intent(this, ModeOfTravelSettingActivity::class.java)
                startActivity(intent)
            }
            R.id.tvSettingsSearchResults -> {
                val intent = Intent(this, SearchResultsSettingsActivity::class.java)
                startActivity(intent)
            }
            R.id.tvSettingsSircalink -> {
                handleSircaLinkSettings()
            }
        }
        overridePendingTransition(R.anim.push_left_enter, R.anim.push_left_exit)
        super.buttonHandler(v)
    }

    /**
     * Inflates the dialog layout, wires its controls, then hands the view to displayDialog; the
     * name is stored only when Save passes its check.
     */
    fun handleSircaLinkSettings() {
        val dv = layoutInflater.inflate(R.layout.dialog_sircalink_first_time_info, null);
        val errorView = dv.findViewById<TextView>(R.id.sircaLinkInviteErrorMessageDialog);
        val sircaLinkPref = dv.findViewById<TogglingCheckedTextBox>(R.id.privacy_sircaLink_pref)
        // Same key as the SircaLink checkbox in PrivacyActivity, so both toggles are bound to the
        // one key.
        sircaLinkPref.connectToPreference(this, "linkup/location")

        val saveButton = dv.findViewById<Button>(R.id.btnSircaLinkFirstTimeSaveDialog);
        val cancelButton = dv.findViewById<Button>(R.id.btnSircaLinkFirstTimeCancelDialog);
        val userNameView = dv.findViewById<EditText>(R.id.sircaLinkFirstTimeUserNameDialog);
        val sharedPrefs = getSharedPreferences();
        // The !! throws if getSharedPreferences returns null; when no name is stored, the field
        // stays empty, otherwise it is prefilled.
        val savedUserName = sharedPrefs!!.getString("linkup_creator_name", null);
        if (savedUserName != null) {
            userNameView.setText(savedUserName);
        }
        userNameView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done from the soft keyboard or Enter from a hardware key only hides the keyboard
                // and consumes the event, without saving the name; any other action returns false
                // for default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE ||  // soft keyboard done.
                    event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) { // hardware enter key.
                    val imm =
                        this@SettingsActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    return true
                }
                return false
            }
        });
        saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The check is on raw length, so a name of three spaces has length 3 and is saved.
                if (userNameView.getText().length == 0) {
                    errorView.setText("Please enter a name");
                } else {
                    val sharedPrefs = this@SettingsActivity.getSharedPreferences();
                    // apply writes the name in the background, so the dialog closes without
                    // waiting for the disk.
                    sharedPrefs!!.edit()
                        .putString(
                            "linkup_creator_name",
                            userNameView.getText().toString()
                        )
                        .apply();

                    // Hides the keyboard for whichever view holds focus; with no focused view
                    // there is nothing to hide.
                    val currentFocus = this@SettingsActivity.currentFocus;
                    if (currentFocus != null) {
                        val imm = this@SettingsActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            currentFocus.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        );
                    }

                    this@SettingsActivity.dismissDialog();
                }
            }
        })
        // Cancel hides the keyboard and closes the dialog without writing the typed name.
        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentFocus = this@SettingsActivity.currentFocus;
                if (currentFocus != null) {
                    val imm = this@SettingsActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        currentFocus.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    );
                }

                this@SettingsActivity.dismissDialog();
            }
        })
        // Shown through the inherited displayDialog; Save and Cancel close it with dismissDialog.
        this.displayDialog(dv)
    }

}
