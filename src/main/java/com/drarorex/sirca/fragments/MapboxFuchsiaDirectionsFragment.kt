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
    /**
     * Assigned only in onCreateView; reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: NavigationFuchsiaPresentationFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns this root and the host attaches it;
        // attaching here as well would add the view twice. The inflater parameter is unused; the
        // fragment's own layoutInflater is used instead.
        binding = NavigationFuchsiaPresentationFragmentBinding.inflate(layoutInflater, container, false)

        setRoot(binding.root)
        setRecenterBtn(binding.recenter)
        setManeuverView(binding.maneuverView)
        setTripProgressView(binding.tripProgressView)
        setCloseNavigationBtn(binding.stop)
        setSoundButton(binding.soundButton)
        setRouteOverview(binding.routeOverview)
        setTripProgressCard(binding.tripProgressCard)
        setSpeedLimitView(binding.speedLimitView)
        setBottomNavigationPanel(binding.bottomNavigationPanel)
        setBottomNavigationTitle(binding.tvBottomNavigationPanelTitle)
        setBottomNavigationAddress(binding.tvBottomNavigationPanelAddress)
        setTopNavigationPanel(binding.topNavigationPanel)
        setTopNavigationTitle(binding.tvTopNavigationPanelTitle)
        setTopNavigationInfoBtn(binding.btnTopNavigationDetails)
        setBtnContinueNavigation(binding.btnContinueNavigation)
        setBtnFinishNavigation(binding.btnFinishNavigation)
        setNavigationOptions(binding.ivNavigationOptions)

        // Runs after every setter above, so by this point each view from this layout has been
        // handed to the base class.
        createView()

        return binding.root
    }
}
