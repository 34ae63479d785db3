/*
 * Collects the bug description for a feedback flow whose state lives in a view model shared across
 * the activity. Typing enables Next only for non-empty text. Next writes the text into the shared
 * feedback data. It then returns to the previous screen when opened from the summary, or moves on
 * to protocol selection otherwise. The input is refilled from the shared data on each change, so
 * returning to this screen restores the text.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.reportbug

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback.NbfGeneralFeedbackViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfReportBugFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NbfReportBugFragment : Fragment(R.layout.nbf_report_bug_fragment) {

    private val binding by viewBinding<NbfReportBugFragmentBinding>()
    /**
     * Scoped to the activity, so every fragment of the flow reads and writes the same feedback
     * data.
     */
    private val viewModel by activityViewModel<NbfGeneralFeedbackViewModel>()
    private val args by navArgs<NbfReportBugFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null text leaves the button as it was; empty text disables it.
        binding.feedbackInputArea.addTextChangedListener { text ->
            text?.let { binding.btnNext.isEnabled = text.isNotEmpty() }
        }

        binding.btnImportantComponents.setOnClickListener {
            NbfReportBugBottomSheetFragment()
                .show(requireActivity().supportFragmentManager, "CONTACT_SUPPORT_BOTTOM_SHEET")
        }

        binding.btnNext.setOnClickListener {
            // The copy keeps every other feedback field and replaces only the text.
            viewModel.updateFeedbackData {
                copy(feedbackText = binding.feedbackInputArea.text.toString())
            }

            if (args.fromSummary) {
                findNavController().popBackStack()
            } else {
                findNavController().navigate(NbfReportBugFragmentDirections.actionNbfReportBugFragmentToNbfSendProtocolsFragment())
            }
        }

        // setText also fires the text listener above, so restored text re-enables Next without
        // typing.
        viewModel.feedbackData.observe(viewLifecycleOwner) {
            binding.feedbackInputArea.setText(it.feedbackText)
        }
    }
}
