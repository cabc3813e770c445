// Stand-in for com.akexorcist.googledirection.util.execute (google-direction-library, not served): runs
// the request and answers on the main looper, as the library does after its network call.
package com.akexorcist.googledirection.util

import android.os.Handler
import android.os.Looper
import com.akexorcist.googledirection.model.Direction
import com.akexorcist.googledirection.request.DirectionRequest

fun DirectionRequest.execute(
    onDirectionSuccess: ((Direction?) -> Unit)? = null,
    onDirectionFailure: ((Throwable) -> Unit)? = null
) {
    // Without a network call, only a RuntimeException from directRoute reaches onDirectionFailure.
    Handler(Looper.getMainLooper()).post {
        val direction = try {
            directRoute()
        } catch (e: RuntimeException) {
            onDirectionFailure?.invoke(e)
            return@post
        }
        onDirectionSuccess?.invoke(direction)
    }
}
