// Stand-in for com.mapbox.navigation.ui.voice.view.MapboxSoundButton (Mapbox Navigation SDK v2, not
// served): shows whether guidance is muted as text.
package com.mapbox.navigation.ui.voice.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class MapboxSoundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    var isMuted = false
        private set

    /**
     * Ignores duration; the SDK keeps the label extended that long.
     */
    fun muteAndExtend(duration: Long) {
        isMuted = true
        text = "Muted"
    }

    fun unmuteAndExtend(duration: Long) {
        isMuted = false
        text = "Unmuted"
    }
}
