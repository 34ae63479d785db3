/*
 * Shows the outcome of a debit refund that was already run through the view model shared with the
 * preceding screen. It lists the summary items, switches between a success and a failure view and
 * colors the status text to match. When the view model holds a refund error, a link sends that
 * error to its error handler, and the resulting error events open a bottom sheet. The buttons pop
 * back to the turnover list or, after a failure, to the turnover details.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.refunddebit

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfRefundDebitMkaStatusFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Debit refund status fragment.
 *
 * This fragment is not intended for use without the [NbfRefundDebitMkaViewModel].
 * It reads out the ViewModel state and displays the corresponding data.
 *
 * @constructor Create empty Nbf refund debit mka status fragment
 */
class NbfRefundDebitMkaStatusFragment : Fragment(R.layout.nbf_refund_debit_mka_status_fragment) {

    private val binding: NbfRefundDebitMkaStatusFragmentBinding by viewBinding()

    /** The view model is owned by the previous back stack entry, so it is shared with the preceding screen */
    private val viewModel: NbfRefundDebitMkaViewModel by viewModel(
        ownerProducer = { findNavController().previousBackStackEntry ?: this }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed; the header is set again on each update.
        viewModel.summaryItems.observe(viewLifecycleOwner) { transactionItemList ->
            binding.nslcRefundSummary.setItems(transactionItemList)
            binding.nslcRefundSummary.setHeaderText(getString(R.string.nbf_payment_status_summary_title))
        }

        // refundStatus is read once, not observed, so it must be set before navigating here; child
        // 0 is the success view and child 1 the failure view.
        binding.vfRefundStatus.displayedChild = if (viewModel.refundStatus) 0 else 1

        // Inside run, this is the refund error, so the click passes that same error to the
        // handler.
        viewModel.refundError?.run {
            binding.tvMoreInformation.isVisible = true
            binding.tvMoreInformation.setOnClickListener {
                viewModel.errorHandler.onError(this)
            }
        }

        viewModel.errorEvent.observeWithErrorBottomsheet(this)

        binding.tvRefundStatusText.apply {
            text = if (viewModel.refundStatus) {
                getString(R.string.nbf_payment_status_success_title)
            } else {
                getString(R.string.nbf_payment_status_failed_title)
            }

            val colorRes =
                if (viewModel.refundStatus) R.color.nbf_success_02 else R.color.nbf_alert_02
            val color = requireContext().getColor(colorRes)
            setTextColor(color)
        }

        // Hidden on success, so going back to the details is offered only after a failure.
        binding.btnSecondaryAction.isGone = viewModel.refundStatus
        binding.btnPrimaryAction.setOnClickListener {
            // With inclusive false the target screen stays on the stack and becomes visible.
            findNavController().popBackStack(R.id.hybridTurnoverListViewPagerFragment, false)
        }
        binding.btnSecondaryAction.setOnClickListener {
            findNavController().popBackStack(R.id.nbfTurnoverDetailsFragment, false)
        }
    }
}
