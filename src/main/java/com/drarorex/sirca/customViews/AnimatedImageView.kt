/*
 * Plays a frame-by-frame animation from an array of drawable resources on a transparent
 * SurfaceView. setDrawables must come first: it sizes the surface from the first frame and sets up
 * one bitmap for the decoder to reuse. startAnimation ticks an Rx interval at the requested fps on
 * a new thread, decoding the next frame into that bitmap and drawing it on a locked canvas. The
 * surface callbacks keep the last requested fps and restart the animation when the surface
 * returns. In one-shot mode, a listener is told when the frames wrap.
 */
package com.drarorex.sirca.customViews

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers

class AnimatedImageView : SurfaceView, SurfaceHolder.Callback {

    interface IAnimationListener {
        fun onComplete()
    }

    var mPaint: Paint? = null

    var mResources: Resources? = null

    var mDrawablesArray = intArrayOf(0)

    /**
     * Index of the frame last drawn; startAnimation resets it to -1 so that the first tick draws
     * frame 0.
     */
    var mCurrentDrawableIndex: Int = 0

    var mCurrentBitmap: Bitmap? = null
    var mCanvas: Canvas? = null
    var mBitmapOptions: BitmapFactory.Options? = null
    var mWidth: Int = 0
    var mHeight: Int = 0

    var mStream: Observable<*>? = null
    /**
     * The running interval subscription; startAnimation cancels any earlier one before subscribing
     * again, and surfaceDestroyed checks it to decide on a later restart.
     */
    var mSubscription: Subscription? = null
    var mAnimationListener: IAnimationListener? = null
    var mSurfaceAvailable = false
    /**
     * Set when startAnimation is called without a surface, or when a running animation loses its
     * surface; surfaceCreated then restarts at mLastRequestedFps.
     */
    var mAnimationRequested: Boolean? = null
    var mLastRequestedFps = 0f

    /**
     * When true, the animation stops after one pass through the frames, but only if a listener is
     * set; without one it loops.
     */
    var oneShot = true


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }


    private fun init() {

        mPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        mResources = resources
        mHeight = 0
        mWidth = 0
        mLastRequestedFps = 0f
        mAnimationRequested = false
        mSurfaceAvailable = false

        //By default the view will not draw in a separate thread
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSPARENT)
        //so we must lock the canvas ourselves to be able to see the view.
        holder.addCallback(this)
        System.gc()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        mSurfaceAvailable = true
        synchronized(mAnimationRequested!!) {
            if (mAnimationRequested!!) {
                startAnimation(mLastRequestedFps)
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mSurfaceAvailable = false
        // Marks the animation for restart only if its subscription is still running, then stops
        // it, since there is no surface left to draw on.
        if (mSubscription?.isUnsubscribed == false) {
            mAnimationRequested = true
            mSubscription?.unsubscribe()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    fun setDrawables(drawableResourcesArray: IntArray) {
        mDrawablesArray = drawableResourcesArray
        if (mDrawablesArray.isNotEmpty()) {

            // The first frame is decoded only to read the size that all frames are drawn at; the
            // surface is fixed to that size.
            val bitmapDrawable = BitmapDrawable(mResources, BitmapFactory.decodeResource(mResources, mDrawablesArray[0]))
            bitmapDrawable.bitmap?.let {
                mHeight = it.height
                mWidth = it.width

                holder.setFixedSize(mWidth, mHeight)

                //Empty bitmap that the decoder reuses for every frame
                mCurrentBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
                mCurrentBitmap?.prepareToDraw()


                // The mutable ARGB_8888 settings match the reused bitmap, so the decoder can write
                // each frame into it.
                mBitmapOptions = BitmapFactory.Options()
                mBitmapOptions!!.inBitmap = mCurrentBitmap
                mBitmapOptions!!.inDither = true
                mBitmapOptions!!.inPreferredConfig = Bitmap.Config.ARGB_8888
                mBitmapOptions!!.inMutable = true
            }
            // The probe bitmap is freed once its size has been read.
            bitmapDrawable.bitmap!!.recycle()
        }
    }

    /**
     * Returns whether a surface was available; without one it only records the request and the
     * fps, and surfaceCreated starts the animation later.
     */
    fun startAnimation(fps: Float): Boolean {
        mLastRequestedFps = fps
        if (!mSurfaceAvailable) {
            synchronized(mAnimationRequested!!) {
                mAnimationRequested = true
            }
            return mSurfaceAvailable
        }

        //When we first start it should be -1 because the onCall starts at 0 increments by one on every interval
        //So the very first call will make the cursor 0 so the frame is the first one.
        mCurrentDrawableIndex = -1
        // The period is truncated to whole milliseconds: 12 fps gives 1000/12 = 83.3, so a tick
        // every 83 ms.
        val stream = Observable.interval((1000f / fps).toInt().toLong(), TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
        mStream = stream
        mSubscription?.unsubscribe()
        // Trace with 3 frames: the ticks move the index -1→0, 0→1 and 1→2; the next tick gives 3,
        // which wraps to 0 with cachedIndex 2 and ends a one-shot run before frame 0 is drawn
        // again.
        mSubscription = stream.subscribe(Action1<Long> { interval: Long? ->
            val cachedIndex = mCurrentDrawableIndex++
            mCurrentDrawableIndex %= mDrawablesArray.size

            //In one-shot mode, once the index wraps back to the first frame the animation
            // is over: fire the callback and stop the animation
            if (cachedIndex != -1 && mCurrentDrawableIndex == 0 && oneShot && mAnimationListener != null) {
                mAnimationListener?.onComplete()
                mSubscription?.unsubscribe()
                return@Action1
            }
            try {
                //decode the bitmap at the position in the animation drawable resources array
                mCurrentBitmap = BitmapFactory.decodeResource(mResources,
                        mDrawablesArray[mCurrentDrawableIndex],
                        mBitmapOptions)

                // Cleared so that the finally block only unlocks a canvas this tick actually
                // locked.
                mCanvas = null
                try {
                    // lockCanvas returns null when the surface is gone, so the draw calls then
                    // throw a NullPointerException, which is caught below.
                    mCanvas = holder.lockCanvas()
                    synchronized(holder) {
                        // Clears the previous frame first so it doesn't show through the
                        // transparent pixels of the new one.
                        mCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        mCanvas!!.drawBitmap(mCurrentBitmap!!, 0f, 0f, mPaint)
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } finally {
                    // The canvas must be posted for the frame to appear and for the next
                    // lockCanvas to succeed.
                    if (mCanvas != null) holder.unlockCanvasAndPost(mCanvas)
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        })

        return mSurfaceAvailable
    }

    fun setOnCompleteListener(listener: IAnimationListener?) {
        mAnimationListener = listener
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
