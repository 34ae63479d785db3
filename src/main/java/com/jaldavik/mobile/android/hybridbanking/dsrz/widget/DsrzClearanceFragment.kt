/*
 * Shows a pending-confirmation notification whose visibility follows the view model's
 * clearancePending value, and tapping it hands the activity to the view model. The check is
 * requested when the view is created and again each time the activity-scoped refresh model emits
 * refreshCalled.
 */
package com.jaldavik.mobile.android.hybridbanking.dsrz.widget

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfDsrzClearanceFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.dashboard.DashboardRefreshViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DsrzClearanceFragment : Fragment(R.layout.nbf_dsrz_clearance_fragment) {
    private val binding by viewBinding(NbfDsrzClearanceFragmentBinding::class.java)

    private val viewModel by viewModel<DsrzClearanceViewModel>()

    private val refreshViewModel by activityViewModel<DashboardRefreshViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        registerObserver()
        // Hides the notification until clearancePending delivers a value.
        updateView(false)
        viewModel.updatePendingClearance()
    }

    private fun setupView() {
        binding.pendingConfirmationNotification.setOnClickListener {
            this.viewModel.showPendingConfirmation(requireActivity())
        }
    }

    private fun updateView(showConfirmation: Boolean) {
        val visibility = if (showConfirmation) View.VISIBLE else View.GONE
        binding.pendingConfirmationNotification.visibility = visibility
    }

    private fun registerObserver() {
        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so updateView does
        // not run against a destroyed view.
        viewModel.clearancePending.observe(viewLifecycleOwner, ::updateView)
        // The activity scope lets this fragment share refresh signals with other screens of the
        // same activity.
        refreshViewModel.refreshCalled.observe(viewLifecycleOwner) {
            viewModel.updatePendingClearance()
        }
    }
}
