/*
 * Binds a bank-transfer summary view to a shared view model. Each time the shared transfer data
 * emits, it fills the summary list, formats the execution date and picks which rows to show. When
 * the view model allows editing, it also links each row's click to a navigation back to the
 * matching input step. All wiring happens in the constructor through an observer tied to the
 * fragment's view lifecycle, so the object must be built once the fragment's view exists. The
 * action button passes the template switch's state to the view model's submit call.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.threeten.bp.format.DateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfSummaryFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ReferenceWithDiscountTextCreationService
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel

class NbfBankTransferSummaryScreenImpl(
    private val fragment: Fragment,
    sharedViewModel: SharedBankTransferViewModel,
    binding: NbfSummaryFragmentBinding,
    referenceWithDiscountTextCreationService: ReferenceWithDiscountTextCreationService
) {

    companion object {
        const val ARG_FROM_SUMMARY = "fromSummary"
    }

    init {
        // Everything below runs again on every emission, so each click listener set here replaces
        // the one from the previous emission instead of stacking.
        sharedViewModel.transferData.observe(fragment.viewLifecycleOwner) { transferData ->

            val internalTransfer = sharedViewModel.userIntention == UserIntention.InternalTransfer

            // If the fragment has no context at this moment, the long discount text resource is
            // passed on as null.
            binding.llSummary.updateFromTransferData(
                transferData,
                transferData.createDiscountContentText(fragment.context?.getString(R.string.nbf_transfer_summary_discount_text_long)),
                referenceWithDiscountTextCreationService.showDiscountSummaryTitleExtension(
                    transferData
                )
            )

            // A scheduled date is formatted with the pattern below, with an abbreviated weekday
            // followed by a dotted day, month and four-digit year. Real-time and next-possible
            // dates use fixed strings. A null date falls through to the empty string, and its row
            // is hidden by the visibility config below anyway.
            binding.llSummary.setDateText(when (transferData.chosenTransferDate) {
                is ChosenTransferDate.Scheduled -> {
                    val pattern = "EE, dd.MM.yyyy"
                    val formatter = DateTimeFormatter.ofPattern(pattern)
                    formatter.format(transferData.chosenTransferDate.date)
                }
                is ChosenTransferDate.RealTime -> fragment.requireContext()
                    .getString(R.string.nbf_transfer_summary_date_realtime)
                is ChosenTransferDate.NextPossible -> fragment.requireContext()
                    .getString(R.string.nbf_transfer_summary_date_next_possible)
                else -> ""
            })

            // Internal transfers show the recipient account row and hide the name, IBAN and date
            // rows. For example, internal transfer data that still carries a recipient name shows
            // the account row but not the name row. For other transfers, each row is shown only
            // when its value is non-null.
            binding.llSummary.setVisibilityConfig(
                NbfSummaryList.VisibilityConfig(
                    isRecipientAccountVisible = internalTransfer,
                    isRecipientNameVisible = transferData.recipientNameValue != null && !internalTransfer,
                    isRecipientIbanVisible = transferData.recipientIbanValue != null && !internalTransfer,
                    isDateVisible = transferData.chosenTransferDate != null && !internalTransfer,
                    isAmountVisible = transferData.transferAmountValue != null,
                    isDiscountVisible = transferData.discountValue != null
                )
            )

            binding.llSummary.setEditable(sharedViewModel.isEditable)

            // When editing is not allowed, no row click actions are set in this pass.
            if (sharedViewModel.isEditable) {
                val navController = fragment.findNavController()
                binding.llSummary.setSenderOnClickAction {
                    navController
                        .navigate(NbfSummaryFragmentDirections.toChooseSenderFragment())
                }
                binding.llSummary.setRecipientAccountOnClickAction {
                    // The account row only navigates for internal transfers, so clicking it does
                    // nothing otherwise.
                    if (internalTransfer) {
                        navController
                            .navigate(NbfSummaryFragmentDirections.toChooseInternalReceiverFragment())
                    }
                }
                // The IBAN, name and BIC rows all lead to the same receiver selection screen.
                binding.llSummary.setRecipientIbanOnClickAction {
                    navController
                        .navigate(NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment())
                }
                binding.llSummary.setRecipientNameOnClickAction {
                    navController
                        .navigate(NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment())
                }
                binding.llSummary.setRecipientBicOnClickAction {
                    navController
                        .navigate(NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment())
                }
                // The amount and reference rows both open the amount screen with the same result
                // key. The discount result therefore comes back under the same key from either
                // route.
                binding.llSummary.setAmountOnClickAction {
                    navController
                        .navigate(
                            NbfSummaryFragmentDirections
                                .toAmountFragment()
                                .setDiscountResultRequestKey(
                                    "REQUEST_DISCOUNT_FROM_AMOUNT_VIA_SUMMARY_KEY"
                                )
                        )
                }
                binding.llSummary.setReferenceOnClickAction {
                    navController
                        .navigate(
                            NbfSummaryFragmentDirections
                                .toAmountFragment()
                                .setDiscountResultRequestKey(
                                    "REQUEST_DISCOUNT_FROM_AMOUNT_VIA_SUMMARY_KEY"
                                )
                        )
                }
                binding.llSummary.setDateOnClickAction {
                    navController
                        .navigate(NbfSummaryFragmentDirections.toDateFragment())
                }
                // This uses a different key from the amount route, so a discount picked directly
                // from the summary can be told apart from one picked via the amount screen.
                binding.llSummary.setDiscountOnCLickAction {
                    navController
                        .navigate(
                            NbfSummaryFragmentDirections.summaryFragmentToDiscountFragment(
                                "REQUEST_DISCOUNT_FROM_SUMMARY_KEY"
                            )
                        )
                }
            }

            // The switch state is read when the button is clicked, not when the listener is set.
            binding.btnAction.setOnClickListener {
                sharedViewModel.submitAction(
                    fragment = fragment,
                    saveToTemplates = binding.scSaveToTemplatesSwitch.isChecked
                )
            }

            // The info text follows the switch only when the data has a discount. Without one,
            // toggling the switch leaves that text's visibility unchanged.
            if (transferData.discountValue != null) {
                binding.scSaveToTemplatesSwitch.setOnCheckedChangeListener { _, isChecked ->
                    binding.tvTemplateInfoDiscountText.visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
