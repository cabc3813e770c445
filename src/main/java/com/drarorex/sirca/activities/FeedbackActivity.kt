/*
 * Collects an email address and feedback text, validates both, remembers the email in app
 * preferences and posts the pair through PivotApi with a FeedbackResponseCallback that reports the
 * outcome. The send button stays unclickable while a post is pending and is re-enabled here on a
 * validation failure or later by the callback.
 */
package com.drarorex.sirca.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.drarorex.sirca.PivotApplication
import com.drarorex.sirca.R
import com.drarorex.sirca.databinding.ActivityFeedbackBinding
import com.drarorex.sirca.network.PivotApi
import timber.log.Timber
import java.util.regex.Pattern

class FeedbackActivity : CalligraphyActivity() {

    companion object {
        fun isEmailValid(email: String): Boolean {
            val regex = """^[\w\.-]+@([\w\-]+\.)+[A-Z]{2,4}$"""
            val p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
            val m = p.matcher(email)
            return m.matches()
        }
    }

    /**
     * Public so FeedbackResponseCallback can re-enable the send button when the request ends.
     */
    lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val activity = this

        val toolbar = binding.toolbarLayout.toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        binding.toolbarLayout.tvSimpleMenuToolbarTitle.setText(R.string.Feedback)
        binding.toolbarLayout.tvToolbarDoneBtn.tag = R.string.Feedback

        val app = applicationContext as PivotApplication
        val previousDefaultEmail : String? = app.appPrefs!!.getStringPreference("feedback_default_email")

        // Prefills the address saved by an earlier submit and moves focus to the body field.
        if(previousDefaultEmail!!.isNotEmpty()){
            binding.emailFeedbackField.setText(previousDefaultEmail)
            binding.bodyFeedbackField.requestFocus()
        }

        binding.sendFeedbackButton.setOnClickListener(View.OnClickListener {
            try{
                // Disabled first to block repeated taps. Each validation branch turns it back on,
                // and a valid submit leaves it off until the callback runs.
                binding.sendFeedbackButton.isClickable = false
                val email :String = binding.emailFeedbackField.text.toString()
                val body :String = binding.bodyFeedbackField.text.toString()

                if (email.isEmpty() || !isEmailValid(email)){
                    binding.sendFeedbackButton.isClickable = true
                    Toast.makeText(activity,"Please enter in a valid email address", Toast.LENGTH_SHORT).show()
                } else if (body.isEmpty()){
                    binding.sendFeedbackButton.isClickable = true
                    Toast.makeText(activity,"Please enter in some feedback first", Toast.LENGTH_SHORT).show()
                } else {
                    // Saved before posting, so the address is remembered even if the post fails.
                    app.appPrefs?.saveStringPreference("feedback_default_email", email)

                    // `this` is the activity here, because a lambda has no receiver of its own.
                    PivotApi.getInstance()!!.postFeedback(email, body, FeedbackResponseCallback(this));
                }
            }catch (ex: Exception) {
                Timber.d("FeedbackActivity.sendFeedbackButton.onClickListener: Failed to send feedback $ex")
            }

        })
    }
}
