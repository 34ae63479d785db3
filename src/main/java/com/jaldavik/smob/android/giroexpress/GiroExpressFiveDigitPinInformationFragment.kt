/*
 * Shows an information step before transport PIN entry. It sets the shared page indicator and
 * navigates onward when the continue button is tapped.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexFiveDigitPinInformationBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel

class GiroExpressFiveDigitPinInformationFragment : Fragment(R.layout.gex_five_digit_pin_information) {

    private val binding by viewBinding(GexFiveDigitPinInformationBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using the activity as the ViewModelProvider owner gives the same indicator instance that
        // the other flow screens reach, so the value set here is visible to them. It is set again
        // on every view creation.
        val pageIndicatorViewModel = ViewModelProvider(requireActivity())[GiroExpressPageIndicatorViewModel::class.java]
        pageIndicatorViewModel.setupIndicatorView(3)

        binding.btnContinue.setOnClickListener {
            findNavController().navigate(R.id.action_giroExpressFiveDigitPinInformationFragment_to_giroExpressEnterTransportPinFragment)
        }
    }
}
