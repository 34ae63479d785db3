/*
 * Builds the scheduled-transfer summary screen: it copies transfer data from the shared view model
 * into the summary list, picks which rows show, and sends row taps to the receiver, amount or date
 * screens. The primary button submits through the view model. Its label depends on whether the
 * user is editing a scheduled transfer. The secondary button shows only in that edit case and asks
 * for confirmation before submitting the secondary action. All wiring runs in the constructor,
 * which reads viewLifecycleOwner, so the fragment's view must already exist.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfSummaryFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ReferenceWithDiscountTextCreationService
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel

internal class NbfScheduledTransferSummaryScreenImpl(
    private val fragment: Fragment,
    sharedViewModel: SharedBankTransferViewModel,
    binding: NbfSummaryFragmentBinding,
    referenceWithDiscountTextCreationService: ReferenceWithDiscountTextCreationService
) {
    init {
        // Runs again on every new transfer value and re-applies data, row visibility and click
        // handlers; it is bound to the view lifecycle, so updates stop once the view is destroyed.
        sharedViewModel.transferData.observe(fragment.viewLifecycleOwner) { transferData ->
            binding.llSummary.apply {
                updateFromTransferData(
                    transferData,
                    discountContentText = transferData.createDiscountContentText(
                        fragment.context?.getString(R.string.nbf_transfer_summary_discount_text_long)
                    ),
                    showDiscountExtensionInfo = referenceWithDiscountTextCreationService.showDiscountSummaryTitleExtension(
                        transferData
                    )
                )

                // The reference row appears only when the amount holds a non-null value, so a
                // transfer with no amount entered hides it.
                val hasReferenceWithDiscount = transferData.transferAmountValue?.value != null
                // IBAN and BIC rows show while account and name rows stay hidden; sender and date
                // always show.
                setVisibilityConfig(
                    NbfSummaryList.VisibilityConfig(
                        isSenderVisible = true,
                        isRecipientAccountVisible = false,
                        isRecipientIbanVisible = true,
                        isRecipientNameVisible = false,
                        isRecipientBicVisible = true,
                        isReferenceVisible = hasReferenceWithDiscount,
                        isDateVisible = true
                    )
                )

                // The sender cannot be changed from this summary.
                setSenderEditable(false)
                val navController = fragment.findNavController()
                // Tapping the IBAN, name or BIC row opens the same receiver selection screen.
                setRecipientIbanOnClickAction {
                    val direction =
                        NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment()
                    navController.navigate(direction)
                }
                setRecipientNameOnClickAction {
                    val direction =
                        NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment()
                    navController.navigate(direction)
                }
                setRecipientBicOnClickAction {
                    val direction =
                        NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment()
                    navController.navigate(direction)
                }
                setAmountOnClickAction {
                    val direction = NbfSummaryFragmentDirections.toAmountFragment()
                    navController.navigate(direction)
                }
                // The reference is edited on the amount screen, like the amount itself.
                setReferenceOnClickAction {
                    val direction = NbfSummaryFragmentDirections.toAmountFragment()
                    navController.navigate(direction)
                }
                setDateOnClickAction {
                    val direction = NbfSummaryFragmentDirections.toDateFragment()
                    navController.navigate(direction)
                }
            }
            // Save-to-templates is hidden again on each update, so it never shows on this screen.
            binding.llSaveToTemplates.isVisible = false
        }

        binding.btnAction.apply {
            setOnClickListener {
                sharedViewModel.submitAction(fragment)
            }
            text = fragment.getString(
                if (sharedViewModel.userIntention.isEditScheduledTransfer) {
                    R.string.nbf_transfer_summary_save_scheduled_transfer
                } else {
                    R.string.btn_continue
                }
            )
            // Enabled only if the view model reports changed data; this is read once here and not
            // refreshed by the observer.
            isEnabled = sharedViewModel.getHasChangedData()
        }

        binding.btnSecondaryAction.apply {
            setOnClickListener {
                // Without a context the tap does nothing and no dialog opens.
                fragment.context?.let { context ->
                    val askDialog = MaterialAlertDialogBuilder(context).apply {
                        setTitle(fragment.getString(R.string.nbf_transfer_summary_delete_scheduled_transfer))
                        setMessage(fragment.getString(R.string.nbf_transfer_summary_delete_scheduled_transfer_text))
                        // Only OK runs the secondary action; Cancel just closes the dialog.
                        setPositiveButton(R.string.ok) { dialog, _ ->
                            sharedViewModel.submitSecondaryAction(fragment)
                            dialog.dismiss()
                        }
                        setNegativeButton(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                    askDialog.show()
                }
            }
            // Visible only when editing an existing scheduled transfer.
            isVisible = sharedViewModel.userIntention.isEditScheduledTransfer
            text = fragment.getString(R.string.nbf_transfer_summary_delete_scheduled_transfer)
        }
    }

}
