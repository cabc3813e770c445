// Stand-in for com.mapbox.common.core.module.CommonSingletonModuleProvider (Mapbox common SDK, not served):
// hands out the library loader and the logger. There is no native code here, so the loader only records
// what was asked for; the logger writes to android.util.Log.
package com.mapbox.common.core.module

import android.content.Context
import android.util.Log
import com.mapbox.base.common.logger.Logger
import com.mapbox.base.common.logger.model.Message
import com.mapbox.base.common.logger.model.Tag

object CommonSingletonModuleProvider {
    /** The application context, set by MapboxSDKCommonInitializerImpl. */
    var context: Context? = null
        internal set

    val loaderInstance = LibraryLoader()

    val loggerInstance: Logger = object : Logger {
        override fun i(tag: Tag?, msg: Message) {
            Log.i(tag?.tag ?: "Mapbox", msg.message)
        }
    }

    class LibraryLoader {
        private val loaded = linkedSetOf<String>()

        fun load(name: String) {
            loaded += name
        }

        fun isLoaded(name: String) = name in loaded
    }
}
