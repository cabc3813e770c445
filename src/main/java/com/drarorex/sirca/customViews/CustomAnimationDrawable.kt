/*
 * Copies the frames and durations of a given AnimationDrawable. On start, it schedules
 * onAnimationFinish after the sum of all frame durations so subclasses learn when the frames have
 * played.
 */
package com.drarorex.sirca.customViews

import android.graphics.drawable.AnimationDrawable
import android.os.Handler

/**
 * Copy of an AnimationDrawable that calls onAnimationFinish once all frames have played.
 */
abstract class CustomAnimationDrawable(aniDrawable: AnimationDrawable) : AnimationDrawable() {
    var mAnimationHandler: Handler? = null
    init {
        (0 until aniDrawable.numberOfFrames).forEach { i ->
            val frame = aniDrawable.getFrame(i)
            val duration = aniDrawable.getDuration(i)
            addFrame(frame, duration)
        }
    }

    override fun start() {
        super.start()
        mAnimationHandler = Handler()
        mAnimationHandler!!.postDelayed({ onAnimationFinish() }, getTotalDuration_2().toLong())
    }

    fun getTotalDuration_2(): Int {
        // Sums every frame's duration; frames of 100, 100 and 50 ms give 250 ms.
        return (0 until numberOfFrames).sumBy { getDuration(it) }
    }

    abstract fun onAnimationFinish()
}
