/*
 * Runs a fusion start-up flow with no UI of its own, driven only by three LiveData streams from a
 * view model shared with the host activity. Navigation events either open bank selection or end
 * the activity with a result code. Backup progress shows or hides a progress dialog. A
 * FusionDialog state asks the user to confirm with the old and new bank codes; Start hands those
 * codes back to the view model, and a UserDialog state opens the user-selection bottom sheet.
 * Dialog references are kept in fields so that later emissions and onDestroy can dismiss them.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.fusion

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class StartFusionFragment : Fragment(R.layout.empty_fragment) {

    /**
     * Scoped to the activity, so state set from other screens of the same activity reaches this
     * fragment.
     */
    private val viewModel: StartFusionViewModel by activityViewModel()

    /**
     * Kept so that a later false emission of backupProgress can dismiss the dialog shown for true.
     */
    private var backupProgressDialog: ProgressDialog? = null
    private var startFusionDialog: Dialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every action other than SelectBank ends the activity.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { navigationAction ->
            when (navigationAction) {
                StartFusionViewModel.NavigationAction.SelectBank -> findNavController().navigate(R.id.bankSelectionFragment)
                else -> {
                    // Leave the fusion flow with result code 1011
                    requireActivity().setResult(1011)
                    requireActivity().finish()
                }
            }
        }
        viewModel.backupProgress.observe(viewLifecycleOwner) { isRunning ->
            if (isRunning) {
                val progressDialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.dialog_creating_backup
                )
                progressDialog.show()
                this.backupProgressDialog = progressDialog
            } else {
                backupProgressDialog?.dismiss()
            }
        }
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is StartFusionViewModel.ViewState.FusionDialog -> {
                    // Clears a dialog left from an earlier emission so dialogs don't stack.
                    startFusionDialog?.dismiss()
                    startFusionDialog = MaterialAlertDialogBuilder(requireActivity())
                        .setTitle(R.string.fusion_dialog_title)
                        .setMessage(
                            getString(
                                com.jaldavik.smob.android.R.string.fusion_dialog_text,
                                viewState.oldBankCode,
                                viewState.newBankCode
                            )
                        )
                        .setPositiveButton(R.string.start) { _, _ ->
                            viewModel.showUserDialog(
                                viewState.oldBankCode,
                                viewState.newBankCode
                            )
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
                        .setOnCancelListener {
                            // Reached through the Cancel button's dialog.cancel(), because
                            // setCancelable(false) stops back presses and outside taps from
                            // cancelling.
                            requireActivity().setResult(1011)
                            requireActivity().finish()
                        }
                        .setCancelable(false)
                        .create()
                    startFusionDialog?.show()
                }
                is StartFusionViewModel.ViewState.UserDialog -> {
                    findNavController().navigate(R.id.userSelectionBottomSheet)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fusion dialog is built on the activity context, so it is closed here explicitly.
        startFusionDialog?.dismiss()
    }

}
