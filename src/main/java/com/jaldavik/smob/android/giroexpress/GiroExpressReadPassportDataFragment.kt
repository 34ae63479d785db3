/*
 * Starts reading an identity document through an activity-scoped eID view model, then sends the
 * user on based on that view model's image-requirement signal. Tapping the button passes the pin
 * and can from the navigation arguments to authenticate and opens the scan bottom sheet. Because
 * the view model belongs to the activity, the observer registered here sees results that arrive
 * while the sheet is showing. A true value on onImagesRequired leads to the image info screen for
 * the front page. A false value leads to verification, after first popping the sheet if the
 * current destination cannot resolve that action.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.DelegateViewModelFactory
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexReadPassportDataBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.AbortType
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressEIDViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import de.zalvenex.library.api.photo.IdDocumentPage
import java.net.URL

class GiroExpressReadPassportDataFragment :
    Fragment(R.layout.gex_read_passport_data) {

    private val binding: GexReadPassportDataBinding by viewBinding()

    private val args: GiroExpressReadPassportDataFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so other fragments in the flow share the same instance and its
     * authentication state. The factory runs only when no instance exists yet, and builds the
     * library config from the API URL string resource, the cert hash from the service fields, and
     * the activity.
     */
    private val zalvenexViewModel: GiroExpressEIDViewModel by activityViewModels(
        factoryProducer = {
            DelegateViewModelFactory<GiroExpressEIDViewModel>(
                GiroExpressEIDViewModel::class.java
            ) {
                val config = ZalvenexAuthenticationLibraryConfig.newInstance(
                    URL(getString(R.string.gex_zalvenex_api_url)),
                    PromonSaromService().fields.zalvenexCertHash,
                    requireActivity()
                )
                GiroExpressEIDViewModel(config)
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup progress indicator.
        val indicatorViewModel = ViewModelProvider(requireActivity()).get(
            GiroExpressPageIndicatorViewModel::class.java
        )
        // Marks this screen as step 3 in the activity-scoped progress indicator.
        indicatorViewModel.setupIndicatorView(3)

        binding.btnReadPassport.setOnClickListener {
            // Authentication starts before navigating, so the bottom sheet opens while the view
            // model works. AbortType.AUTHENTICATE is passed as the sheet's argument.
            zalvenexViewModel.authenticate(args.pin, args.can)
            val directions =
                GiroExpressReadPassportDataFragmentDirections.
                actionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment(
                    AbortType.AUTHENTICATE
                )
            findNavController().navigate(directions)
        }

        // Observed with the view lifecycle owner, so callbacks stop once this view is destroyed.
        // Results usually arrive while the scan bottom sheet is on top, so navigation has to
        // resolve against whichever destination is current.
        zalvenexViewModel.onImagesRequired.observe(viewLifecycleOwner) { frontNeeded ->
            if (frontNeeded) {
                // Uses the bottom sheet's generated action, which resolves only while the sheet is
                // the current destination.
                val directions = GiroExpressScanBottomSheetFragmentDirections.
                actionGiroExpressScanBottomSheetFragmentToGiroExpressZalvenexImageInfoFragment(
                    IdDocumentPage.FRONT,
                    true
                )
                findNavController().navigate(directions)
            } else if (!frontNeeded) {
                val navController = findNavController()
                // If the current destination, such as the open bottom sheet, lacks this action, a
                // single pop returns to this fragment's destination, where the action is defined.
                if (navController.currentDestination?.getAction(
                        R.id.action_giroExpressReadPassportDataFragment_to_giroExpressVerificationFragment
                    ) == null
                ) {
                    // Close the scan bottom sheet so the action is resolved from this screen.
                    navController.popBackStack()
                }
                navController.navigate(
                    R.id.action_giroExpressReadPassportDataFragment_to_giroExpressVerificationFragment
                )
            }
        }
    }
}
