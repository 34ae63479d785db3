/*
 * Collects a PUK in a text field, enables the continue button only while the fragment-scoped
 * validation view model reports the input valid, and passes the entered text as a navigation
 * argument to the eID card unlock screen.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexEnterPukFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressValidationViewModel

class GiroExpressEnterPukFragment : Fragment(R.layout.gex_enter_puk_fragment) {

    private val binding: GexEnterPukFragmentBinding by viewBinding()

    private val viewModel: GiroExpressValidationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tietEnterPuk.addTextChangedListener(
            viewModel.TextFieldValidation(binding.tietEnterPuk)
        )
        // Observed with viewLifecycleOwner so the observer ends when the view is destroyed and
        // never touches a stale binding.
        viewModel.isValid().observe(viewLifecycleOwner) {
            binding.btnContinue.isEnabled = it
        }
        binding.btnContinue.setOnClickListener {
            // The field text is passed unchanged; the only gate is the button's enabled state.
            val action =
                GiroExpressEnterPukFragmentDirections.actionGiroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment(
                    binding.tietEnterPuk.text.toString()
                )
            findNavController().navigate(action)
        }
    }
}
