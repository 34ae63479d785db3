/*
 * Supplies one turnover list page per account to a ViewPager2, building each page from the account
 * at that position and finding pages that already exist through the host fragment's child fragment
 * manager.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount

class HybridTurnoverListViewPagerAdapter(
    private val fragment: Fragment,
    private val accounts: List<HybridAccount>
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): HybridTurnoverListFragment {
        return HybridTurnoverListFragment.createInstance(
            accounts[position].id,
            accounts[position].supportsMkaTurnovers,
            accounts.size > 1
        )
    }

    override fun getItemCount() = accounts.size

    /**
     * Returns null if the page at that position has not been created yet.
     */
    fun getFragment(position: Int): HybridTurnoverListFragment? {
        // FragmentStateAdapter tags its fragments with "f" followed by the item id
        return fragment.childFragmentManager.findFragmentByTag("f$position") as? HybridTurnoverListFragment
    }
}
