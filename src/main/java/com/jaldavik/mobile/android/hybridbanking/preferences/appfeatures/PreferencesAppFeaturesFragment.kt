/*
 * Builds a settings screen with two optional entries: a switch for app optimization tracking and a
 * row that opens the account update screen. The view model decides whether each entry is shown.
 * The switch starts from TrackingManager's stored analytics permission. Turning it on asks for
 * consent in a dialog before the view model enables tracking, while turning it off disables
 * tracking at once. Each change that goes through ends with a snackbar naming the result.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.appfeatures

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.mobile.android.base.tracking.TrackingManager
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbfcomponents.NbfProfileSectionWithSwitch
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.databinding.NbfPreferencesAppFeaturesFragmentBinding
import com.jaldavik.smob.android.lib.HinweisCodeHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class PreferencesAppFeaturesFragment : Fragment(R.layout.nbf_preferences_app_features_fragment) {

    val viewModel by viewModel<PreferencesAppFeaturesViewModel>()
    val binding by viewBinding<NbfPreferencesAppFeaturesFragmentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            clPreferencesDataSecurityItemAppOptimization.let {
                // The card is hidden when analytics is not supported, and its switch mirrors the
                // current permission, so it shows on only if tracking was allowed earlier.
                it.setupSectionWithSwitch(
                    title = R.string.nbf_preferences_features_app_optimization_title,
                    subTitle = R.string.nbf_preferences_features_app_optimization_subtitle,
                    defaultSwitchState = TrackingManager.getInstance().isGoogleAnalyticsAllowed,
                    onClick = { handleAppOptimizationClick(it) },
                    visible = viewModel.isAppOptimizationCardVisible(),
                )
            }
            // Shown only when the data manager holds at least one account entry, as checked
            // through the view model and helper.
            clPreferencesAccountsAndBankingItemAccountUpdate.setupTextEntryWithSubtitle(
                title = R.string.nbf_preferences_features_account_update_title,
                onClick = {
                    findNavController().navigate(
                        PreferencesAppFeaturesFragmentDirections
                            .actionPreferencesAppFeaturesFragmentToPreferencesAccountUpdateFragment()
                    )
                },
                visible = viewModel.isAccountUpdateCardVisible(),
            )
        }
    }

    // APP OPTIMIZATION

    private fun handleAppOptimizationClick(sectionCard: NbfProfileSectionWithSwitch) {
        // A switch reading on means the user wants tracking, so nothing changes until the agree
        // button is pressed.
        if (sectionCard.getSwitchState()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_info)
                .setMessage(R.string.google_analytics_dialog_message)
                .setPositiveButton(R.string.dialog_button_agree) { dialog, _ ->
                    viewModel.activateGoogleAppTracking()
                    showAppOptimizationSnackbar(HinweisCode.GOOGLE_ANALYTICS_ACTIVATED)
                    // Dismiss, not cancel, so the cancel listener leaves the switch on. Deny, back
                    // press or tapping outside all cancel the dialog and turn the switch back off
                    // without touching tracking.
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.dialog_button_deny) { dialog, _ ->
                    dialog.cancel()
                }
                .setOnCancelListener { sectionCard.handleSwitchState(false) }
                .show()
        } else {
            // Withdrawing consent needs no confirmation, so tracking stops immediately.
            viewModel.disableGoogleAppTracking()
            showAppOptimizationSnackbar(HinweisCode.GOOGLE_ANALYTICS_DISABLED)
        }
    }

    /**
     * Looks up the message resource for the code and shows it for a long duration. It calls
     * requireView, so it must only run while the fragment's view exists.
     */
    private fun showAppOptimizationSnackbar(code: HinweisCode) {
        Snackbar.make(
                requireView(),
                HinweisCodeHelper.findIdForCode(code),
                Snackbar.LENGTH_LONG,
            )
            .show()
    }
}
