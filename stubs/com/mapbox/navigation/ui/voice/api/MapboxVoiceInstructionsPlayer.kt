// Stand-in for com.mapbox.navigation.ui.voice.api.MapboxVoiceInstructionsPlayer (Mapbox Navigation SDK v2,
// not served). Nothing is spoken: it keeps the last announcement it was given and the volume, and reports
// each announcement done at once.
package com.mapbox.navigation.ui.voice.api

import android.content.Context
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement
import com.mapbox.navigation.ui.voice.model.SpeechVolume

class MapboxVoiceInstructionsPlayer(context: Context, language: String) {
    var lastAnnouncement: SpeechAnnouncement? = null
        private set
    var currentVolume = SpeechVolume(1f)
        private set

    /**
     * Calls the consumer at once without speaking, unlike the SDK, which calls it after playback.
     */
    fun play(announcement: SpeechAnnouncement, consumer: MapboxNavigationConsumer<SpeechAnnouncement>) {
        lastAnnouncement = announcement
        consumer.accept(announcement)
    }

    fun volume(state: SpeechVolume) {
        currentVolume = state
    }

    fun shutdown() {
        lastAnnouncement = null
    }
}
