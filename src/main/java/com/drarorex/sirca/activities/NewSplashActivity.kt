/*
 * Plays the logo video while waiting for initialization, then replaces itself with MainActivity.
 * Two PublishSubjects are combined, one fed by the video's completion or error and one fed at the
 * end of onCreate, so the subscriber sees a value only after both have emitted. That subscriber
 * starts MainActivity in a cleared task, while a two-second timeout routes to MainActivity through
 * the error handler. A PublishSubject keeps nothing for late subscribers, so values only count
 * once the combined stream is subscribed.
 */
package com.drarorex.sirca.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.drarorex.sirca.PivotApplication
import com.drarorex.sirca.R
import com.drarorex.sirca.utils.MutedVideoView
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import timber.log.Timber

class NewSplashActivity : BaseActivity() {
    private var update: Boolean = false
    private var subscription: Subscription? = null
    private var logoAnimationStream: PublishSubject<Int>? = null
    private var libraryInitializedStream: PublishSubject<Int>? = null

    companion object {
        private const val TAG = "SplashActivity"
        private const val INIT_COMPLETE_NO_RESOURCES_NEEDED = 1
        private const val INIT_COMPLETE_REQ_RESOURCES_LOADED = 2
        var newMapVersionDetected = 0
        var mapResourcesDirPath = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When an existing task is brought forward, this flag is set, and finishing here skips the
        // animation and leaves the task's current screen showing.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        logoAnimationStream = PublishSubject.create<Int>()
        libraryInitializedStream = PublishSubject.create<Int>()
        // combineLatest calls the combiner once each subject has emitted; for example, a logo
        // value of 0 plus an initialization value of 2 gives 2, which equals
        // INIT_COMPLETE_REQ_RESOURCES_LOADED.
        val splashReady = Observable.combineLatest(
                logoAnimationStream!!,
                libraryInitializedStream!!,
                { t1, t2 ->
                    if (t1 == null || t2 == null) -1 else t1 + t2
                })
                .timeout(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        // The timeout counts from subscription, so if both subjects have not emitted within two
        // seconds, the error handler below runs instead.
        subscription = splashReady.subscribe(
                object : Action1<Int?> {
                    override fun call(integer: Int?) {
                        // Results are delivered on the main thread, which is still inside onCreate
                        // when subscribe returns, so subscription is already assigned here;
                        // unsubscribing stops a later timeout.
                        subscription!!.unsubscribe()
                        // Any combined value, including -1, reaches this block before the value is
                        // examined.
                        if (!isFinishing) {
                            finish()
                            goToMain()
                        }
                        if (integer != null && integer > 0) {
                            val intValue = integer
                            Timber.d("%s%s", "subscribe even - intValue: ", intValue)
                            if (intValue == INIT_COMPLETE_NO_RESOURCES_NEEDED) {
                                subscription!!.unsubscribe()
                                if (!isFinishing) {
                                    finish()
                                    goToMain()
                                }
                            } else if (intValue == INIT_COMPLETE_REQ_RESOURCES_LOADED) {
                                subscription!!.unsubscribe()
                                if (!isFinishing) {
                                    finish()
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                                }
                            }
                        }
                    }
                },
                Action1<Throwable?> { throwable ->
                    Timber.e("Error initializing maps")
                    // Only a timeout leads on to MainActivity, here without the task-clearing
                    // flags; any other error is just logged.
                    if (throwable != null && throwable is TimeoutException && !isFinishing) {
                        finish()
                        startActivity(Intent(this@NewSplashActivity, MainActivity::class.java))
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }
                })
        val vv = findViewById<MutedVideoView>(R.id.logoVideoView)
        // Builds an android.resource URI from the package name and the raw resource id of the logo
        // video.
        val path = "android.resource://$packageName/${R.raw.sirca_logo_animation2}"
        val uri = Uri.parse(path)
        vv.setVideoURI(uri)
        vv.setOnCompletionListener {
            Timber.d("logo animation done")
            logoAnimationStream?.onNext(0)
        }
        // A playback error also emits 0, so a broken video still lets the combined stream emit;
        // returning false leaves the error marked as not handled.
        vv.setOnErrorListener { _, _, _ ->
            logoAnimationStream?.onNext(0)
            false
        }
        vv.animate().alpha(1f).setDuration(200).startDelay = 600
        vv.requestFocus()
        vv.seekTo(0)
        vv.start()
        val pivot: PivotApplication = application as PivotApplication
        // Reports initialization as complete right away, with value 2.
        libraryInitializedStream?.onNext(INIT_COMPLETE_REQ_RESOURCES_LOADED)
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the task's existing activities, so going back from
     * MainActivity does not return here.
     */
    private fun goToMain() {
        val intent = Intent(this@NewSplashActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
