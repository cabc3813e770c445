/*
 * Logs the start, end and cancellation of an animation through Timber at debug level, and keeps no
 * state of its own.
 */
package com.drarorex.sirca.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import timber.log.Timber

class CameraAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        Timber.d("Animation started")
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        Timber.d("Animation ended")

    }

    /**
     * Android's Animator calls onAnimationEnd after onAnimationCancel, so a cancelled animation
     * logs both messages.
     */
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        Timber.d("Animation was cancelled")
    }
}
