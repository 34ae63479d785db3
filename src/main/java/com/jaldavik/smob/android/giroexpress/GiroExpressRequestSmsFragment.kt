/*
 * Records a tracking event, marks step 4 in the shared progress indicator, and moves to the
 * wait-for-SMS screen when the user taps the request button.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.tracking.GoogleAnalyticsTracker
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexRequestSmsFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel

class GiroExpressRequestSmsFragment :
    Fragment(R.layout.gex_request_sms_fragment) {

    private val binding: GexRequestSmsFragmentBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent on every view creation, so recreating the view, for example when returning from the
        // back stack, sends the screen event again.
        GoogleAnalyticsTracker.getInstance().send(TrackingScreen.GEX_PUSHTAN_SMS_ANFORDERN)

        // Setup progress indicator.
        val indicatorViewModel = ViewModelProvider(requireActivity()).get(
            GiroExpressPageIndicatorViewModel::class.java
        )
        // Taken from the activity, so the step set here persists across the flow's fragments.
        indicatorViewModel.setupIndicatorView(4)

        binding.btnRequestSms.setOnClickListener {
            // Only navigates. This fragment makes no SMS request itself.
            findNavController().navigate(
                R.id.action_giroExpressRequestSmsFragment_to_giroExpressWaitForSmsFragment
            )
        }
    }
}
