package com.drarorex.sirca.customViews

import android.content.Context
import android.preference.PreferenceManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.drarorex.sirca.network.PivotApi

/**
 * A checked text box that toggles on click, and also does some interfacing with the API:
 * upon being checked / unchecked, it changes the privacy settings.
 *
 * onCheckChangedListener must be assigned to a object that must implement the interface [OnCheckChangedListener].
 * Whenever a [TogglingCheckedTextBox] is toggled, the onCheckChanged(boolean) of the assigned
 * [OnCheckChangedListener] gets executed. Note that this is only done through [toggle], e.g. when a
 * [TogglingCheckedTextBox] is clicked.
 */
class TogglingCheckedTextBox : AppCompatCheckedTextView {
    private var preferenceKey : String? = null
    var onCheckChangedListener : OnCheckChangedListener? = null

    constructor(context: Context) : super(context){
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun init(context: Context){
        // Clicking toggles first, so the value stored and sent below is the new checked state.
        this.setOnClickListener{
            this.toggle()
            // Without a key from connectToPreference, a click only toggles and notifies the
            // listener; nothing is stored or sent.
            if(preferenceKey != null){
                val pref = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                val edit = pref.edit()
                edit.putBoolean(preferenceKey, isChecked)
                edit.apply()

                // Keys not listed here are stored locally but never sent as privacy keys.
                preferenceKey?.let { key ->
                    when(key) {
                        "search/quick", "search/this_area",
                        "search/text", "linkup/location",
                        "modes/transportation" -> {
                            PivotApi.getInstance()!!.setPrivacyKey(key, isChecked)
                        }
                        "places/viewed" -> {
                            // This key also sets the related events/enter and events/exit keys to
                            // the same value.
                            PivotApi.getInstance()!!.setPrivacyKey(key, isChecked)
                            PivotApi.getInstance()!!.setPrivacyKey("events/enter", isChecked)
                            PivotApi.getInstance()!!.setPrivacyKey("events/exit", isChecked)
                        }
                        "places/did_visit"-> {
                            // This key also sets places/enter and places/exit to the same value.
                            PivotApi.getInstance()!!.setPrivacyKey(key, isChecked)
                            PivotApi.getInstance()!!.setPrivacyKey("places/enter", isChecked)
                            PivotApi.getInstance()!!.setPrivacyKey("places/exit", isChecked)
                        }
                        "places/selected" -> {
                            // This key also sets places/tags and places/categories to the same
                            // value.
                            PivotApi.getInstance()!!.setPrivacyKey(key, isChecked)
                            PivotApi.getInstance()!!.setPrivacyKey("places/tags", isChecked)
                            PivotApi.getInstance()!!.setPrivacyKey("places/categories", isChecked)
                        }
                    }
                }
            }
        }
    }
    /**
     * Sets the key and the initial checked state only; assigning isChecked here does not go
     * through toggle, so the listener is not called and nothing is sent to the API.
     */
    fun connectToPreference(c: Context, preferenceKey: String?){
        this.preferenceKey = preferenceKey
        val pref = PreferenceManager.getDefaultSharedPreferences(c.applicationContext)
        // With no saved value the box starts unchecked.
        isChecked = pref.getBoolean(preferenceKey, false)
    }
    /**
     * The listener fires only on toggle, not when isChecked is assigned directly.
     */
    override fun toggle() {
        super.toggle()
        onCheckChangedListener?.onCheckChanged(isChecked)
    }
    interface OnCheckChangedListener{
        fun onCheckChanged(checked: Boolean)
    }
}
