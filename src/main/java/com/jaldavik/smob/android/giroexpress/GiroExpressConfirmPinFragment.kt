/*
 * Lets the user type a PIN again to confirm the one received in the navigation arguments. A text
 * watcher built by the validation view model gets the field and the original PIN, and the view
 * model's LiveData outputs set the error text and turn the continue button on or off. When the
 * user continues, both the PIN and the transport PIN go on to the next screen.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputLayout
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexConfirmPinFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressValidationViewModel

class GiroExpressConfirmPinFragment : Fragment(R.layout.gex_confirm_pin_fragment) {
    private val binding: GexConfirmPinFragmentBinding by viewBinding()
    private val viewModel: GiroExpressValidationViewModel by viewModels()
    val args: GiroExpressConfirmPinFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each edit goes through this watcher, so the observers below fire only as the user types.
        binding.tietConfirmPin.addTextChangedListener(
            viewModel.TextFieldValidation(
                binding.tietConfirmPin,
                args.pin
            )
        )

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // errorMessage holds a string resource id, so it is resolved with getString before
            // being shown.
            binding.tilConfirmPin.error = getString(it)
        }

        viewModel.isValid().observe(viewLifecycleOwner) {
            // The error is cleared only on a valid result, so an invalid state keeps the last
            // message.
            if (it) {
                binding.tilConfirmPin.clearError()
            }
            binding.btnContinue.isEnabled = it
        }

        binding.btnContinue.setOnClickListener {
            val direction =
                GiroExpressConfirmPinFragmentDirections
                    .actionGiroExpressConfirmPinFragmentToGiroExpressChangePinInformationFragment(
                        args.pin,
                        args.transportPin
                    )
            findNavController().navigate(direction)
        }
    }
}

/**
 * Setting error to null leaves error mode on, so isErrorEnabled is also turned off.
 */
fun TextInputLayout.clearError() {
    error = null
    isErrorEnabled = false
}
