/*
 * Shows a dashboard widget of recent turnovers and redraws it each time the view model emits a
 * state. The view's lifetime drives collection of viewState. Each resume reloads the data, and so
 * does the activity-scoped dashboard model's signal that all accounts were refreshed. Each state
 * switches between the list and the empty page, rebuilds the adapter and animates the expand
 * toggle. Tapping the header asks the view model to flip the expanded flag, which returns as a new
 * state.
 */
package com.jaldavik.mobile.android.hybridbanking.widget

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfRecentTurnoverWidgetFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.dashboard.DashboardViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfutilities.utils.AnimationUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NbfRecentTurnoverFragment : Fragment(R.layout.nbf_recent_turnover_widget_fragment) {
    /**
     * Scoped to the activity, so the refresh event is shared with the hosting dashboard rather
     * than owned by this fragment.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModel()
    private val viewModel: NbfRecentTurnoverViewModel by viewModel()
    private val binding: NbfRecentTurnoverWidgetFragmentBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvRecentTurnoverGroupTitle.text =
            getString(R.string.nbf_recent_turnover_group_title)
        // Tied to viewLifecycleOwner so collection ends with the view and onData only runs while
        // the binding exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { onData(viewState = it) }
        }
        dashboardViewModel.allAccountsHaveBeenRefreshedEvent.observe(viewLifecycleOwner) {
            viewModel.reloadData()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.reloadData()
    }

    private fun onData(viewState: NbfRecentTurnoverViewModel.RecentTurnoverViewState) {
        // Destructuring is positional, so this order must match the state's component order.
        val (isExpanded, isCompact, turnovers) = viewState

        binding.root.isVisible = true

        with(binding) {
            // Child 1 is the empty page, shown only when turnovers is empty; any item selects
            // child 0.
            vfRecentTurnoverWidget.displayedChild = when (turnovers.isEmpty()) {
                true -> 1
                else -> 0
            }
            recentTurnoverEmpty.btnAddAccount.isVisible = false
            clGroupHeader.setOnClickListener { viewModel.toggleExpandedState() }

            rvRecentTurnovers.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            // A fresh adapter is built for every state, so each emission redraws the whole list.
            rvRecentTurnovers.adapter = NbfRecentTurnoverAdapter(
                items = turnovers,
                dateTimeFormatter = viewModel.dateTimeFormatter,
                onItemClick = { findNavController().navigate(it) },
                showAccountName = isCompact,
            )
            // onData runs on every emission, so without this check dividers would stack up.
            if (rvRecentTurnovers.itemDecorationCount == 0) rvRecentTurnovers.addItemDecoration(
                DividerItemDecoration(
                    rvRecentTurnovers.context,
                    DividerItemDecoration.VERTICAL,
                )
            )

            // Runs for every state, so the indicator and list always follow the latest isExpanded.
            AnimationUtils.toggleWidgetGroup(
                isExpanded = isExpanded,
                indicatorView = ivRecentTurnoverToggle,
                contentView = rvRecentTurnovers,
            )
        }
    }
}
