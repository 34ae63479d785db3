/*
 * Shows the contact-bank error for when the SMS cannot be sent, and adds an Up arrow to the action
 * bar. The activity-scoped SMS wait view model receives the activity and this fragment's lifecycle
 * before its continue event is observed. Each event navigates to the confirm-access screen.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressWaitForSmsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * This screen is shown if the SMS cannot be sent
 */
internal class GiroExpressErrorNoSmsFragment : GiroExpressErrorContactBankFragment() {

    private val viewModel by activityViewModel<GiroExpressWaitForSmsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // This is set before the view model joins the lifecycle, so the activity is already there
        // when lifecycle callbacks reach it.
        viewModel.activity = requireActivity()
        lifecycle.addObserver(viewModel)

        viewModel.continueToNextScreenEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(
                R.id.action_giroExpressErrorNoSmsFragment_to_giroExpressConfirmAccessFragment
            )
        }
    }
}
