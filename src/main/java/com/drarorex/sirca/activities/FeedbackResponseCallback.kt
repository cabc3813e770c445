/*
 * Retrofit callback that ends a feedback post for the FeedbackActivity given to its constructor.
 * Both outcomes re-enable that activity's send button and show a toast, and only success closes
 * the screen.
 */
package com.drarorex.sirca.activities

import android.widget.Toast
import com.drarorex.sirca.models.pojo.FeedbackResponse
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class FeedbackResponseCallback : Callback<FeedbackResponse> {

    private var activity: FeedbackActivity? = null

    constructor(paramActivity: FeedbackActivity){
        activity = paramActivity
    }

    override fun failure(error: RetrofitError) {
        activity?.binding?.sendFeedbackButton?.isClickable = true
        Toast.makeText(activity,"An unexpected error occurred. We were unable to submit your feedback.", Toast.LENGTH_LONG).show()
    }
    override fun success(feedbackResponse: FeedbackResponse?, response: Response) {
        activity?.binding?.sendFeedbackButton?.isClickable = true
        Toast.makeText(activity,"Thank you for your feedback! We look forward to navigating with you!", Toast.LENGTH_LONG).show()
        // This check means finish is not called on an activity that is already closing.
        if(!activity!!.isFinishing) {
            this.activity?.finish()
        }
    }
}
