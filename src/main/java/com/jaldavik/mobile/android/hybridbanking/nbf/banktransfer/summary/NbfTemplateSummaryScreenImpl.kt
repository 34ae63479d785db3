/*
 * Binds the transfer-template summary screen to the shared bank-transfer view model. Each time the
 * observed transfer data changes, it refills the summary list and decides which of its rows are
 * shown. It also points each tappable row back to the step that edits it. The primary button saves
 * the template through the view model, and the secondary button deletes it after the user confirms
 * in a dialog.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary

import android.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfSummaryFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel

class NbfTemplateSummaryScreenImpl(
    private val fragment: Fragment,
    sharedViewModel: SharedBankTransferViewModel,
    binding: NbfSummaryFragmentBinding
) {

    init {
        // Observing with viewLifecycleOwner means the fragment's view must already exist when this
        // class is built. Each emission reruns the whole block, so click listeners and button
        // state are set again for the latest data rather than added on top.
        sharedViewModel.transferData.observe(fragment.viewLifecycleOwner) { transferData ->
            binding.llSummary.updateFromTransferData(transferData)
            // A missing amount counts as no amount, and so does a zero one; an amount of 0 hides
            // the row, while 0.01 shows it.
            val hasAmount = transferData.transferAmountValue?.value?.let { it.value > 0 } ?: false
            val hasRecipientBic = transferData.recipientBicValue?.value?.isNotEmpty() ?: false
            binding.llSummary.setVisibilityConfig(
                NbfSummaryList.VisibilityConfig(
                    isSenderVisible = false,
                    isRecipientAccountVisible = false,
                    isRecipientBicVisible = hasRecipientBic,
                    isDateVisible = false,
                    isAmountVisible = hasAmount
                )
            )

            val navController = fragment.findNavController()
            // All three recipient rows (IBAN, name, BIC) lead to the same receiver-choice step.
            binding.llSummary.setRecipientIbanOnClickAction {
                navController.navigate(NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment())
            }
            binding.llSummary.setRecipientNameOnClickAction {
                navController.navigate(NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment())
            }
            binding.llSummary.setRecipientBicOnClickAction {
                navController.navigate(NbfSummaryFragmentDirections.summaryFragmentToChooseReceiverFragment())
            }
            // Amount and reference are both edited on the amount step, so both rows navigate
            // there.
            binding.llSummary.setAmountOnClickAction {
                navController.navigate(NbfSummaryFragmentDirections.toAmountFragment())
            }
            binding.llSummary.setReferenceOnClickAction {
                navController.navigate(NbfSummaryFragmentDirections.toAmountFragment())
            }

            binding.llSaveToTemplates.isVisible = false
            // Editing an existing template uses the plain save label; every other intention gets
            // the template-save label.
            val primaryButtonTextId =
                if (sharedViewModel.userIntention == UserIntention.EditTemplate)
                    R.string.speichern
                else
                    R.string.nbf_template_save

            binding.btnAction.setOnClickListener {
                sharedViewModel.submitAction(fragment)
            }
            binding.btnAction.setText(fragment.getString(primaryButtonTextId))
            // When editing, the button stays disabled until the view model reports changed data;
            // when creating, it is always enabled.
            binding.btnAction.isEnabled =
                sharedViewModel.getHasChangedData() || sharedViewModel.userIntention.isCreateTemplate

            // Deletion runs only from the dialog's positive button; cancel just closes the dialog.
            binding.btnSecondaryAction.setOnClickListener {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.dialog_vorlage_loeschen_titel)
                    .setMessage(R.string.dialog_vorlage_loeschen)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        sharedViewModel.submitSecondaryAction(fragment)
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .show()
            }
            // The delete button is shown only when an existing template is being edited.
            binding.btnSecondaryAction.isVisible = sharedViewModel.userIntention.isEditTemplate
            binding.btnSecondaryAction.setText(fragment.getString(R.string.nbf_template_delete))
        }
    }
}
