/*
 * Collects a mobile number during onboarding, checking each edit with the view model and enabling
 * the continue button only for a valid, non-blank number. Pressing the button sends the current
 * text to the view model. The result comes back as a navigation event, which either opens
 * verification with the new contact item id, goes to the welcome screen, or shows the validation
 * error.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.entermobilenumber

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.epipresentation.EpiSharedViewModel
import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.epipresentation.databinding.EpiEnterMobileNumberFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterMobileNumberFragment : Fragment(R.layout.epi_enter_mobile_number_fragment) {

    internal val binding by viewBinding<EpiEnterMobileNumberFragmentBinding>()

    internal val viewModel by viewModel<EnterMobileNumberViewModel>()

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance and
     * its process step.
     */
    private val sharedViewModel by activityViewModels<EpiSharedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle input changes.
        binding.ntifMobileNumberInput.addTextChangedListener { editable ->
            if (editable.isNullOrEmpty()) {
                // Clearing the field skips validation, so the error text from the last non-empty
                // input stays as it was; the button is disabled.
                binding.btnEnterMobileNumberContinue.isEnabled = false
                return@addTextChangedListener
            }
            checkConditions(editable.toString())
        }

        // Handle button presses.
        binding.btnEnterMobileNumberContinue.setOnClickListener {
            // The view lifecycle scope cancels the call if the view is destroyed first, and the
            // text is read when the button is pressed, not when it was validated.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.addContactItem(binding.ntifMobileNumberInput.text.toString())
            }
        }
        // Runs on each view creation, so returning to this screen sets the step back to 2.
        sharedViewModel.updateProcessStep(2)

        // Handle navigation events.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { action ->
            when (action) {
                is EnterMobileNumberViewModel.NavigationAction.AddContactItemSuccessful -> {
                    // The id from the event becomes the argument of the verification screen.
                    findNavController().navigate(
                        EnterMobileNumberFragmentDirections.actionEnterMobileNumberFragmentToVerifyMobileNumberFragment(
                            action.contactItemId
                        )
                    )
                }
                is EnterMobileNumberViewModel.NavigationAction.AddContactItemFailure ->
                    checkPhoneNumberConditions(false)
                is EnterMobileNumberViewModel.NavigationAction.AddContactItemSuccessfulVerified -> {
                    findNavController().navigate(
                        EnterMobileNumberFragmentDirections.actionEnterMobileNumberFragmentToWelcomeFragment()
                    )
                }
            }
        }
    }

    /**
     * One validation result drives both the error text and the button, keeping them in step.
     */
    private fun checkConditions(phoneNumber: String) {
        val isValidPhoneNumber = viewModel.validatePhoneNumber(phoneNumber)
        checkPhoneNumberConditions(isValidPhoneNumber)
        checkButtonEnabledConditions(isValidPhoneNumber, phoneNumber)
    }

    private fun checkPhoneNumberConditions(isValidPhoneNumber: Boolean) {
        if (isValidPhoneNumber) {
            binding.ntifMobileNumberInput.error = ""
        } else {
            binding.ntifMobileNumberInput.error = "Phone number does not comply with requirements"
        }
    }

    /**
     * Whitespace-only input such as "   " keeps the button disabled even if the view model accepts
     * it.
     */
    private fun checkButtonEnabledConditions(isValidPhoneNumber: Boolean, phoneNumber: String) {
        binding.btnEnterMobileNumberContinue.isEnabled =
            phoneNumber.isNotBlank() && isValidPhoneNumber
    }
}
