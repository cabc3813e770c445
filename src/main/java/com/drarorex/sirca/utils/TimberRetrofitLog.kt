/*
 * Sends Retrofit's log messages to Timber debug output, split into chunks.
 */
package com.drarorex.sirca.utils

import retrofit.RestAdapter

import timber.log.Timber

class TimberRetrofitLog : RestAdapter.Log {
    override fun log(message: String) {
        val len = message.length
        var i = 0
        while (i < len) {
            // Each chunk holds at most 4000 chars, so a 9000-char message logs as 4000, 4000 and
            // 1000.
            val end = i + LOG_CHUNK_SIZE
            logChunk(message.substring(i, end.coerceAtMost(len)))
            i = end
        }

    }

    fun logChunk(chunk: String) {
        Timber.d(chunk)
    }

    companion object {
        private const val LOG_CHUNK_SIZE = 4000
    }
}
