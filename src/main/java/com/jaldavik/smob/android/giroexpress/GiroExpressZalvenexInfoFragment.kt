package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.app.BaseProgressBottomSheetFragment
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.tracking.GoogleAnalyticsTracker
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexZalvenexInfoFragmentBinding
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationType
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import android.net.Uri
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Info screen of the NFC process.
 *
 * After the continue button is pressed, the progress bottom sheet is shown and a legitimation
 * order is created. Once the token is achieved, the bottom sheet is dismissed and the
 * permission screen is opened.
 */
class GiroExpressZalvenexInfoFragment : Fragment(R.layout.gex_zalvenex_info_fragment) {

    private val binding: GexZalvenexInfoFragmentBinding by viewBinding()
    private val viewModel: GiroExpressProcessViewModel by activityViewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        GoogleAnalyticsTracker.getInstance().send(TrackingEvent.GX_LEGITIMATION_EID)

        ViewModelProvider(requireActivity()).get(GiroExpressPageIndicatorViewModel::class.java)
            .setupIndicatorView(3)

        // Saving the Identification type information to the database adapter
        DefaultKeyValueDbAdapter.getInstance().saveStringValue(
            "giro_express_legitimation_type",
            GiroExpressIdentificationType.EID.id
        )

        // One bottom sheet is created per view, so the click handler and the token observer show
        // and dismiss the same instance.
        val bottomSheet = BaseProgressBottomSheetFragment(
            getString(R.string.gex_nfc_process_title)
        )

        binding.btnZalvenexInfoContinueButton.setOnClickListener {
            if (bottomSheet.isAdded) return@setOnClickListener
            bottomSheet.showNow(childFragmentManager, "TAG_BASE_PROGRESS_BOTTOM_SHEET")
            viewModel.createLegitimationOrder()
        }

        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and cannot navigate from a stale view.
        viewModel.tokenAchieved.observe(viewLifecycleOwner) {
            // token achieved: close the progress bottom sheet and proceed to the permission screen
            bottomSheet.dismiss()
            findNavController().navigate(R.id.action_giroExpressZalvenexInfoFragment_to_giroExpressZalvenexPermissionFragment)
        }

        // Both checkboxes call the same check, so the continue button depends on the current state
        // of both. No check runs until the first checkbox change, so the button starts in its
        // layout-defined state.
        binding.ivZalvenexInfoRequirement1Icon.setOnCheckedChangeListener { _, _ -> evaluateCheckBoxes() }
        binding.ivZalvenexInfoRequirement2Icon.setOnCheckedChangeListener { _, _ -> evaluateCheckBoxes() }

        // The privacy URL comes from string resources and opens in a Custom Tab on top of the
        // current activity.
        binding.btnZalvenexInfoPrivacyPoliceButton.setOnClickListener {
            val url = getString(R.string.gex_zalvenex_privacy_url)
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(requireActivity(), Uri.parse(url))
        }
    }


    /**
     * Sets continue button status based on the check box values
     */
    private fun evaluateCheckBoxes() {
        // The button is enabled only while both requirements are checked; unchecking either one
        // disables it again.
        binding.btnZalvenexInfoContinueButton.isEnabled =
            binding.ivZalvenexInfoRequirement1Icon.isChecked == true && binding.ivZalvenexInfoRequirement2Icon.isChecked == true
    }


}
