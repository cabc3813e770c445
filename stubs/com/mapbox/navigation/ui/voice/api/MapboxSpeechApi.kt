// Stand-in for com.mapbox.navigation.ui.voice.api.MapboxSpeechApi (Mapbox Navigation SDK v2, not served).
// There is no speech server: the announcement is the instruction's text, and an instruction without text
// gives an error whose fallback is empty.
package com.mapbox.navigation.ui.voice.api

import android.content.Context
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement
import com.mapbox.navigation.ui.voice.model.SpeechError
import com.mapbox.navigation.ui.voice.model.SpeechValue

class MapboxSpeechApi(context: Context, accessToken: String, language: String) {

    fun generate(voiceInstruction: VoiceInstructions, consumer: MapboxNavigationConsumer<Expected<SpeechError, SpeechValue>>) {
        val text = voiceInstruction.announcement()
        consumer.accept(
            if (text.isNullOrBlank()) ExpectedFactory.createError(SpeechError("The instruction has no announcement", null, SpeechAnnouncement("", null)))
            else ExpectedFactory.createValue(SpeechValue(SpeechAnnouncement(text, voiceInstruction.ssmlAnnouncement())))
        )
    }

    /**
     * Does nothing here, unlike the SDK, which deletes the generated audio file.
     */
    fun clean(announcement: SpeechAnnouncement) {
    }

    /**
     * Does nothing here, unlike the SDK, which cancels pending speech requests.
     */
    fun cancel() {
    }
}
