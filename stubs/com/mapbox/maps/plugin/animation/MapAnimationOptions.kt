// Stand-in for com.mapbox.maps.plugin.animation.MapAnimationOptions and MapAnimationOwnerRegistry (Mapbox
// Maps SDK v10, not served).
package com.mapbox.maps.plugin.animation

import android.animation.Animator

/**
 * Unlike Mapbox's options, these have no interpolator or start delay, so only the owner, duration
 * and listener reach easeTo.
 */
class MapAnimationOptions private constructor(
    val owner: String?,
    val duration: Long?,
    val animatorListener: Animator.AnimatorListener?
) {
    class Builder {
        private var owner: String? = null
        private var duration: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null

        fun owner(owner: String) = apply { this.owner = owner }
        fun duration(duration: Long) = apply { this.duration = duration }
        fun animatorListener(animatorListener: Animator.AnimatorListener) = apply { this.animatorListener = animatorListener }
        fun build() = MapAnimationOptions(owner, duration, animatorListener)
    }

    companion object {
        fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}

object MapAnimationOwnerRegistry {
    const val GESTURES = "Maps-Gestures"
}
