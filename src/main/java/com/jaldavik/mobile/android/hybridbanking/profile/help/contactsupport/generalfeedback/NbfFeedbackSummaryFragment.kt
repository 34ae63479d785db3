/*
 * Shows a read-only summary of the feedback held in an activity-scoped view model and sends it.
 * Observing feedbackData rebuilds the summary items through updateSummaryListData, and observing
 * summaryListData pushes those items into the list component, so the view model sits between both
 * steps. Each row navigates back to its input screen with setFromSummary(true). The action button
 * sends the feedback and reacts to the next sendFeedbackResult value.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.lib.DateUtils
import com.jaldavik.mobile.android.nbfcomponents.NbfSummaryListComponent
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfFeedbackSummaryFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NbfFeedbackSummaryFragment :
    Fragment(R.layout.nbf_feedback_summary_fragment) {

    private val binding by viewBinding<NbfFeedbackSummaryFragmentBinding>()
    /**
     * activityViewModel gives every fragment in the same activity one shared instance, so this
     * screen reads what the earlier feedback screens stored.
     */
    private val viewModel by activityViewModel<NbfGeneralFeedbackViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.feedbackData.observe(viewLifecycleOwner) { feedback ->

            viewModel.updateSummaryListData {
                // Rows are added in display order: mail, then protocols if any sessions exist,
                // then the description text.
                val summaryItemList = mutableListOf<NbfSummaryListComponent.SummaryItem>()

                summaryItemList.add(
                    NbfSummaryListComponent.SummaryItem.Builder()
                        .titleResourceId(R.string.nbf_contact_general_feedback_mail_title)
                        .contentString(feedback.email)
                        .onItemClick {
                            findNavController().navigate(
                                NbfFeedbackSummaryFragmentDirections
                                    .actionNbfFeedbackSummaryFragmentToNbfMailFragment()
                                    .apply { setFromSummary(true) }
                            )
                        }
                        .build()
                )

                // The row depends on sessions existing, not on any being selected. With sessions
                // but none selected, joinToString yields an empty string. Two selected sessions
                // give two formatted titles joined with the default ", " separator.
                if (feedback.protocolSessions.isNotEmpty()) {
                    val selectedSessions = feedback.protocolSessions.filter {
                        it.isSessionSelected
                    }
                    summaryItemList.add(
                        NbfSummaryListComponent.SummaryItem.Builder()
                            .titleResourceId(R.string.option_sendeprotokolle)
                            .contentString(selectedSessions.joinToString { sessionItem ->
                                getString(
                                    R.string.protocol_session_title,
                                    DateUtils.formatDate(sessionItem.protocolSession.date),
                                    DateUtils.formatTime(sessionItem.protocolSession.date)
                                )
                            })
                            .onItemClick {
                                findNavController().navigate(
                                    NbfFeedbackSummaryFragmentDirections
                                        .actionNbfFeedbackSummaryFragmentToNbfSendProtocolsFragment()
                                        .apply { setFromSummary(true) }
                                )
                            }
                            .build()
                    )
                }

                summaryItemList.add(
                    NbfSummaryListComponent.SummaryItem.Builder()
                        .titleResourceId(R.string.nbf_contact_general_feedback_description_title)
                        .contentString(feedback.feedbackText)
                        .onItemClick {
                            // The input screen for the text is chosen by whether sessions exist.
                            // An empty list leads to the general feedback screen, any sessions to
                            // the bug report screen.
                            if (feedback.protocolSessions.isEmpty()) {
                                findNavController().navigate(
                                    NbfFeedbackSummaryFragmentDirections
                                        .actionNbfFeedbackSummaryFragmentToNbfGeneralFeedbackFragment()
                                        .apply { setFromSummary(true) }
                                )
                            } else {
                                findNavController().navigate(
                                    NbfFeedbackSummaryFragmentDirections
                                        .actionNbfFeedbackSummaryFragmentToNbfReportBugFragment()
                                        .apply { setFromSummary(true) }
                                )
                            }
                        }
                        .build()
                )

                // The lambda returns a copy of the current summary state with only the item list
                // replaced.
                this.copy(summaryItemList = summaryItemList)
            }
        }

        viewModel.summaryListData.observe(viewLifecycleOwner) {
            binding.nslcSummary.setItems(it.summaryItemList)
        }

        // Local to this onViewCreated call and captured by both the click and observer lambdas, so
        // it lives as long as this view.
        var awaitingSendResult = false

        binding.btnAction.setOnClickListener {
            awaitingSendResult = false
            // Dropping earlier observers keeps a single result observer, even after repeated
            // presses.
            viewModel.sendFeedbackResult.removeObservers(viewLifecycleOwner)
            // LiveData delivers its last value to a new active observer right away. The flag is
            // still false at that point, so a result from an earlier send is ignored.
            viewModel.sendFeedbackResult.observe(viewLifecycleOwner) { result ->
                if (!awaitingSendResult) return@observe
                // Only the first result after a press is handled. Later emissions wait for the
                // next press.
                awaitingSendResult = false
                if (result) {
                    findNavController().navigate(
                        NbfFeedbackSummaryFragmentDirections
                            .actionNbfFeedbackSummaryFragmentToNbfFeedbackStatusFragment()
                    )
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.http_error_occured),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Set only after the observer is attached, so the replayed old value is skipped and
            // the reply to this send is handled.
            awaitingSendResult = true
            viewModel.sendFeedbackData(requireContext())
        }
    }
}
