/*
 * Shows a no-connection error screen that leaves itself once the activity-scoped connection view
 * model reports a connection. A connectivity test runs when the view is created, and again on each
 * tap of the continue button or pull-to-refresh. The isConnected observer stops the refresh
 * spinner for every result, but navigates up only when it is true.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexConnectionErrorFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressConnectionViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel

/**
 * Is shown, if there ist no network connection.
 */
internal class GiroExpressErrorNoConnectionFragment :
    Fragment(R.layout.gex_connection_error_fragment) {

    private val binding by viewBinding<GexConnectionErrorFragmentBinding>()

    private val connectivityViewModel: GiroExpressConnectionViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Force a test of the current connectivity state, so this screen is left once connected.
        connectivityViewModel.testConnectionStatus()

        // The page indicator view model comes from the activity's ViewModelProvider, so other
        // screens of the same activity share this instance.
        ViewModelProvider(requireActivity()).get(GiroExpressPageIndicatorViewModel::class.java)
            .setupIndicatorView()

        binding.btnConnectionErrorContinue.setOnClickListener {
            // The spinner is turned on by hand because a button tap is not a pull gesture; the
            // observer below turns it off again.
            binding.connectionErrorRefresh.isRefreshing = true
            connectivityViewModel.testConnectionStatus()
        }

        binding.connectionErrorRefresh.setOnRefreshListener {
            connectivityViewModel.testConnectionStatus()
        }

        connectivityViewModel.isConnected.observe(viewLifecycleOwner) {
            // This is cleared for false as well as true, so a failed test also ends the spinner.
            binding.connectionErrorRefresh.isRefreshing = false
            if (it) {
                // Going back up returns to the screen that was interrupted, not to a new one.
                findNavController().navigateUp()
            }
        }
    }
}
