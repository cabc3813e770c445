// Stand-in for com.mapbox.navigation.core.lifecycle.requireMapboxNavigation (Mapbox Navigation SDK v2, not
// served): attaches the owner to MapboxNavigationApp when it is created, and attaches each observer while
// the owner is created, started or resumed respectively.
package com.mapbox.navigation.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.navigation.core.MapboxNavigation
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun LifecycleOwner.requireMapboxNavigation(
    onCreatedObserver: MapboxNavigationObserver? = null,
    onStartedObserver: MapboxNavigationObserver? = null,
    onResumedObserver: MapboxNavigationObserver? = null,
    onInitialize: (() -> Unit)? = null
): ReadOnlyProperty<Any, MapboxNavigation> {
    lifecycle.addObserver(LifecycleEventObserver { owner, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (!MapboxNavigationApp.isSetup()) onInitialize?.invoke()
                MapboxNavigationApp.attach(owner)
                onCreatedObserver?.let(MapboxNavigationApp::registerObserver)
            }
            Lifecycle.Event.ON_START -> onStartedObserver?.let(MapboxNavigationApp::registerObserver)
            Lifecycle.Event.ON_RESUME -> onResumedObserver?.let(MapboxNavigationApp::registerObserver)
            Lifecycle.Event.ON_PAUSE -> onResumedObserver?.let(MapboxNavigationApp::unregisterObserver)
            Lifecycle.Event.ON_STOP -> onStartedObserver?.let(MapboxNavigationApp::unregisterObserver)
            Lifecycle.Event.ON_DESTROY -> {
                onCreatedObserver?.let(MapboxNavigationApp::unregisterObserver)
                MapboxNavigationApp.detach(owner)
            }
            else -> Unit
        }
    })
    return object : ReadOnlyProperty<Any, MapboxNavigation> {
        override fun getValue(thisRef: Any, property: KProperty<*>): MapboxNavigation =
            checkNotNull(MapboxNavigationApp.current()) {
                "MapboxNavigation is not created: set up MapboxNavigationApp before the owner is created"
            }
    }
}
