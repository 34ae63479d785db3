/*
 * Shows a paged set of per-account turnover lists. Once the view model publishes its accounts, the
 * pager is built, the stored page index is restored if it is in range, and the selected page gets
 * the shared app bar scroll listener. On each page change, that listener moves to the new page and
 * the index is written back to the view model. Scroll callbacks from the selected page lock
 * swiping unless the offset is zero, and they slide and fade the page indicator below the app bar.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverListViewPagerFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HybridTurnoverListViewPagerFragment : Fragment(R.layout.nbf_turnover_list_view_pager_fragment) {

    private val args: HybridTurnoverListViewPagerFragmentArgs by navArgs()
    private val viewModel: HybridTurnoverListViewPagerViewModel by viewModel {
        parametersOf(args.hybridAccountId)
    }
    private val binding: NbfTurnoverListViewPagerFragmentBinding by viewBinding()
    private var turnoversViewPagerAdapter: HybridTurnoverListViewPagerAdapter? = null
    /**
     * -1 means unknown. It is read from the selected page only after the pager has laid out, and
     * while it stays negative the indicator is not animated.
     */
    private var appBarHeight = -1
    private var selectedFragment: HybridTurnoverListFragment? = null

    private val appBarScrollListener = object : HybridTurnoverListFragment.AppBarScrollListener {

        override fun onScroll(maxRange: Int, offset: Int) {
            setPagingEnabled(offset == 0)
            animateViewPageIndicator(maxRange, offset)
        }
    }
    private var dialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the currently selected page reloads its local turnovers. Other pages get no signal
        // from this result.
        setFragmentResultListener("key_refresh_local_turnovers") { _, bundle ->
            if (bundle.getBoolean("key_refresh_local_turnovers")) {
                selectedFragment?.viewModel?.startLoadLocalTurnovers()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.hybridAccounts.observe(viewLifecycleOwner) { accounts ->
            initViewPager(accounts)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the screen below can read the value once it is returned
        // to. Nothing is set if there is no previous back stack entry.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("scrolllines", args.scrollLine)
    }

    private fun initViewPager(accounts: List<HybridAccount>) {
        // Runs for every accounts emission and replaces the adapter each time.
        turnoversViewPagerAdapter = HybridTurnoverListViewPagerAdapter(this, accounts)
        binding.turnoversViewpager.adapter = turnoversViewPagerAdapter
        binding.turnoversViewPagerIndicator.setViewPager(binding.turnoversViewpager)

        val selectedIndex = viewModel.selectedTurnoverFragmentIndex
        if (selectedIndex in accounts.indices) {
            binding.turnoversViewpager.setCurrentItem(selectedIndex, false)
            // Posting defers the lookup until the pager has laid out, so the selected page
            // fragment can exist. With an empty account list or an out-of-range index, this block
            // is skipped and the indicator is never set up.
            binding.turnoversViewpager.post {
                val selectedFragment =  turnoversViewPagerAdapter?.getFragment(binding.turnoversViewpager.currentItem)
                updateSelectedFragment(selectedFragment)
                appBarHeight = selectedFragment?.appBarHeight ?: -1
                initViewPagerIndicator()
            }
        }

        binding.turnoversViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateSelectedFragment(turnoversViewPagerAdapter?.getFragment(position))
                viewModel.selectedTurnoverFragmentIndex = position
            }
        })
    }

    private fun setPagingEnabled(enabled: Boolean) {
        binding.turnoversViewpager.isUserInputEnabled = enabled
    }

    private fun animateViewPageIndicator(maxRange: Int, offset: Int) {
        if (appBarHeight >= 0) {
            // Fades the indicator as the app bar collapses. For example, with maxRange 200 and
            // offset -50, alpha is 150/200 = 0.75.
            binding.turnoversViewPagerIndicator.alpha = (maxRange + offset).toFloat() / maxRange
            // A zero duration makes the indicator jump at once. With appBarHeight 300, a 16 px
            // margin and offset -50, y is 266.
            binding.turnoversViewPagerIndicator.animate()
                .y((offset + getViewPagerIndicatorTopMargin()).toFloat())
                .setDuration(0)
                .start()
        }
    }

    private fun initViewPagerIndicator() {
        turnoversViewPagerAdapter?.let {
            // A single page needs no indicator.
            binding.turnoversViewPagerIndicator.visibility = if (it.itemCount <= 1) View.GONE else View.VISIBLE
            val topMargin = getViewPagerIndicatorTopMargin()
            // The margin is negative only while appBarHeight is still -1 and the dimension adds
            // less than one pixel.
            if (topMargin >= 0) {
                (binding.turnoversViewPagerIndicator.layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        this.topMargin = topMargin
                    }
                    .let {
                        binding.turnoversViewPagerIndicator.layoutParams = it
                    }
            } else {
                binding.turnoversViewPagerIndicator.visibility = View.GONE
            }
        } ?: run {
            binding.turnoversViewPagerIndicator.visibility = View.GONE
        }
    }

    private fun getViewPagerIndicatorTopMargin(): Int {
        // The app bar height plus the dimension, truncated to whole pixels.
        return appBarHeight + resources.getDimension(R.dimen.nbf_page_indicator_margin_top)
            .toInt()
    }

    private fun updateSelectedFragment(newSelectedFragment: HybridTurnoverListFragment?) {
        // Detaches the previous page first, so scroll events from a page that is no longer
        // selected cannot move the indicator or toggle paging.
        selectedFragment?.appBarScrollListener = null
        selectedFragment = newSelectedFragment
        newSelectedFragment?.appBarScrollListener = appBarScrollListener
    }
}
