/*
 * Builds one page of a video intro: a title, a description, an optional still image and an
 * optional raw-resource video over a solid background colour, all passed in the arguments bundle
 * that newInstance writes and onCreate reads. onCreateView sizes the video frame, the title area
 * and the dots row from screen height and wires the player. Tapping the image calls startVideo,
 * which swaps the image for playback. stopVideo reverses that swap and is also the error handler,
 * so the image comes back whenever playback fails.
 */
package com.drarorex.sirca.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drarorex.sirca.R
import com.drarorex.sirca.utils.MutedVideoView

class AppIntroVideoFragment : Fragment() {
    private var title: String? = null
    private var description: String? = null
    private var drawable: Int = 0
    private var video: Int = 0
    private var colour: Int = 0
    private var videoUri: Uri? = null
    private var videoView: MutedVideoView? = null
    private var imageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments or an empty bundle, every field keeps its default, so onCreateView
        // hides the image, skips video setup and paints background colour 0.
        if (arguments != null && requireArguments().size() != 0) {
            drawable = requireArguments().getInt(ARG_IMAGE)
            video = requireArguments().getInt(ARG_VIDEO)
            title = requireArguments().getString(ARG_TITLE)
            description = requireArguments().getString(ARG_DESC)
            colour = requireArguments().getInt(ARG_COLOUR)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ret = inflater.inflate(R.layout.fragment_video_intro, container, false)

        val txtTitle = ret.findViewById<TextView>(R.id.title)
        val txtDesc = ret.findViewById<TextView>(R.id.description)
        imageView = ret.findViewById(R.id.image)
        videoView = ret.findViewById(R.id.video)
        val mBackground = ret.findViewById<RelativeLayout>(R.id.main)

        /* Video inset size */
        val screenPercentV = .12f

        // All three heights scale with screen height. For a 2000 px screen the frame is 1360 px
        // high and round(1360 * 1082 / 1500) = 981 px wide, the top margin and title height are
        // 240 px, and the dots row is 180 px.
        val frameHeight = (resources.displayMetrics.heightPixels * 0.68f).toInt()
        val frameWidth = Math.round((frameHeight.toFloat() * 1082.0f) / 1500.0f)

        val topMargin = (resources.displayMetrics.heightPixels * screenPercentV).toInt()

        val paramsVideoView = videoView!!.layoutParams as RelativeLayout.LayoutParams
        paramsVideoView.width = frameWidth
        paramsVideoView.height = frameHeight
        paramsVideoView.topMargin = topMargin
        val txtTitleLayout = txtTitle.layoutParams as RelativeLayout.LayoutParams
        txtTitleLayout.height = topMargin
        val dotsPercentV = .09f
        val dotsMarginHeight = (resources.displayMetrics.heightPixels * dotsPercentV).toInt()
        val mDots = ret.findViewById<TextView>(R.id.dots)
        val mDotsLayout = mDots.layoutParams as RelativeLayout.LayoutParams
        mDotsLayout.height = dotsMarginHeight

        txtTitle.text = title
        txtDesc.text = description

        // A resource id of 0 means no image, and only a shown image gets the tap that starts the
        // video.
        if (drawable > 0) {
            imageView!!.setImageDrawable(getDrawable(requireContext(), drawable))
            imageView!!.setOnClickListener { startVideo() }
        } else {
            imageView!!.visibility = View.GONE
        }

        if (video > 0) {
            val context = activity!!
            // The video is addressed as a resource of this app's package by its numeric id;
            // startVideo hands this URI to the player later.
            videoUri = Uri.parse("android.resource://" + context.packageName + "/" + video)

            val mediaController = MediaController(context)
            mediaController.setMediaPlayer(videoView)
            videoView!!.setMediaController(mediaController)

            // The controller is attached but hidden, so no playback controls appear.
            mediaController.visibility = View.GONE

            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            videoView!!.setOnErrorListener { _, _, _ ->
                stopVideo()
                true
            }
        }

        mBackground.setBackgroundColor(colour)

        return ret
    }

    /**
     * Does nothing without a video id or a view. If the video is already playing, it is stopped
     * and then replayed from the start.
     */
    fun startVideo() {
        if (videoView != null && video > 0) {
            if (imageView != null) {
                imageView!!.visibility = View.GONE
            }

            if (videoView!!.isPlaying) {
                videoView!!.stopPlayback()
            }

            // Until frames arrive, the view's background covers it: the hidden image's drawable if
            // there is one, otherwise white. This keeps the swap from showing an empty frame.
            if (drawable > 0) {
                videoView!!.background = imageView!!.drawable
            } else {
                videoView!!.setBackgroundColor(Color.WHITE)
            }

            // The URI is set and playback begins 100 ms later. The cover background is cleared at
            // 750 ms, after playback has had time to start.
            videoView!!.postDelayed({
                videoView!!.setVideoURI(videoUri)
                videoView!!.requestFocus()
                videoView!!.seekTo(0)
                videoView!!.start()
            }, 100)

            videoView!!.postDelayed({ videoView!!.setBackgroundColor(Color.TRANSPARENT) }, 750)
        }
    }

    fun stopVideo() {
        if (videoView != null) {
            videoView!!.stopPlayback()
            // Clearing the URI leaves the view with no video until startVideo sets it again.
            videoView!!.setVideoURI(null)
        }
        // The image returns only when one was given, because a 0 id left it hidden for good.
        if (imageView != null && drawable > 0) {
            imageView!!.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESC = "desc"
        private const val ARG_IMAGE = "image"
        private const val ARG_VIDEO = "video"
        private const val ARG_COLOUR = "colour"

        /**
         * Packs the five values under the keys onCreate reads. image and video are resource ids,
         * where 0 means none.
         */
        fun newInstance(title: String?, description: String?, image: Int, video: Int, colour: Int): AppIntroVideoFragment {
            val fragment = AppIntroVideoFragment()

            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_DESC, description)
            bundle.putInt(ARG_IMAGE, image)
            bundle.putInt(ARG_VIDEO, video)
            bundle.putInt(ARG_COLOUR, colour)
            fragment.arguments = bundle

            return fragment
        }

        fun getDrawable(context: Context, drawableId: Int): Drawable? {
            return context.getDrawable(drawableId)
        }
    }

}
