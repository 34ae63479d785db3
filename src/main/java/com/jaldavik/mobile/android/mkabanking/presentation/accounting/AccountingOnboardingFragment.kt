/*
 * Hosts the onboarding pager. Once the view exists, it gives the pager an adapter holding the
 * introduction and information pages, then passes the pager to the page indicator.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbAccountingOnboardingFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

class AccountingOnboardingFragment : Fragment(R.layout.mkb_accounting_onboarding_fragment) {

    private val binding by viewBinding<MkbAccountingOnboardingFragmentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this fragment ties the page fragments to its child fragment manager and
        // lifecycle, so their state is saved and restored with it.
        binding.vpAccountingOnboardingPager.adapter = AccountingOnboardingAdapter(this)
        binding.cpiAccountingOnboardingIndicator.setViewPager(binding.vpAccountingOnboardingPager)
    }
}
