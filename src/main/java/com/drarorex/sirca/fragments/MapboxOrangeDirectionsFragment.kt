package com.drarorex.sirca.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drarorex.sirca.databinding.NavigationOrangePresentationFragmentBinding

/**
 * At this level of navigation basic views can be initialized and binded with the map
 * In case of really simplified implementations of navigation, it may not be necessary to change directly this fragment
 */
class MapboxOrangeDirectionsFragment : MapboxDirectionsFragment() {

    // Binding
    private lateinit var binding: NavigationOrangePresentationFragmentBinding

    /**
     * Only the layout differs from the sibling fragments; the binding has to expose every id
     * assigned below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment's own layoutInflater is used rather than the inflater parameter, and
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = NavigationOrangePresentationFragmentBinding.inflate(layoutInflater, container, false)

        // Linking views for custom positioning of the elements
        root = binding.root
        // Each of these base class fields must be assigned before createView runs, since that call
        // initializes and wires them; a missing assignment here leaves the base class with an
        // unset view.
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

        // Initialization of the views and binding with other components
        createView()

        // Returning the updated view
        return binding.root
    }
}
