/*
 * Supplies the blue presentation layout to the shared directions screen: onCreateView inflates the
 * generated binding, copies its views into the fields inherited from MapboxDirectionsFragment,
 * then hands control to createView and returns the binding root as the fragment's view.
 */
package com.drarorex.sirca.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drarorex.sirca.databinding.NavigationBluePresentationFragmentBinding

class MapboxBlueDirectionsFragment : MapboxDirectionsFragment() {

    private lateinit var binding: NavigationBluePresentationFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        binding = NavigationBluePresentationFragmentBinding.inflate(layoutInflater, container, false)

        root = binding.root
        recenterBtn = binding.recenter
        maneuverView = binding.maneuverView
        tripProgressView = binding.tripProgressView
        closeNavigationBtn = binding.stop
        soundButton = binding.soundButton
        routeOverview = binding.routeOverview
        tripProgressCard = binding.tripProgressCard
        speedLimitView = binding.speedLimitView
        bottomNavigationPanel = binding.bottomNavigationPanel
        bottomNavigationTitle = binding.tvBottomNavigationPanelTitle
        bottomNavigationAddress = binding.tvBottomNavigationPanelAddress
        topNavigationPanel = binding.topNavigationPanel
        topNavigationTitle = binding.tvTopNavigationPanelTitle
        topNavigationInfoBtn = binding.btnTopNavigationDetails
        btnContinueNavigation = binding.btnContinueNavigation
        btnFinishNavigation = binding.btnFinishNavigation
        navigationOptions = binding.ivNavigationOptions

        // Runs only after every inherited view field above is assigned, so whatever it does with
        // them acts on this layout's views.
        createView()

        return binding.root
    }
}
