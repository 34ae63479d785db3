/*
 * Displays the identity-check info step and records a tracking event when its view is created. It
 * also sets the activity-shared page indicator to this step. Continue shows a progress sheet and
 * asks the activity-scoped process view model to create a legitimation order. When that model's
 * tokenAchieved emits, the sheet closes and navigation moves to the permission screen.
 */
package com.jaldavik.smob.android.giroexpress

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.app.BaseProgressBottomSheetFragment
import com.jaldavik.mobile.android.base.tracking.GoogleAnalyticsTracker
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexIdnowInfoFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GiroExpressIDNowInfoFragment : Fragment(R.layout.gex_idnow_info_fragment) {

    private val binding by viewBinding<GexIdnowInfoFragmentBinding>()

    /**
     * Activity-scoped, so the order and token state are shared with the other fragments of this
     * flow.
     */
    private val viewModel: GiroExpressProcessViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GoogleAnalyticsTracker.getInstance().send(TrackingEvent.GX_LEGITIMATION_VIDEO)
        ViewModelProvider(requireActivity())
            .get(GiroExpressPageIndicatorViewModel::class.java)
            .setupIndicatorView(PAGE_INDICATOR)
        // One sheet instance per view creation, reused by every tap on continue.
        val bindFragment = BaseProgressBottomSheetFragment(getString(R.string.gex_nfc_process_title))
        binding.btnIdnowInfoContinueButton.setOnClickListener {
            // While the sheet is shown, extra taps are ignored, so createLegitimationOrder runs
            // once per visible sheet.
            if (bindFragment.isAdded) return@setOnClickListener
            // showNow commits synchronously, so isAdded is already true for an immediate second
            // tap.
            bindFragment.showNow(childFragmentManager, TAG)
            viewModel.createLegitimationOrder()
        }

        // Tied to the view lifecycle, so no observer outlives a destroyed view.
        viewModel.tokenAchieved.observe(viewLifecycleOwner) {
            bindFragment.dismiss()
            findNavController().navigate(R.id.action_giroExpressIdNowInfoFragment_to_giroExpressIdNowPermissionFragment)
        }

        binding.btnIdnowInfoPrivacyPoliceButton.setOnClickListener {
            val privacyUrl = getString(R.string.gex_idnow_privacy_url)
            CustomTabsIntent.Builder()
                .build()
                .launchUrl(requireActivity(), Uri.parse(privacyUrl))
        }
    }

    companion object {
        private const val PAGE_INDICATOR = 3
        private const val TAG = "TAG_BASE_PROGRESS_BOTTOM_SHEET"
    }
}
