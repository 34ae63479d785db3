/*
 * Shows the outcome of a bank transfer by observing three LiveData sources, each bound to the
 * fragment's view lifecycle owner so that updates stop when the view is destroyed. The transfer
 * result picks the ViewFlipper child, title text and colour. It also decides whether the
 * more-information link, whitelist link, confirmation banner and real-time status control appear.
 * The transfer data fills the toolbar, the summary list and the two action buttons. For a
 * successful real-time transfer that has an instant payment id, tapping the real-time status text
 * starts a loading animation and asks the status view model for the payment status. That status
 * observer then overwrites the flipper child, title and colour set by the result observer.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfStatusFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.BankingTransferService.TransferAction
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.BankingTransferService.TransferResult
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.InstantPaymentStatusService.InstantPaymentStatus
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfSummaryList.VisibilityConfig
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbfutilities.extensions.toFormattedIban
import com.jaldavik.smob.android.utils.BannerUtils

/**
 * All observers are registered in init, so an instance must be created only after the fragment's
 * view exists; viewLifecycleOwner throws when there is no view, and the binding is used at once.
 */
class NbfStatusScreenImpl(
    private val fragment: Fragment,
    sharedViewModel: SharedBankTransferViewModel,
    viewModel: NbfStatusViewModel,
    private val binding: NbfStatusFragmentBinding
) {

    init {
        sharedViewModel.transferResult.observe(fragment.viewLifecycleOwner) { result ->
            val isSuccess = result is TransferResult.Success
            // Real-time is read from whatever transfer data is current when the result arrives; a
            // null transferData value counts as not real-time.
            val isRealTime = sharedViewModel.transferData.value?.chosenTransferDate is ChosenTransferDate.RealTime

            // Three-way choice: real-time and success gives child 2, success alone gives child 0,
            // and any failure gives child 1, real-time or not.
            binding.vfTransferStatus.displayedChild = if (isRealTime && isSuccess) {
                // Stufe 3, Echtzeit mit Polling
                2
            } else if (isSuccess) {
                0
            } else {
                1
            }

            // Failures share flipper child 1 but get different titles, for example a failed
            // real-time transfer gets realtime_error_title while an ordinary one gets
            // failed_title.
            val titleId = if (isRealTime && isSuccess) {
                R.string.nbf_payment_status_realtime_title
            } else if (isSuccess) {
                R.string.nbf_payment_status_success_title
            } else {
                if (isRealTime) {
                    R.string.nbf_payment_status_realtime_error_title
                } else {
                    R.string.nbf_payment_status_failed_title
                }
            }
            // After a whitelist addition the chosen title is also shown as a long Snackbar;
            // requireView throws if the fragment has no view at that moment.
            if (result.transferAction == TransferAction.ADD_WHITELIST_ENTRY) {
                Snackbar.make(fragment.requireView(), titleId, Snackbar.LENGTH_LONG).show()
            }
            when {
                sharedViewModel.userIntention == UserIntention.CreateStandingOrder -> {
                    binding.llSummary.setVisibilityConfig(
                        VisibilityConfig(
                            isDateVisible = false,
                            isStartDateVisible = true,
                            isEndDateVisible = true,
                            isTurnsVisible = true
                        )
                    )
                }

                sharedViewModel.userIntention == UserIntention.InternalTransfer -> {
                    binding.llSummary.setVisibilityConfig(
                        VisibilityConfig(
                            isRecipientAccountVisible = true,
                            isRecipientNameVisible = false,
                            isRecipientIbanVisible = false,
                            isDateVisible = false
                        )
                    )
                }
            }

            binding.tvTransferStatusText.setText(titleId)
            // Colour follows the same split as the title: information colour for a pending
            // real-time success, success colour for other successes, alert colour for any failure.
            binding.tvTransferStatusText.setTextColor(
                fragment.requireContext()
                    .getColor(
                        if (isRealTime && isSuccess) {
                            R.color.nbf_information_02
                        } else if (isSuccess) {
                            R.color.nbf_success_02
                        } else {
                            R.color.nbf_alert_02
                        }
                    )
            )

            binding.tvMoreInformation.apply {
                // The link appears only when the result carries messages, and the bottom sheet
                // lists them one per line.
                visibility = if (result.messages.isNotEmpty()) {
                    View.VISIBLE
                } else View.GONE
                setOnClickListener {
                    val sheet = NbfStatusBottomSheet(
                        fragment.requireContext().getString(R.string.nbf_payment_status_failed_bottom_sheet_title),
                        result.messages.joinToString(separator = "\n")
                    )
                    sheet.show(fragment.parentFragmentManager, "TAG_STATUS_INFORMATION_BOTTOM_SHEET")
                }
            }

            // Echtzeit
            if (isRealTime && result is TransferResult.Success && result.instantPaymentId != null) {
                viewModel.enableInstantPaymentStatusButton()
                binding.tvRealtimeStatusText.setOnClickListener {
                    startRealtimeStatusTextLoadingAnimation()
                    viewModel.retrieveInstantPaymentStatus(
                        fragment,
                        result.account,
                        result.instantPaymentId
                    )
                }
            }

            binding.tvAddToWhitelist.apply {
                // Offered only after a success that was not itself a whitelist addition and when
                // the shared view model reports that the whitelist conditions apply, so it is
                // hidden right after an entry is added.
                visibility =
                    if (isSuccess && result.transferAction != TransferAction.ADD_WHITELIST_ENTRY && sharedViewModel.getWhitelistConditionsApply()) {
                        View.VISIBLE
                    } else View.GONE
            }

            val showBannerMessage =
                BannerUtils.showConfirmationBanner(
                    fragment.requireActivity(),
                    binding.bvBannerView,
                    false
                )
            // The banner is visible only when the transfer succeeded and showConfirmationBanner
            // did not return -1L.
            if (showBannerMessage == -1L || !isSuccess) {
                binding.bvBannerView.visibility = View.GONE
            } else {
                binding.bvBannerView.visibility = View.VISIBLE
            }
        }

        // The toolbar is updated only when the hosting activity implements ToolbarListener. A
        // missing sender name becomes an empty string in the title, and a missing IBAN leaves the
        // subtitle null.
        sharedViewModel.transferData.observe(fragment.viewLifecycleOwner) { transferData ->
            if (fragment.activity is ToolbarListener) {
                (fragment.activity as ToolbarListener).updateToolbar(
                    ToolbarListener.TitleConfig(
                        title = fragment.getString(
                            R.string.nbf_payment_status_toolbar_title,
                            transferData.senderNameValue?.value ?: ""
                        ),
                        subTitle = transferData.senderIbanValue?.value?.toFormattedIban()
                    ),
                    ToolbarListener.NavigationIcon.NONE,
                    ToolbarListener.ActionItem.Cancel
                )
            }

            // Refreshed on every transferData emission, so the summary always mirrors the latest
            // data under a fixed header.
            binding.llSummary.apply {
                updateFromTransferData(transferData)
                setHeaderText(fragment.getString(R.string.nbf_payment_status_summary_title))
            }

            binding.btnPrimaryAction.setOnClickListener {
                // The primary button always closes the flow with RESULT_OK.
                fragment.requireActivity().setResult(Activity.RESULT_OK)
                fragment.requireActivity().finish()
            }

            binding.btnSecondaryAction.apply {
                // Visibility depends on the intention, while the label maps InternalTransfer, the
                // two standing-order intentions and everything else to three different texts.
                visibility = if (sharedViewModel.userIntention.isNotEditIntention) {
                    View.VISIBLE
                } else View.GONE

                text = when {
                    sharedViewModel.userIntention == UserIntention.InternalTransfer ->
                        fragment.getString(R.string.nbf_payment_status_new_internal_transfer)

                    sharedViewModel.userIntention == UserIntention.EditStandingOrder ||
                            sharedViewModel.userIntention == UserIntention.CreateStandingOrder ->
                        fragment.getString(R.string.nbf_payment_status_new_standing_order)

                    else -> fragment.getString(R.string.nbf_payment_status_new_transfer)
                }
                setOnClickListener {
                    // RESULT_OK is set only when the shared view model says the list needs a
                    // refresh. The activity then finishes and a fresh transfer flow starts with no
                    // prefilled data. EditScheduledTransfer restarts as a plain BankTransfer, and
                    // any other intention is reused unchanged.
                    if (sharedViewModel.getListNeedsRefresh()) {
                        fragment.requireActivity().setResult(Activity.RESULT_OK)
                    }
                    fragment.requireActivity().finish()
                    fragment.startActivity(
                        NbfBankTransferActivity.createIntent(
                            context = this.context,
                            userIntention = if (sharedViewModel.userIntention == UserIntention.EditScheduledTransfer) {
                                UserIntention.BankTransfer
                            } else sharedViewModel.userIntention,
                            transferData = null
                        )
                    )
                }
            }

            // Only the listener is set here; whether the link is visible is decided by the result
            // observer.
            binding.tvAddToWhitelist.setOnClickListener {
                sharedViewModel.executeAddWhitelistEntry(fragment)
            }
        }

        viewModel.instantPaymentStatus.observe(fragment.viewLifecycleOwner) { status ->
            binding.tvRealtimeStatusText.apply {
                // The status text stays visible only while the payment is WaitingForExecution.
                // Clearing the compound drawables removes the loading dots on every status update.
                visibility = if (status is InstantPaymentStatus.WaitingForExecution) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setCompoundDrawables(null, null, null, null)
            }
            // Success switches to child 0 with the real-time success title and colour, and Error
            // switches to child 1 with the alert styling. Any other status leaves the flipper and
            // title as the result observer set them.
            var moreInformation: Collection<String>? = null
            if (status is InstantPaymentStatus.Success) {
                binding.vfTransferStatus.displayedChild = 0
                binding.tvTransferStatusText.apply {
                    setText(R.string.nbf_payment_status_realtime_success_title)
                    setTextColor(
                        fragment.requireContext().getColor(
                            R.color.nbf_success_02
                        )
                    )
                }
                moreInformation = status.moreInformation
            } else if (status is InstantPaymentStatus.Error) {
                binding.vfTransferStatus.displayedChild = 1
                binding.tvTransferStatusText.apply {
                    setText(R.string.nbf_payment_status_realtime_error_title)
                    setTextColor(
                        fragment.requireContext().getColor(
                            R.color.nbf_alert_02
                        )
                    )
                }
                moreInformation = status.moreInformation
            }
            // Only a non-empty collection replaces the more-information listener. A null or empty
            // one leaves the earlier visibility and listener from the result observer in place.
            moreInformation?.let { info ->
                if (info.isNotEmpty()) {
                    binding.tvMoreInformation.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            val sheet = NbfStatusBottomSheet(
                                fragment.requireContext()
                                    .getString(R.string.nbf_transfer_status_echtzeit_error_title),
                                info.joinToString(separator = "\n")
                            )
                            sheet.show(
                                fragment.parentFragmentManager,
                                "TAG_STATUS_INFORMATION_BOTTOM_SHEET"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The animated drawable is loaded fresh on each call, placed left of the status text at its
     * intrinsic size, and started. The cast throws if the resource is not an AnimationDrawable.
     */
    private fun startRealtimeStatusTextLoadingAnimation() {
        val loadingAnimationDrawable = ContextCompat.getDrawable(
            fragment.requireContext(), R.drawable.ic_loading_dots_animation
        ) as AnimationDrawable
        binding.tvRealtimeStatusText.setCompoundDrawablesWithIntrinsicBounds(
            loadingAnimationDrawable, null, null, null
        )
        loadingAnimationDrawable.start()
    }
}
