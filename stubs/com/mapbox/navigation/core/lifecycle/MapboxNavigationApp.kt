// Stand-in for com.mapbox.navigation.core.lifecycle.MapboxNavigationApp, NavigationOptionsProvider and
// MapboxNavigationObserver (Mapbox Navigation SDK v2, not served). One MapboxNavigation exists while at
// least one attached LifecycleOwner is created; it is destroyed when the last of them is destroyed.
package com.mapbox.navigation.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.MapboxNavigation
import java.util.concurrent.CopyOnWriteArraySet

fun interface NavigationOptionsProvider {
    fun createNavigationOptions(): NavigationOptions
}

interface MapboxNavigationObserver {
    fun onAttached(mapboxNavigation: MapboxNavigation)
    fun onDetached(mapboxNavigation: MapboxNavigation)
}

object MapboxNavigationApp {
    private var optionsProvider: NavigationOptionsProvider? = null
    private var navigation: MapboxNavigation? = null
    private val owners = LinkedHashSet<LifecycleOwner>()
    private val observers = CopyOnWriteArraySet<MapboxNavigationObserver>()
    private val ownerObserver = LifecycleEventObserver { owner, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> createIfNeeded()
            Lifecycle.Event.ON_DESTROY -> detach(owner)
            else -> Unit
        }
    }

    fun isSetup(): Boolean = optionsProvider != null

    fun setup(navigationOptionsProvider: NavigationOptionsProvider): MapboxNavigationApp {
        optionsProvider = navigationOptionsProvider
        createIfNeeded()
        return this
    }

    fun attach(lifecycleOwner: LifecycleOwner): MapboxNavigationApp {
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED && owners.add(lifecycleOwner)) {
            lifecycleOwner.lifecycle.addObserver(ownerObserver)
            createIfNeeded()
        }
        return this
    }

    fun detach(lifecycleOwner: LifecycleOwner): MapboxNavigationApp {
        if (owners.remove(lifecycleOwner)) lifecycleOwner.lifecycle.removeObserver(ownerObserver)
        if (owners.none { it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) }) destroy()
        return this
    }

    fun current(): MapboxNavigation? = navigation

    fun registerObserver(observer: MapboxNavigationObserver): MapboxNavigationApp {
        if (observers.add(observer)) navigation?.let(observer::onAttached)
        return this
    }

    fun unregisterObserver(observer: MapboxNavigationObserver): MapboxNavigationApp {
        if (observers.remove(observer)) navigation?.let(observer::onDetached)
        return this
    }

    /** Detaches every owner, destroys the instance and forgets the setup. Lets a run start afresh. */
    fun disable(): MapboxNavigationApp {
        owners.toList().forEach { it.lifecycle.removeObserver(ownerObserver) }
        owners.clear()
        destroy()
        observers.clear()
        optionsProvider = null
        return this
    }

    private fun createIfNeeded() {
        val provider = optionsProvider ?: return
        if (navigation != null || owners.none { it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) }) return
        val created = MapboxNavigation(provider.createNavigationOptions())
        navigation = created
        observers.forEach { it.onAttached(created) }
    }

    private fun destroy() {
        val old = navigation ?: return
        navigation = null
        observers.forEach { it.onDetached(old) }
        old.onDestroy()
    }
}
