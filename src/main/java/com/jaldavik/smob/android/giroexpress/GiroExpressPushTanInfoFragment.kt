/*
 * Info step of a paged flow that asks the user to get the push-TAN app. It marks its position on
 * an activity-shared page indicator, opens the app or the store on continue, and shows an
 * information sheet on request. Because onResume checks whether the app is installed, returning
 * from the store with the app present moves the flow on to the SMS request screen.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexPushtanInfoFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.utils.PushTanUtils

class GiroExpressPushTanInfoFragment : Fragment(R.layout.gex_pushtan_info_fragment) {

    private val binding: GexPushtanInfoFragmentBinding by viewBinding(GexPushtanInfoFragmentBinding::class.java) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to the activity, so this indicator state is shared with the other
        // screens of the flow.
        ViewModelProvider(requireActivity())
            .get(GiroExpressPageIndicatorViewModel::class.java).setupIndicatorView(4)

        binding.gexContinueButton.setOnClickListener {
            PushTanUtils.openAppOrPlaystore(requireContext())
        }

        binding.btnMoreInfo.setOnClickListener {
            showBottomSheetDialog()
        }
    }

    /**
     * onResume runs on the first display and again after every return from another app. If the app
     * is already installed, this screen navigates away as soon as it appears.
     */
    override fun onResume() {
        super.onResume()
        if (PushTanUtils.isPushTanAppInstalled()) {
            findNavController().navigate(R.id.action_giroExpressPushTanInfoFragment_to_giroExpressRequestSmsFragment)
        }
    }

    private fun showBottomSheetDialog() {
        PushTanInformationSheet()
            .show(parentFragmentManager, TAG_PUSHTAN_INFO_BOTTOM_SHEET)
    }

    companion object {
        /**
         * The tag lets the fragment manager identify the shown sheet by name.
         */
        private const val TAG_PUSHTAN_INFO_BOTTOM_SHEET = "TAG_PUSHTAN_INFO_BOTTOM_SHEET"
    }
}
