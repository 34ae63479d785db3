/*
 * Introduction page of the onboarding pager. Its only behaviour is that the toolbar back arrow
 * pops the navigation back stack.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbAccountingOnboardingIntroductionFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

class AccountingOnboardingIntroductionFragment : Fragment(R.layout.mkb_accounting_onboarding_introduction_fragment) {

    private val binding by viewBinding<MkbAccountingOnboardingIntroductionFragmentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arrow is reached through the included toolbar's nested binding, so the toolbar
        // layout must keep the id iv_toolbar_back.
        binding.vAccountingToolbar.ivToolbarBack
            .setOnClickListener { findNavController().popBackStack() }
    }
}
