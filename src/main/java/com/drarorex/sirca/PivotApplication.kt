/*
 * Sets up app-wide services when the process starts: a logging tree, preferences, the Facebook
 * SDK, shared preferences for activities, themes, a default font through ViewPump and screen
 * dimensions. Sentry start metrics bracket the whole of onCreate. attachBaseContext stores the
 * object in the companion before onCreate runs, so getInstance works from then on. loadAdId
 * fetches the advertising ID on a timer thread, writes it into adId and hands it to an optional
 * callback.
 */
package com.drarorex.sirca

import android.content.Context
import com.facebook.FacebookSdk
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.drarorex.sirca.activities.BaseActivity
import com.drarorex.sirca.utils.ThemeManager
import com.drarorex.sirca.utils.ViewUtils
import dagger.hilt.android.HiltAndroidApp
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.sentry.android.core.performance.AppStartMetrics
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

@HiltAndroidApp(android.app.Application::class)
class PivotApplication : Hilt_PivotApplication() {
    var appPrefs: ApplicationPreferences? = null

    var adId: String? = null

    override fun onCreate() {

        // Called before super.onCreate, and paired with onApplicationPostCreate at the end, so the
        // measured span covers all of the setup below.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        // Planted before the other setup steps so any Timber calls they make reach the tree.
        initializeTimber()
        appPrefs = ApplicationPreferences(this)
        FacebookSdk.sdkInitialize(getApplicationContext())
        BaseActivity.initSharedPreferences(applicationContext)

        // The !! throws if the application context is null.
        ThemeManager.init(getApplicationContext()!!)

        // Every view inflated after this passes through ViewPump. The Calligraphy interceptor
        // gives text views the asset font unless the fontPath attribute picks another.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/AkzidGroCFFLig.otf")
                            .setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )

        ViewUtils.setScreenDimensions(this)

        // Returns at once. adId stays null until the timer thread finishes, so code that reads it
        // early in startup can see null.
        loadAdId()

        AppStartMetrics.onApplicationPostCreate(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set here, earlier than onCreate. Reading the lateinit field before this point throws
        // UninitializedPropertyAccessException.
        instance = this
    }

    private fun initializeTimber() {
        Timber.plant(CrashReportingTree())
    }

    // Swallows all log output
    private class CrashReportingTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        }
    }

    fun loadAdId(completion: ((String?) -> Unit)? = null) {
        // A delay of 0 runs the task right away on the Timer's own background thread, because
        // getAdvertisingIdInfo blocks and must not run on the main thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                var adInfo: AdvertisingIdClient.Info? = null
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // If the lookup failed or limit-ad-tracking is on, adId keeps its previous value,
                // which is null on the first call.
                if (adInfo != null) {
                    if (!adInfo.isLimitAdTrackingEnabled) {
                        getInstance().adId = adInfo.id
                        this@PivotApplication.adId = adInfo.id
                    }
                }

                // Runs on the timer thread, not the main thread, and is called even when the ID
                // could not be read.
                completion?.invoke(this@PivotApplication.adId)
            }
        }, 0)
    }

    companion object {
        /**
         * The JvmName rename keeps the generated getter from clashing with getInstance on the JVM.
         */
        @get:JvmName("instanceRef") lateinit var instance: PivotApplication
        fun getInstance(): PivotApplication {
            return instance
        }
    }
}
