/*
 * AndroidX Startup initializer that initializes the native navigator, loads its native module
 * through the common loader, logs that it loaded and returns the MapboxNavigationNative object.
 * The dependencies list makes Startup run the common SDK initializer first.
 */
package com.mapbox.navigator

import android.content.Context
import androidx.startup.Initializer
import com.mapbox.base.common.logger.model.Message
import com.mapbox.base.common.logger.model.Tag
import com.mapbox.common.MapboxSDKCommonInitializerImpl
import com.mapbox.common.core.module.CommonSingletonModuleProvider

class MapboxNavigationNativeInitializerImpl :
    Initializer<MapboxNavigationNative> {

    override fun create(
        context: Context
    ): MapboxNavigationNative {
        MapboxNavigationNative.initialize(context)

        CommonSingletonModuleProvider.loaderInstance.load("navigator-android")

        CommonSingletonModuleProvider.loggerInstance.i(Tag("MapboxNavigationNative"), Message("Loaded"))

        return MapboxNavigationNative
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Startup runs these before create, so the loader and logger singletons are ready when
        // create uses them.
        return listOf(
            MapboxSDKCommonInitializerImpl::class.java
        )
    }
}
