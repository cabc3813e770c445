/*
 * Shows the terms and privacy agreement as a bottom sheet and records acceptance. The accept
 * button stays grey and unclickable until both checkboxes are ticked. Accepting stores the time
 * and a per-instance random id in default shared preferences, sets the activity result and posts
 * the acceptance to the server under an id built from that value. Whatever the server answers, the
 * ad ID is posted next and the hosting activity is finished.
 */
package com.drarorex.sirca.fragments

import android.os.Bundle
import android.preference.PreferenceManager
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drarorex.sirca.R
import com.drarorex.sirca.databinding.FragmentEulaBottomBinding
import com.drarorex.sirca.models.pojo.FeedbackResponse
import com.drarorex.sirca.network.PivotApi
import java.util.Date
import java.util.UUID
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class EULAFragment: BottomSheetDialogFragment() {

    private var uuid: String = ""
    private lateinit var binding: FragmentEulaBottomBinding

    companion object {
        const val RESULT_EULA_ACCEPTED = 129353
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new random id is made on each onCreate. It is not kept in saved state, so a recreated
        // sheet gets a different one.
        uuid = UUID.randomUUID().toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEulaBottomBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val agreeEULA = binding.agreeTOS
        // The button starts disabled, and the checkbox listeners below are the only place it
        // becomes clickable.
        agreeEULA.isClickable = false

        binding.eulaDetails.movementMethod = LinkMovementMethod.getInstance()

        val agreeTermsCheckbox = binding.chkTos
        val agreePrivacyCheckbox = binding.chkPrivacy

        // Each checkbox enables the button only when it is checked and the other one is too, and
        // disables it as soon as either is unchecked. For example, ticking terms alone leaves it
        // grey, then ticking privacy turns it orange and clickable.
        agreeTermsCheckbox.setOnClickListener{
            val isChecked = (it as CompoundButton).isChecked
            if(isChecked) {
                if(agreePrivacyCheckbox.isChecked){
                    agreeEULA.setBackgroundColor(resources.getColor(R.color.orange_gradient_end))
                    agreeEULA.setTextColor(resources.getColor(R.color.white))
                    agreeEULA.isClickable = true
                }
            }
            else{
                agreeEULA.setTextColor(resources.getColor(R.color.textLightGray))
                agreeEULA.setBackgroundColor(resources.getColor(R.color.gray))
                agreeEULA.isClickable = false
            }
        }

        agreePrivacyCheckbox.setOnClickListener{
            val isChecked = (it as CompoundButton).isChecked
            if(isChecked) {
                if(agreeTermsCheckbox.isChecked){
                    agreeEULA.setBackgroundColor(resources.getColor(R.color.orange_gradient_end))
                    agreeEULA.setTextColor(resources.getColor(R.color.white))
                    agreeEULA.isClickable = true
                }
            }
            else{
                agreeEULA.setBackgroundColor(resources.getColor(R.color.gray))
                agreeEULA.setTextColor(resources.getColor(R.color.textLightGray))
                agreeEULA.isClickable = false
            }
        }

        agreeEULA.setOnClickListener{
            // Both boxes are checked again here, so acceptance is stored only with both ticked
            // even if the button state were out of step.
            if(agreeTermsCheckbox.isChecked && agreePrivacyCheckbox.isChecked) {

                val settings = PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext)
                // The acceptance time is stored in epoch milliseconds, and the id sent to the
                // server is stored under a separate key.
                settings.edit().putLong("last_eula_accept_date", Date().time).apply()
                settings.edit().putString("eula_uuid", uuid).apply()
                // The result is set before the network call, so the caller sees acceptance even
                // when the request fails.
                requireActivity().setResult(RESULT_EULA_ACCEPTED)

                val pivotApi = PivotApi.getInstance()!!
                pivotApi.postAcceptance(deviceIdForAcceptanceChecking(), object: Callback<FeedbackResponse> {
                    override fun success(feedbackResponse: FeedbackResponse?, response: Response) {
                        val pivotApi = PivotApi.getInstance()!!
                        pivotApi.postAdID()
                        // The callback can arrive after the fragment is detached, so the activity
                        // is checked for null and for finishing before finish is called.
                        if (activity != null && !requireActivity().isFinishing) {
                            requireActivity().finish()
                        }
                    }

                    // Failure does exactly what success does: it posts the ad ID and closes the
                    // activity.
                    override fun failure(error: RetrofitError) {
                        val pivotApi = PivotApi.getInstance()!!
                        pivotApi.postAdID()
                        if (activity != null && !requireActivity().isFinishing) {
                            requireActivity().finish()
                        }
                    }
                })
            }
        }
    }

    private fun deviceIdForAcceptanceChecking(): String {
        // The server receives the instance id with this prefix, as in sirca-android-<uuid>.
        return "sirca-android-$uuid"
    }

}
