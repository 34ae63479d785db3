/*
 * Lets the user unblock an eID card: the continue button passes the PUK from the navigation
 * arguments to the shared view model's unblock call, then opens the scan bottom sheet with
 * AbortType.UNBLOCK_CARD.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.DelegateViewModelFactory
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexUnlockEidCardFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.AbortType
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressEIDViewModel
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import java.net.URL

class GiroExpressUnlockEidCardFragment :
    Fragment(R.layout.gex_unlock_eid_card_fragment) {

    private val binding by viewBinding(GexUnlockEidCardFragmentBinding::class.java)

    val args: GiroExpressUnlockEidCardFragmentArgs by navArgs()

    /**
     * This view model is scoped to the activity, so other fragments of that activity share the
     * instance. The factory lambda runs only if no instance exists yet, which here is on first
     * access inside the click listener.
     */
    private val zalvenexViewModel: GiroExpressEIDViewModel by activityViewModels {
        DelegateViewModelFactory(GiroExpressEIDViewModel::class.java) {
            // URL throws MalformedURLException if this string resource is not a valid URL.
            val apiUrl = URL(getString(R.string.gex_zalvenex_api_url))

            val zalvenexCertHash = PromonSaromService().fields.zalvenexCertHash

            val configuration = ZalvenexAuthenticationLibraryConfig.newInstance(
                apiUrl,
                zalvenexCertHash,
                requireActivity()
            )

            GiroExpressEIDViewModel(configuration)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnContinue.setOnClickListener {
            // The unblock call is made before navigating, on the same activity-scoped view model
            // that the scan sheet can reach.
            zalvenexViewModel.unblock(args.puk, requireActivity())

            val action = GiroExpressUnlockEidCardFragmentDirections
                .actionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment(
                    AbortType.UNBLOCK_CARD
                )
            findNavController().navigate(action)
        }
    }
}
