/*
 * Shows the terms-and-conditions screen, sends the consent switch state to the view model and
 * mirrors the view model's LiveData back into the views. Both the register button and a true
 * navigation event run setup() to request keys, then navigate to the choose-sender destination. A
 * posted document URL reveals the info card, whose arrow starts the download. The progress flag
 * shows or dismisses a ProgressDialog kept in progressDialog.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.termsandconditions

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.epipresentation.databinding.EpiTermsAndConditionsFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TermsAndConditionsFragment : Fragment(R.layout.epi_terms_and_conditions_fragment) {
    private val binding by viewBinding<EpiTermsAndConditionsFragmentBinding>()
    private val viewModel by viewModel<TermsAndConditionsViewModel>()

    private var progressDialog : ProgressDialog? = null

    /**
     * Set the first time a true navigation event is acted on, so a repeated true in this fragment
     * instance never navigates a second time.
     */
    private var navigationHandled = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sEpiOnboardingSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onSwitchChange(isChecked)
        }

        // The view model posts no initial value here, so the button keeps the state set by the
        // layout until the switch first changes.
        viewModel.registerButtonEnabled.observe(
            viewLifecycleOwner
        ) { enabled ->
            binding.btnEpiOnboardingRegister.isEnabled = enabled
        }

        // Keys are requested before navigation starts; the automatic navigation below runs the
        // same setup-then-navigate pair.
        binding.btnEpiOnboardingRegister.setOnClickListener {
            setup()
            findNavController().navigate(
                TermsAndConditionsFragmentDirections.actionSignupFragmentToChooseSenderFragment()
            )
        }

        viewModel.documentUrl.observe(viewLifecycleOwner) { url ->
            binding.clEpiInfoCard.isVisible = true
            // Each new URL replaces the click listener, so the arrow always downloads the most
            // recently posted URL.
            binding.ivInfoNext.setOnClickListener {
                viewModel.downloadDocument(url)
            }
        }

        // The view model starts this value as false, so the first delivery does nothing; it turns
        // true only when the use case reports that consent is not requested.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { navigateToOverview ->
            if (navigateToOverview && !navigationHandled) {
                navigationHandled = true
                setup()
                // navigationEvent is never reset to false, so the handled value is remembered and
                // this observer is removed before navigating to keep this fragment from acting on
                // the same value twice.
                viewModel.navigationEvent.removeObservers(viewLifecycleOwner)
                findNavController().navigate(
                    TermsAndConditionsFragmentDirections.actionSignupFragmentToChooseSenderFragment()
                )
            }
        }

        viewModel.progress.observe(
            viewLifecycleOwner
        ) { showProgress ->
            progressDialog?.dismiss()
            if (showProgress) {
                val progressDialog =
                    ProgressDialog.create(
                        requireContext(),
                        viewLifecycleOwner,
                        R.string.epi_signup_progress
                    )
                progressDialog.show()
                this.progressDialog = progressDialog
            }
        }
    }

    /**
     * Runs on both navigation paths, just before each navigate call.
     */
    private fun setup() {
        viewModel.generateNonExistingKeys()
    }
}
