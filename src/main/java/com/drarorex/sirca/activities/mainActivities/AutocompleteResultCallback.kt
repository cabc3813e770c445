/*
 * Retrofit callback for search autocomplete that passes results or failures back to MainActivity.
 * It holds the activity both strongly, through the constructor property, and through a weak
 * reference. The weak reference is checked for null and isFinishing before each hand-off. The
 * empty-body branch instead uses the strong reference to show a toast and hide the progress bar.
 */
package com.drarorex.sirca.activities.mainActivities

import android.view.View
import android.widget.Toast
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.models.pojo.SearchResults
import java.lang.ref.WeakReference
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class AutocompleteResultCallback(val activity: MainActivity) : Callback<SearchResults> {
    private var wActivity: WeakReference<MainActivity>

    init {
        wActivity = WeakReference<MainActivity>(activity)
    }

    //region (Listen for Search Autocomplete Results)
    override fun success(searchResults: SearchResults?, response: Response) {
        // A response without a body is treated as no results. A body with null searchResults still
        // fails the non-null assertion below.
        if (response.body != null) {
            if (wActivity.get() != null && !wActivity.get()!!.isFinishing) {
                wActivity.get()!!.handleAutoCompleteSearchResults(searchResults!!, response)
            }
        } else {
            val toast = Toast.makeText(
                activity,
                activity.getString(R.string.No_Results_To_Show),
                Toast.LENGTH_SHORT
            )
            toast.show()
            activity.binding.mainProgressBar.visibility = View.GONE
        }
    }

    /**
     * Failures are forwarded only while the activity is still alive and not finishing, and are
     * otherwise dropped.
     */
    override fun failure(error: RetrofitError) {
        if (wActivity.get() != null && !wActivity.get()!!.isFinishing) {
            wActivity.get()!!.handleAutoCompleteSearchFailure()
        }
    } //endregion
}
