/*
 * Lets the user type a CAN, enables the continue button only while the validation view model
 * reports the input as valid, and on click passes the typed text as the can argument to the PIN
 * entry screen. The page indicator is set to step 3 when the view is created.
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
import com.jaldavik.smob.android.databinding.GexEnterCanFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressValidationViewModel

class GiroExpressEnterCanFragment : Fragment(R.layout.gex_enter_can_fragment) {

    private val binding by viewBinding(GexEnterCanFragmentBinding::class.java)
    private val viewModel by viewModels<GiroExpressValidationViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than this fragment, so the indicator state is shared with
        // the other screens of the flow.
        ViewModelProvider(requireActivity()).get(
            GiroExpressPageIndicatorViewModel::class.java
        ).setupIndicatorView(
            3
        )

        with(
            binding
        ) {

            val input = tietCan
            // The listener is built by the view model around this field, so the validity observed
            // below comes from the view model rather than from this fragment.
            input.addTextChangedListener(
                viewModel.TextFieldValidation(input)
            )

            // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
            viewModel.isValid().observe(
                viewLifecycleOwner
            ) { valid: Boolean ->
                binding.btnContinue.isEnabled = valid
            }

            binding.btnContinue.setOnClickListener {
                findNavController().navigate(
                    GiroExpressEnterCanFragmentDirections.actionGiroExpressEnterCanFragmentToGiroExpressPinEntryFragment()
                        .apply {
                            // Read when the button is clicked, so the current field text is sent.
                            can = binding.tietCan.text.toString()
                        }
                )
            }
        }
    }
}
