/*
 * Shows the GiroExpress onboarding screen: each time its view is created it calls
 * setupIndicatorView on the activity-scoped page indicator view model, and its continue button
 * navigates to the web view fragment.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexProcessOnboardingBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel

class GiroExpressOnboardingFragment : Fragment(R.layout.gex_process_onboarding) {

    private val binding by viewBinding<GexProcessOnboardingBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the activity rather than the fragment returns the same instance that other
        // fragments of this activity get from ViewModelProvider.
        ViewModelProvider(requireActivity())[GiroExpressPageIndicatorViewModel::class.java]
            .setupIndicatorView()

        binding.gexContinueButton.setOnClickListener {
            findNavController().navigate(
                GiroExpressOnboardingFragmentDirections
                    .actionGiroExpressOnboardingFragmentToGiroExpressWebViewFragment()
            )
        }
    }

}
