package com.drarorex.sirca.customViews

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.widget.TextView
import com.drarorex.sirca.utils.ViewUtils

/**
 * A class that controls a [SnappingSeekBar] by connecting it to a preference.
 * On setup, the controller must initially set the progress to the value that was saved in the preferences, else by default, the progress is set to the first item.
 * The selected value from the seekbar (which can be obtained from the preference or the [SnappingSeekBar.OnItemSelectionListener])
 * must be shown on the label as well.
 *
 * Upon setup, the controller must setup a [SnappingSeekBar.OnItemSelectionListener] for the seekbar. In this listener,
 * the controller must update the preference and also update the label to show the selected item.
 */
open class SnappingSeekBarController {
    private var itemsArray = arrayOf("")
    private lateinit var activity: Context
    private lateinit var seekbar: SnappingSeekBar
    private var labelStringId: Int = 0
    private lateinit var labelPostFix : String
    private lateinit var prefEditor : SharedPreferences.Editor
    private lateinit var preferenceKey : String
    private lateinit var mLabel : TextView

    constructor(activity: Activity, seekbar: SnappingSeekBar, label: TextView, preferenceKey: String, itemsArrayId: Int, labelStringId: Int) {
        init(activity, seekbar, label, preferenceKey, itemsArrayId, labelStringId, "")
    }

    constructor(activity: Activity, seekbar: SnappingSeekBar, label: TextView, preferenceKey: String, itemsArrayId: Int, labelStringId: Int, labelPostFix: String) {
        init(activity, seekbar, label, preferenceKey, itemsArrayId, labelStringId, labelPostFix)
    }

    private fun init(activity: Context, seekbar: SnappingSeekBar, label: TextView, preferenceKey: String, itemsArrayId: Int, labelStringId: Int, labelPostFix: String){
        this.seekbar = seekbar
        this.mLabel = label
        this.preferenceKey = preferenceKey
        this.activity = activity
        this.labelStringId = labelStringId
        this.labelPostFix = labelPostFix
        this.itemsArray = activity.resources.getStringArray(itemsArrayId)

        val pref = PreferenceManager.getDefaultSharedPreferences(activity)
        prefEditor = pref.edit()

        // The stored index is read twice, once for the seekbar and once for the label, so both
        // start on the same item; with no saved value both use index 0, the first item.
        this.seekbar.setProgressToIndex(pref.getInt(preferenceKey, 0))
        val initialSelectedItem = itemsArray[pref.getInt(preferenceKey, 0)]

        // The label shows the resource text followed by the selected item in upper case plus the
        // postfix, e.g. "Radius: " and "5 KM" when the postfix is " KM".
        mLabel.text = ViewUtils.concatStringsBoldSecond(activity.getString(labelStringId), "${initialSelectedItem.toUpperCase()}$labelPostFix")
        // Items are handed to the seekbar only after the initial progress and label are set.
        this.seekbar.setItems(this.itemsArray)

        this.seekbar.setOnItemSelectionListener(object : SnappingSeekBar.OnItemSelectionListener{
            override fun onItemSelected(itemIndex: Int, itemString: String?) {
                // The listener forwards to the overridable handler, so subclasses that override it
                // keep the preference and label updates only by calling super.
                this@SnappingSeekBarController.mustIncludeSuperHandleSeekbarSelection(itemIndex, itemString!!)
            }
        })
    }

    /**
     * The editor is created once in init and reused for every selection; apply runs even when
     * saveToPrefs is false.
     */
    open fun mustIncludeSuperHandleSeekbarSelection(itemIndex: Int, itemString: String) {
        if(saveToPrefs) {
            this.prefEditor.putInt(this.preferenceKey, itemIndex)
        }
        this.prefEditor.apply()
        mLabel.text = ViewUtils.concatStringsBoldSecond(this.activity.getString(this.labelStringId), "${itemString.toUpperCase()}$labelPostFix")
    }
    /**
     * Subclasses return false to update only the label without storing the index.
     */
    open val saveToPrefs: Boolean
        get() = true
}
