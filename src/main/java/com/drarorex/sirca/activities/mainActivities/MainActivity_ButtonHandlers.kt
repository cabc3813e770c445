/*
 * Toggles the transportation-mode dialog: the first call inflates, themes and shows it, and a call
 * while modeOfTransportDialogOpen is set closes it. Inside the dialog, the link row starts or
 * cancels a shared link depending on hasActiveSircaLink. Each of the four mode icons stores a
 * numeric mode in CurrentSettings, swaps the toolbar icon, recalculates any route, closes the
 * dialog and persists the choice.
 */
package com.drarorex.sirca.activities.mainActivities

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.utils.AnalyticUtils
import com.drarorex.sirca.utils.ThemeManager
import com.drarorex.sirca.utils.ViewUtils

// Choose mode of transportation
fun MainActivity.handleBtnTransportationMode() {
    // modeOfTransportDialogOpen is the only guard against showing a second copy, so it must be
    // cleared whenever the dialog closes, or the next tap would only dismiss.
    if (!modeOfTransportDialogOpen) {
        modeOfTransportDialogOpen = true
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_transportation_mode, binding.mainViewContainer, false) as LinearLayout
        // Theming runs on the detached tree before any lookup, so the dialog is already styled
        // when displayDialog shows it.
        ThemeManager.themifyChildrenRecursive(dialogLayout)
        // Options
        val sircalinkContainer = dialogLayout.findViewById<LinearLayout>(R.id.modeOfTransportSircalinkContainer)
        // Icon and label are found by position, so the layout must keep the ImageView at index 0
        // and the TextView at index 1, or these casts throw ClassCastException.
        val sircalinkIcon = sircalinkContainer.getChildAt(0) as ImageView
        val sircalinkLabel = sircalinkContainer.getChildAt(1) as TextView
        // Icon and label do the same thing: dismiss, then create a new link if none is active,
        // otherwise cancel the existing one.
        sircalinkIcon.setOnClickListener {
            dismissDialog()
            if (!hasActiveSircaLink) {
                sircaLinkCreateNew()
            } else {
                sircaLinkCancel()
            }
        }
        sircalinkLabel.setOnClickListener {
            dismissDialog()
            if (!hasActiveSircaLink) {
                sircaLinkCreateNew()
            } else {
                sircaLinkCancel()
            }
        }

        val buttonContainer = dialogLayout.findViewById<LinearLayout>(R.id.modeOfTransportButtonContainer)
        // Positions 0 to 3 are bound to car, bike, walk and bus, so reordering the layout's
        // children would bind the wrong mode to each icon.
        val modeCar: ImageView = buttonContainer.getChildAt(0) as ImageView
        val modeBike: ImageView = buttonContainer.getChildAt(1) as ImageView
        val modeWalk: ImageView = buttonContainer.getChildAt(2) as ImageView
        val modeBus: ImageView = buttonContainer.getChildAt(3) as ImageView

        modeCar.setOnClickListener {
            // The mode is written first, so the value persisted at the end of the listener is the
            // new one; for example, tapping car stores 1 under "mode of travel", bike 2, walk 3
            // and bus 4.
            MainActivity.CurrentSettings.modeOfTravel = 1
            ViewUtils.crossfadeImage(binding.toolbar!!.ivMainTransportationMode, R.drawable.ic_car)
            recalculateRouteIfSet()
            dismissDialog()
            modeOfTransportDialogOpen = false
            // Analytics
            AnalyticUtils.getInstance()!!.transportation("car", sharedPreferences!!.getBoolean("modes/transportation", true))
            MainActivity.CurrentSettings.updateModeOfTransport = true
            // apply() writes the preference in the background, so the click handler does not wait
            // on disk.
            sharedPreferences!!.edit().putInt("mode of travel", MainActivity.CurrentSettings.modeOfTravel).apply()
        }
        modeBike.setOnClickListener {
            MainActivity.CurrentSettings.modeOfTravel = 2
            ViewUtils.crossfadeImage(binding.toolbar!!.ivMainTransportationMode, R.drawable.ic_bike)
            recalculateRouteIfSet()
            dismissDialog()
            modeOfTransportDialogOpen = false
            // Analytics
            AnalyticUtils.getInstance()!!.transportation("bike", sharedPreferences!!.getBoolean("modes/transportation", true))
            MainActivity.CurrentSettings.updateModeOfTransport = true
            sharedPreferences!!.edit().putInt("mode of travel", MainActivity.CurrentSettings.modeOfTravel).apply()
        }
        modeWalk.setOnClickListener {
            MainActivity.CurrentSettings.modeOfTravel = 3
            ViewUtils.crossfadeImage(binding.toolbar!!.ivMainTransportationMode, R.drawable.ic_walk)
            recalculateRouteIfSet()
            dismissDialog()
            modeOfTransportDialogOpen = false
            // Analytics
            AnalyticUtils.getInstance()!!.transportation("walk", sharedPreferences!!.getBoolean("modes/transportation", true))
            MainActivity.CurrentSettings.updateModeOfTransport = true
            sharedPreferences!!.edit().putInt("mode of travel", MainActivity.CurrentSettings.modeOfTravel).apply()
        }
        modeBus.setOnClickListener {
            MainActivity.CurrentSettings.modeOfTravel = 4
            ViewUtils.crossfadeImage(binding.toolbar!!.ivMainTransportationMode, R.drawable.bus_white)
            recalculateRouteIfSet()
            dismissDialog()
            modeOfTransportDialogOpen = false
            // Analytics
            AnalyticUtils.getInstance()!!.transportation("bus", sharedPreferences!!.getBoolean("modes/transportation", true))
            MainActivity.CurrentSettings.updateModeOfTransport = true
            sharedPreferences!!.edit().putInt("mode of travel", MainActivity.CurrentSettings.modeOfTravel).apply()
        }
        dialogLayout.setOnClickListener {
            // Dismiss only; the open flag is reset by the dismiss callback.
            dismissDialog()
        }

        // This lambda is the only reset of the open flag for the background tap and the link row,
        // because those listeners do not clear modeOfTransportDialogOpen themselves.
        displayDialog(dialogLayout, binding.mainViewContainer) {
            modeOfTransportDialogOpen = false
        }
    } else {
        // Dialog already open: close it and reset the flag.
        dismissDialog()
        modeOfTransportDialogOpen = false
    }
}
