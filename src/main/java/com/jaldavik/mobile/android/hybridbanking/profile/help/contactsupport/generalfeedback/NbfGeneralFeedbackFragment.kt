/*
 * Collects free-text general feedback, keeps it in an activity-scoped view model and then moves on
 * to the mail screen or back to the summary. Typing enables the Next button, Next stores the text,
 * and observing the view model refills the input area when the screen is shown again.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfGeneralFeedbackFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NbfGeneralFeedbackFragment : Fragment(R.layout.nbf_general_feedback_fragment) {

    private val args by navArgs<NbfGeneralFeedbackFragmentArgs>()

    val binding by viewBinding<NbfGeneralFeedbackFragmentBinding>()

    // Shared with the activity so the feedback survives navigation between the contact screens
    val viewModel: NbfGeneralFeedbackViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null editable is skipped; otherwise Next stays disabled while the field is empty.
        binding.ntiaFeedbackInputArea.addTextChangedListener(
            afterTextChanged = { editable ->
                editable ?: return@addTextChangedListener
                binding.btnNext.isEnabled = editable.isNotEmpty()
            }
        )
        binding.btnNext.setOnClickListener {
            // Only feedbackText is replaced through copy, so other feedback fields already
            // collected are kept.
            viewModel.updateFeedbackData { copy(
                feedbackText = binding.ntiaFeedbackInputArea.text.toString()
            ) }
            // When opened from the summary, popping returns there instead of pushing the mail
            // screen again.
            if (!args.fromSummary) {
                findNavController().navigate(NbfGeneralFeedbackFragmentDirections.actionNbfGeneralFeedbackFragmentToNbfMailFragment())
            } else {
                findNavController().popBackStack()
            }
        }
        // setText fires afterTextChanged above, so restored text also enables Next.
        viewModel.feedbackData.observe(viewLifecycleOwner) {
            binding.ntiaFeedbackInputArea.setText(it.feedbackText)
        }
    }
}
