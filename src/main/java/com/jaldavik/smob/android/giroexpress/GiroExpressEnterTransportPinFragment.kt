/*
 * Shows a transport PIN entry screen and enables its continue button only while the validation
 * view model reports the input valid. On click, the typed PIN is passed as a navigation argument
 * to the change-PIN screen.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexEnterTransportPinBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressValidationViewModel

class GiroExpressEnterTransportPinFragment : Fragment(R.layout.gex_enter_transport_pin) {
    private val binding by viewBinding<GexEnterTransportPinBinding>()
    /**
     * Scoped to this fragment, not the activity, so its validation state is not shared with the
     * flow's other screens.
     */
    private val viewModel by viewModels<GiroExpressValidationViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The indicator is set up again on every view creation, including when the screen is
        // returned to from the back stack.
        ViewModelProvider(this)[GiroExpressPageIndicatorViewModel::class.java].setupIndicatorView(3)

        // The view model builds the watcher around the field itself, so each edit is checked there
        // rather than in this fragment.
        binding.tietTransportPin.addTextChangedListener(
            viewModel.TextFieldValidation(
                binding.tietTransportPin
            )
        )

        val valid = viewModel.isValid()
        // The observer is tied to the view lifecycle, so the button is only updated while the
        // binding exists.
        valid.observe(viewLifecycleOwner) { isEnabled ->
            binding.btnContinue.isEnabled =
                isEnabled
        }


        binding.btnContinue.setOnClickListener {
            // The field text is forwarded as typed, so an empty field yields an empty string, not
            // null.
            val action =
                GiroExpressEnterTransportPinFragmentDirections.actionGiroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment(
                    binding.tietTransportPin.text.toString()
                )

            findNavController().navigate(action)
        }
    }
}
