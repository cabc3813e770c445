/*
 * Mutes every video the view plays by wrapping the prepared callback. The init block installs its
 * own listener on the base class, and the overridden setter only stores the caller's listener for
 * that wrapper to call after muting.
 */
package com.drarorex.sirca.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A VideoView that plays without sound and without taking audio focus, so music the user is
 * playing goes on. A prepared listener set by the caller still gets called.
 */
class MutedVideoView : VideoView {
    private var preparedListener: MediaPlayer.OnPreparedListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        if (Build.VERSION.SDK_INT >= 26) {
            // setAudioFocusRequest exists only from API 26 on.
            setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
        // Runs on every prepare, so each new video source is muted again before the caller's
        // listener sees it.
        super.setOnPreparedListener { mp ->
            mp.setVolume(0f, 0f)
            preparedListener?.onPrepared(mp)
        }
    }

    override fun setOnPreparedListener(l: MediaPlayer.OnPreparedListener?) {
        preparedListener = l
    }
}
