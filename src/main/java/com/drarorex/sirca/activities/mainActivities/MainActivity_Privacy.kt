/*
 * Pushes each listed key's stored privacy setting to the server, defaulting to true when unset,
 * and keeps doing so until the server accepts it.
 */
package com.drarorex.sirca.activities.mainActivities

import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.network.PivotApi

fun MainActivity.initialPrivacy() {
    for (key in listOf("modes/transportation", "places/did_visit", "search/text", "places/enter", "places/exit", "places/selected", "places/tags", "places/categories", "places/viewed", "events/enter", "events/exit", "search/quick", "search/this_area", "linkup/location")) {
        // The marker is only written in the success callback, so a key whose request fails or
        // returns anything but true is sent again on the next call.
        if (sharedPreferences!!.getBoolean("DID_INITIAL_PRIVACY/$key", false)) continue
        PivotApi.getInstance()!!.setInitialPrivacyKey(key, sharedPreferences!!.getBoolean(key, true)) {
            // Remember the key, and the value sent for it, once the server has accepted it
            if (it == true) sharedPreferences!!.edit().putBoolean("DID_INITIAL_PRIVACY/$key", true).putBoolean(key, sharedPreferences!!.getBoolean(key, true)).apply()
        }
    }
}
