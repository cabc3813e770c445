// Stand-in for com.mapbox.navigation.ui.voice.model: SpeechAnnouncement, SpeechValue, SpeechError and
// SpeechVolume (Mapbox Navigation SDK v2, not served). No audio file is ever made.
package com.mapbox.navigation.ui.voice.model

/**
 * Lacks the SDK class's audio file property.
 */
class SpeechAnnouncement(val announcement: String, val ssmlAnnouncement: String?)

class SpeechValue(val announcement: SpeechAnnouncement)

class SpeechError(val errorMessage: String, val throwable: Throwable?, val fallback: SpeechAnnouncement)

/** level from 0 (silent) to 1. */
class SpeechVolume(val level: Float)
