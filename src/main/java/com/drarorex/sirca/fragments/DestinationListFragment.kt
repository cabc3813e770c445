/*
 * Lists saved destinations from the local database in a ListView and reports the tapped one to the
 * host activity. onAttach keeps the host as the event listener. onCreateView picks the list from
 * the arguments bundle and builds the adapter, and a tap sends DESTINATION_SELECTED with the
 * destination at that row. The host must be a MainActivity, whose progress view is hidden once the
 * list is loaded.
 */
package com.drarorex.sirca.fragments

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.database.DatabaseHelper
import com.drarorex.sirca.databinding.FragmentAddressListBluredBinding
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.views.adapters.DestinationListAdaptor

/**
 * Shows either the favorite or the recent destinations, depending on [BUNDLE_KEY_LIST_TYPE].
 */
class DestinationListFragment : Fragment() {

    private var mListener: SuperFragment.FragmentEventListener? = null

    lateinit var binding: FragmentAddressListBluredBinding

    lateinit var lvSearchMenuList: ListView
    var destinationList: List<Destination> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentAddressListBluredBinding.inflate(inflater, container, false)
        lvSearchMenuList = binding.lvSearchMenuList

        val arg = arguments
        // Only LIST_TYPE_FAVS selects favorites. Missing arguments or any other value,
        // LIST_TYPE_RECENT included, load recent destinations.
        if (arg != null && arg.getInt(BUNDLE_KEY_LIST_TYPE) == LIST_TYPE_FAVS) {
            destinationList = DatabaseHelper.getFavoriteDestinations(activity)
        } else {
            destinationList = DatabaseHelper.getRecentDestinations(activity)
        }

        (activity as MainActivity).hideIndeterminateProgressView()
        val adaptor = DestinationListAdaptor(
            activity!!,
            destinationList
        )
        lvSearchMenuList.adapter = adaptor

        // position indexes the same list the adapter was built from, so the row and the
        // destination match. mListener is set in onAttach, which runs before onCreateView.
        lvSearchMenuList.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                mListener!!.onFragmentEvent(SuperFragment.Event.DESTINATION_SELECTED, destinationList[position])
            }

        return binding.root
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // A host that lacks the listener interface fails here at attach time instead of at the
            // first tap.
            mListener = activity as SuperFragment.FragmentEventListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnFragmentInteractionListener")
        }
    }

    companion object {
        const val BUNDLE_KEY_LIST_TYPE = "listType"
        const val LIST_TYPE_FAVS = 1
        const val LIST_TYPE_RECENT = 2
    }

}
