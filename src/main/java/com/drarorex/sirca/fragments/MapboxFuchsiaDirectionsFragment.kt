/*
 * Inflates the Fuchsia navigation layout through view binding and hands its views to view
 * properties that this class assigns but does not declare. All of those assignments finish before
 * createView() is called, so createView() sees this layout's views.
 */
package com.drarorex.sirca.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drarorex.sirca.databinding.NavigationFuchsiaPresentationFragmentBinding

/**
 * MapboxFuchsiaDirectionsFragment provides an out of the box Mapbox styled Fuchsia.
 */
class MapboxFuchsiaDirectionsFragment : MapboxDirectionsFragment() {
    private lateinit var binding: NavigationFuchsiaPresentationFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater, not the inflater argument; false leaves attaching
        // the returned view to container to the fragment manager.
        binding = NavigationFuchsiaPresentationFragmentBinding.inflate(layoutInflater, container, false)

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

        // Keep this call after the assignments above, so it never finds one of those properties
        // still unset.
        createView()

        return binding.root
    }
}
