/*
 * Lets the user pick a protocol session for a bug report, sharing a view model scoped to the host
 * activity with its other fragments. Protocols are loaded only when the screen is not reached from
 * the summary. Each feedbackData emission rebuilds the list adapter, and Next stays disabled until
 * a selection succeeds.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.reportbug

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.handy2handy.view.DividerItemDecoration
import com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback.NbfGeneralFeedbackViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfSendProtocolsFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NbfSendProtocolsFragment : Fragment(R.layout.nbf_send_protocols_fragment) {

    private val binding by viewBinding<NbfSendProtocolsFragmentBinding>()
    private val viewModel: NbfGeneralFeedbackViewModel by activityViewModel()
    private val args: NbfSendProtocolsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Coming from the summary reuses protocols the shared view model already holds instead of
        // loading them again.
        if (!args.fromSummary){
            viewModel.loadProtocols()
        }
        viewModel.feedbackData.observe(viewLifecycleOwner) { feedbackReportData ->
            binding.rvProtocols.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // A null result from selectProtocolSession counts as no selection, so Next stays
                // disabled.
                adapter = NbfSendProtocolsAdapter(feedbackReportData.protocolSessions) { _, _ ->
                    binding.btnNext.isEnabled = viewModel.selectProtocolSession() ?: false
                }
                // Each emission replaces the adapter, but decorations stay on the RecyclerView, so
                // this check stops dividers from stacking.
                if (itemDecorationCount == 0) addItemDecoration(DividerItemDecoration(context, 1))
            }
        }

        with(binding.btnNext) {
            isEnabled = false
            setOnClickListener {
                // From the summary, Next only returns there; otherwise it moves on to the mail
                // screen.
                if (!args.fromSummary){
                    findNavController().navigate(NbfSendProtocolsFragmentDirections.actionNbfSendProtocolsFragmentToNbfMailFragment())
                } else
                    findNavController().popBackStack()
            }
        }

    }
}
