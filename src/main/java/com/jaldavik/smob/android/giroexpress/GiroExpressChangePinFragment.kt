/*
 * Collects a passport PIN and passes it, with the transport PIN from the navigation arguments, to
 * the confirm-PIN screen. The Continue button's enabled state mirrors the view model's isValid
 * LiveData, so input is checked in the view model.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexChangePinFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressValidationViewModel

class GiroExpressChangePinFragment : Fragment(R.layout.gex_change_pin_fragment) {

    private val binding: GexChangePinFragmentBinding by viewBinding()
    private val viewModel: GiroExpressValidationViewModel by viewModels()
    val args: GiroExpressChangePinFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tietPassportPin.apply {
            // The view model builds the text watcher for this field, so each edit is judged by
            // view model code.
            addTextChangedListener(viewModel.TextFieldValidation(this))
        }
        // Observing with viewLifecycleOwner stops the updates once the view is destroyed.
        viewModel.isValid()
            .observe(viewLifecycleOwner) {
                binding.btnContinue.isEnabled = it
            }
        binding.btnContinue.setOnClickListener {
            // The PIN is read when the button is clicked, so the field's current text is passed
            // on.
            val passportPin = binding.tietPassportPin.text.toString()
            findNavController().navigate(
                GiroExpressChangePinFragmentDirections
                    .actionGiroExpressChangePinFragmentToGiroExpressConfirmPinFragment(passportPin, args.transportPin)
            )
        }
    }
}
