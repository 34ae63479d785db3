/*
 * Drives the standing-order summary screen from the shared transfer data. Each time transferData
 * emits, the observer first works out whether the sender may be changed and whether the order may
 * be deleted. It then configures the summary list, the primary and secondary buttons, and the
 * save-to-templates row. In edit mode, the account's flags from the data manager decide those two
 * permissions. Click handlers reach other screens through action ids on the fragment's
 * NavController. The observer is tied to the fragment's view lifecycle, so the class must be built
 * after the fragment's view exists.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfSummaryFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.SOExecutionDatePickerProvider
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfSummaryList.VisibilityConfig
import com.jaldavik.smob.android.SFActivityHelper
import com.jaldavik.smob.android.data.DataManager

/**
 * Passes the helper and both view models to SOExecutionDatePickerProvider, whose
 * setDatePickerActions is used on the summary list below.
 */
class NbfStandingOrderSummaryScreenImpl(
    private val fragment: Fragment,
    sharedViewModel: SharedBankTransferViewModel,
    dataManager: DataManager,
    binding: NbfSummaryFragmentBinding,
    sfActivityHelper: SFActivityHelper,
    sharedSOViewModel: NbfSOSharedViewModel
): SOExecutionDatePickerProvider(sfActivityHelper, sharedViewModel, sharedSOViewModel) {

    init {
        // The view lifecycle owner is used so that updates stop when the fragment's view is
        // destroyed.
        sharedViewModel.transferData.observe(fragment.viewLifecycleOwner, { data ->
            val internalTransfer = sharedViewModel.userIntention == UserIntention.InternalTransfer
            // Outside edit mode these defaults apply: the sender stays changeable and no delete
            // button is shown.
            var senderChangeAllowed = true
            var senderDeleteAllowed = false
            if (sharedViewModel.userIntention.isEditStandingOrder) {
                // -1 is looked up when the transfer carries no account id
                val konto = dataManager.getKonto(data.accountIdValue?.value?.toLong() ?: -1L)

                sharedSOViewModel.getTransferHelper(data)
                // When no account is found, both flags become false, so the screen turns read-only
                // and hides both buttons.
                senderChangeAllowed = konto?.isStandingOrderEditingAllowed ?: false
                senderDeleteAllowed = konto?.isStandingOrderDeleteAllowed ?: false
                sharedSOViewModel.getTransferHelper(data)
            }
            binding.llSummary.run {
                updateFromTransferData(data)
                // Recipient name, IBAN and amount appear only once they are set. Start date, end
                // date and turns are always shown. Recipient account, BIC and the single date are
                // hidden.
                setVisibilityConfig(
                    VisibilityConfig(
                        isRecipientAccountVisible = false,
                        isRecipientNameVisible = data.recipientNameValue != null,
                        isRecipientIbanVisible = data.recipientIbanValue != null,
                        isRecipientBicVisible = false,
                        isDateVisible = false,
                        isAmountVisible = data.transferAmountValue != null,
                        isStartDateVisible = true,
                        isEndDateVisible = true,
                        isTurnsVisible = true
                    )
                )
                setEditable(senderChangeAllowed)
                // Handlers are attached only when changes are allowed, so a read-only summary
                // ignores taps.
                if (senderChangeAllowed) {
                setSenderOnClickAction {
                    navigate(NbfSummaryFragmentDirections.toChooseSenderFragment())
                }
                // For non-internal transfers this tap does nothing.
                setRecipientAccountOnClickAction {
                    if (internalTransfer) {
                        navigate(NbfSummaryFragmentDirections.toChooseInternalReceiverFragment())
                    }
                }
                // IBAN, name and BIC taps all open the same receiver screen.
                setRecipientIbanOnClickAction {
                    navigate(NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment())
                }
                setRecipientNameOnClickAction {
                    navigate(NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment())
                }
                setRecipientBicOnClickAction {
                    navigate(NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment())
                }
                setAmountOnClickAction {
                    navigate(NbfSummaryFragmentDirections.toAmountFragment())
                }
                // The reference is edited on the amount screen.
                setReferenceOnClickAction {
                    navigate(NbfSummaryFragmentDirections.toAmountFragment())
                }

                    // These two navigate by raw action id instead of generated directions.
                    setDateOnClickAction {
                        navigate(R.id.to_date_fragment)
                    }
                    setTurnClickAction {
                        navigate(R.id.to_turns)
                    }
                setDatePickerActions(this)
            }

                // `this` is still the summary list here. In edit mode the start-date title is
                // replaced whether or not editing is allowed.
                if (sharedViewModel.userIntention.isEditStandingOrder)
                {
                    this.setFirstExecutionDateTitle(fragment.getString(com.jaldavik.mobile.android.hybridbanking.R.string.nbf_standing_order_start_date_edit_title))
                }

            }


            // The label is "continue" only when creating a standing order and "save" otherwise.
            // The button is enabled only after data has changed, and it is hidden when the sender
            // may not be changed.
            binding.btnAction.run {
                setOnClickListener { sharedViewModel.submitAction(fragment) }
                text = fragment.getString(
                    if (sharedViewModel.userIntention == UserIntention.CreateStandingOrder) R.string.btn_continue
                    else R.string.speichern
                )
                isEnabled = sharedViewModel.getHasChangedData()
                setVisibility(if (senderChangeAllowed) View.VISIBLE else View.GONE)
            }

            // Standing orders never offer saving as a template here.
            binding.llSaveToTemplates.run {
                setVisibility(View.GONE)
            }

            // This runs after the list setup, so in edit mode it overrides the sender handler set
            // above. The sender therefore stays fixed even when editing is allowed.
            if (sharedViewModel.userIntention.isEditStandingOrder) {
                binding.llSummary.setSenderOnClickAction { }
                binding.llSummary.setSenderEditable(false)
                binding.btnSecondaryAction.run {
                    // Deletion is offered only when the account allows it.
                    setVisibility(if (senderDeleteAllowed) View.VISIBLE else View.GONE)
                    text = fragment.getString(R.string.dauerauftrag_loeschen)

                    setOnClickListener {
                        // If the fragment has no context, for example after detaching, the tap
                        // shows nothing.
                        fragment.context?.let { context ->
                            MaterialAlertDialogBuilder(context)
                                .setTitle(fragment.getString(R.string.nbf_transfer_summary_delete_standing_order))
                                .setMessage(fragment.getString(R.string.nbf_transfer_summary_delete_standing_order_text))
                                .setPositiveButton(
                                    R.string.ok
                                ) { dialog, which ->
                                    sharedViewModel.submitSecondaryAction(fragment)
                                    // Confirming first submits the secondary action and then
                                    // closes the dialog. Cancelling only closes it.
                                    dialog.dismiss()
                                }
                                .setNegativeButton(
                                    R.string.cancel
                                ) { dialog, which ->
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }
                }
            }
        })
    }

        /**
         * Only the action id is forwarded, so any arguments the directions carry are not passed
         * on.
         */
        private fun navigate(direction: NavDirections) {
            navigate(direction.actionId)
        }

        /**
         * Uses the NavController that owns the fragment, so the id must be an action reachable
         * from the summary destination.
         */
        private fun navigate(@IdRes direction: Int) {
            fragment.findNavController().navigate(direction)
        }

}
