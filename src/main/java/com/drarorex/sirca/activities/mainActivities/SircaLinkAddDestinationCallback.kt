/*
 * Retrofit callback for adding a destination to a SircaLink: success flags the destination at
 * newDestIdx as inSircaLink and sends it over the socket, while failure is only logged.
 */
package com.drarorex.sirca.activities.mainActivities

import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.pojo.SircaLinkResults
import com.drarorex.sirca.network.PivotApi
import com.drarorex.sirca.network.socketSircaLinkSendNewDest
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import timber.log.Timber

class SircaLinkAddDestinationCallback(private val newDestIdx: Int, private val destinations: MutableList<Destination>) : Callback<SircaLinkResults> {

    override fun failure(error: RetrofitError?) {
        Timber.d("Failed to Edit SircaLink")
    }

    override fun success(sircaLinkResults: SircaLinkResults?, response: Response?) {
	    // With -1 neither the flag nor the socket message happens; any other index must lie within
	    // destinations.
	    if(newDestIdx != -1){
		    destinations[newDestIdx].inSircaLink = true
		    PivotApi.getInstance()!!.socketSircaLinkSendNewDest()
	    }
    }

}
