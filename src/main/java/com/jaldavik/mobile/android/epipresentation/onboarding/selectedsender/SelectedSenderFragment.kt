/*
 * Shows the chosen sender account and runs onboarding from the continue button through wallet
 * creation, token retrieval and account and key submission. The view model's progress LiveData
 * shows one dialog per step, and on OBTAIN_TOKEN it asks the shared view model for an access
 * token. The shared view model's accessTokenObtained then starts submitAccountsAndKeys. A
 * navigation event of OnboardingSuccessful moves on to mobile number entry, and while the fragment
 * is resumed, back closes the activity.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.selectedsender

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.epi.domain.model.authentication.Scope
import com.jaldavik.mobile.android.epipresentation.EpiSharedViewModel
import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.epipresentation.databinding.EpiSelectedSenderFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelectedSenderFragment : Fragment(R.layout.epi_selected_sender_fragment) {

    private val binding: EpiSelectedSenderFragmentBinding by viewBinding()
    private val sharedViewModel: EpiSharedViewModel by activityViewModel()
    /**
     * The view model is built with the device id from the activity-scoped shared view model, so
     * the shared view model is resolved first.
     */
    private val viewModel: SelectSenderViewModel by viewModel { parametersOf(sharedViewModel.deviceId) }
    private var progressDialog: ProgressDialog? = null

    /**
     * Lazy because requireActivity() throws before the fragment is attached.
     */
    private val backPressCallback by lazy { CustomBackPressCallback(requireActivity()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.epiAccountItem.tvAccountName.text = state.selectedAccount.name
            binding.epiAccountItem.tvDisplayAccountNumber.text = state.selectedAccount.iban
            binding.epiAccountItem.tvSaldo.text = state.selectedAccount.balance?.toDisplayAmount()
            binding.epiAccountItem.sivLogo.setImageResource(R.drawable.ic_epi_sparkasse_logo)

            // Every state emission reports step 1 again to the shared view model.
            sharedViewModel.updateProcessStep(1)
        }

        binding.btnSelectedSenderContinue.setOnClickListener {
            lifecycleScope.launch {
                viewModel.createWalletAndProvisionEpiAccounts()
            }
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { action ->
            if (action == SelectSenderViewModel.NavigationAction.OnboardingSuccessful) {
                findNavController().navigate(SelectedSenderFragmentDirections.actionSelectedSenderFragmentToEnterMobileNumberFragment())
            }
        }

        viewModel.progress.observe(viewLifecycleOwner) { progressState ->
            progressDialog?.dismiss()
            if (progressState == SelectSenderViewModel.ProgressState.NONE) return@observe

            // Any state other than NONE, CREATE_WALLET or OBTAIN_TOKEN gets the submit text.
            val stringRes = when (progressState) {
                SelectSenderViewModel.ProgressState.CREATE_WALLET -> R.string.epi_wallet_creation_progress
                SelectSenderViewModel.ProgressState.OBTAIN_TOKEN -> R.string.epi_obtain_access_progress
                else -> R.string.epi_submit_account_and_keys_progress
            }

            progressDialog = ProgressDialog.create(
                requireContext(),
                viewLifecycleOwner,
                stringRes
            ).apply {
                show()
            }

            // The token request starts only after this step's dialog is shown, and the token
            // observer dismisses that dialog.
            if (progressState == SelectSenderViewModel.ProgressState.OBTAIN_TOKEN) {
                val scopes = listOf(Scope.WALLET_PROVISIONING, Scope.P2P_TRANSFERMONEY)
                sharedViewModel.obtainAccessTokenIfNeeded(scopes)
            }
        }

        sharedViewModel.accessTokenObtained.observe(viewLifecycleOwner) { isReady ->
            progressDialog?.dismiss()
            // When false, the dialog is still dismissed but no submission starts.
            if (isReady) {
                lifecycleScope.launch {
                    viewModel.submitAccountsAndKeys()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Added on resume and removed on pause, so the same lazy callback handles back only while
        // this fragment is in the foreground.
        requireActivity().onBackPressedDispatcher.addCallback(backPressCallback)
    }

    override fun onPause() {
        super.onPause()
        backPressCallback.remove()
    }

    /**
     * Enabled from construction, so any back press while registered finishes the activity instead
     * of popping the navigation stack.
     */
    class CustomBackPressCallback(val activity: Activity) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity.finish()
        }
    }
}
