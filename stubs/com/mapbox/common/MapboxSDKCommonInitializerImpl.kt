// Stand-in for com.mapbox.common.MapboxSDKCommonInitializerImpl (Mapbox common SDK, not served): the
// androidx.startup initializer that sets up the common module before the navigator's initializer.
package com.mapbox.common

import android.content.Context
import androidx.startup.Initializer
import com.mapbox.common.core.module.CommonSingletonModuleProvider

class MapboxSDKCommonInitializerImpl : Initializer<CommonSingletonModuleProvider> {
    override fun create(context: Context): CommonSingletonModuleProvider {
        CommonSingletonModuleProvider.context = context.applicationContext
        return CommonSingletonModuleProvider
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
