package com.drarorex.sirca.fragments

import androidx.fragment.app.Fragment

/**
 * Defines the events a fragment sends to its container
 */
abstract class SuperFragment : Fragment() {

    interface FragmentEventListener {
        /**
         * data is nullable and untyped, so each receiver must check the type for the event it
         * handles.
         */
        fun onFragmentEvent(event: Event, data: Any?)
    }

    enum class Event {
        TOGGLE_MAP_VIEW,
        GO_TO_MAPVIEW,
        DESTINATION_SELECTED,
        PERFORM_SEARCH,
        GO_TO_LISTVIEW
    }

}
