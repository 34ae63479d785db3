package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexEnterPinFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressValidationViewModel

/**
 * Fragment for the pin entry in the giro express flow, the entered pin is passed on together
 * with the CAN to the passport data reading screen
 */
class GiroExpressPinEntryFragment : Fragment(R.layout.gex_enter_pin_fragment) {

    private val binding by viewBinding(GexEnterPinFragmentBinding::class.java)

    /**
     * viewModels() scopes this view model to this fragment, so its validation state is not shared
     * with other screens.
     */
    private val viewModel: GiroExpressValidationViewModel by viewModels()

    private val args: GiroExpressPinEntryFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Create the text validation watcher from the view model
        val watcher = viewModel.TextFieldValidation(binding.tietPassportPin)

        // Add the watcher to the pin text field
        binding.tietPassportPin.addTextChangedListener(watcher)

        // Enable or disable the button based on the value of the text field
        viewModel.isValid().observe(viewLifecycleOwner) {
            // The button always follows the view model's latest validity value; observing with
            // viewLifecycleOwner stops updates once the view is destroyed.
            binding.btnContinue.isEnabled = it
        }

        // Navigate to the next screen, which is the passport data reading screen
        binding.btnContinue.setOnClickListener {
            // The pin is read from the field at click time, and the CAN from the navigation
            // arguments is passed on unchanged beside it.
            findNavController().navigate(
                GiroExpressPinEntryFragmentDirections
                    .actionPinEntryToGiroExpressReadPassportDataFragment(
                        binding.tietPassportPin.text.toString(), args.can
                    )
            )
        }
    }
}
