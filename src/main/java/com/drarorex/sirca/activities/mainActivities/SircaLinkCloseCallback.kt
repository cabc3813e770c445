/*
 * On a successful close, calls sircaLinkClear and resets the active link and the hasActive and
 * accepted flags; a failure only logs and leaves that state untouched.
 */
package com.drarorex.sirca.activities.mainActivities

import com.drarorex.sirca.activities.MainActivity
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import timber.log.Timber

class SircaLinkCloseCallback(private val activity: MainActivity) : Callback<String> {

    override fun failure(error: RetrofitError?) {
        Timber.e( "SircaLink Socket Message: close_sircalink - Failed to Close SircaLink $error")
    }

    override fun success(message: String?, response: Response?) {
        activity.sircaLinkClear()
        activity.activeSircaLink = null
        activity.hasActiveSircaLink = false
        activity.acceptedSircaLink = false
    }

}
