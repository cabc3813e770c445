/*
 * Stores app values as strings in a private preferences file kept apart from the default one that
 * holds user settings. Each save uses apply, so it returns at once and the write reaches disk in
 * the background.
 */
package com.drarorex.sirca

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own values that are not user settings (e.g. the last feedback email), kept in a
 * preferences file of their own.
 */
class ApplicationPreferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Returns "" for a key never saved.
     */
    fun getStringPreference(key: String): String? {
        return preferences.getString(key, "")
    }

    fun saveStringPreference(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "application_preferences"
    }
}
