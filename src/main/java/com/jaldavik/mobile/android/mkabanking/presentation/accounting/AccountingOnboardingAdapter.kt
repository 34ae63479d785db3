/*
 * Supplies the two pages of the accounting onboarding pager, creating the introduction page at
 * position 0 and the information page at position 1.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AccountingOnboardingAdapter(fragment: Fragment) : FragmentStateAdapter(fragment){

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> AccountingOnboardingIntroductionFragment()
        1 -> AccountingOnboardingInformationFragment()
        else -> throw IllegalStateException("I'm exhausted!")
    }
}
