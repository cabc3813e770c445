/*
 * Retrofit callback that routes a recommendations reply to the activity, held both directly and
 * through a WeakReference. Handlers reached through the weak reference run only while the activity
 * is alive and not finishing. A failure goes to handleSearchFailure and a reply goes to
 * handleRecommendationsResult.
 */
package com.drarorex.sirca.activities.mainActivities

import android.view.View
import android.widget.Toast
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.models.pojo.RecommendedSearchResults
import java.lang.ref.WeakReference
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RecommendationsResultCallback(val activity: MainActivity?) : Callback<RecommendedSearchResults> {

    private var wActivity: WeakReference<MainActivity?> = WeakReference(activity)

    override fun failure(error: RetrofitError) {
        wActivity?.get()?.let {
            if (!it.isFinishing) {
                wActivity!!.get()!!.handleSearchFailure()
            }
        }
    }

    override fun success(searchResults: RecommendedSearchResults?, response: Response) {
        // A reply with no body shows the no-results toast and hides the progress bar through the
        // direct reference, without the isFinishing check.
        if (response.body == null) {
            Toast.makeText(activity, activity!!.getString(R.string.No_Results_To_Show), Toast.LENGTH_SHORT).show()
            activity.binding.mainProgressBar.visibility = View.GONE
            return
        }

        wActivity?.get()?.let {
            if (!it.isFinishing) {
                wActivity!!.get()!!.handleRecommendationsResult(searchResults!!)
            }
        }
    }
}
