/*
 * Collects an email address for the general feedback flow and enables the next button only for
 * non-empty text that ValidationUtils accepts as an email. On next, the text is written into the
 * shared feedback data. The screen then either moves on to the summary or, when opened from the
 * summary, pops back to it. Observing that data refills the field, so a stored email reappears on
 * return.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.base.utils.ValidationUtils
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfMailFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.strings.StringTable

class NbfMailFragment : Fragment(R.layout.nbf_mail_fragment) {

    private val binding: NbfMailFragmentBinding by viewBinding(NbfMailFragmentBinding::class.java) {}
    /**
     * Activity scope lets the fragments hosted in the same activity share one feedback state.
     */
    private val viewModel: NbfGeneralFeedbackViewModel by activityViewModel()
    private val args: NbfMailFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ntifMailInputField.addTextChangedListener(
            afterTextChanged = { editable ->
                editable?.let {
                    val isValid = ValidationUtils.isEmailAddress(editable.toString())
                    binding.btnNext.isEnabled = (editable.isNotEmpty() && isValid)
                    // Valid or empty text gets the StringTable value. Only non-empty invalid text
                    // shows the mail error resource.
                    if (isValid || editable.isEmpty()) binding.ntifMailInputField.error =
                        StringTable.get(19031)
                    else binding.ntifMailInputField.error =
                        getString(R.string.nbf_contact_general_feedback_mail_error)
                }
            }
        )
        binding.btnNext.setOnClickListener {
            viewModel.updateFeedbackData {
                // copy keeps every other feedback field and replaces only the email.
                copy(email = binding.ntifMailInputField.text.toString())
            }
            // fromSummary set means the summary is already on the back stack, so popping returns
            // there instead of pushing a second copy.
            if (!args.fromSummary) {
                findNavController().navigate(NbfMailFragmentDirections.actionNbfMailFragmentToNbfFeedbackSummaryFragment())
            } else {
                findNavController().popBackStack()
            }
        }
        viewModel.feedbackData.observe(viewLifecycleOwner) {
            binding.ntifMailInputField.text = it.email
        }
    }
}
