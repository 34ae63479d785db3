/*
 * Shows an information screen whose button starts a PIN change and then opens the scan bottom
 * sheet. The PIN-change work runs in a view model scoped to the activity. A factory builds that
 * view model once, filling the library config from a string resource and a certificate hash. On
 * each click the fragment reads its navigation arguments, calls changePin only when a transport
 * PIN is present, and navigates on in every case.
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
import com.jaldavik.smob.android.databinding.GexChangePinInformationFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.AbortType
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressEIDViewModel
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import java.net.URL

class GiroExpressChangePinInformationFragment :
    Fragment(R.layout.gex_change_pin_information_fragment) {

    private val binding: GexChangePinInformationFragmentBinding by viewBinding()
    val args: GiroExpressChangePinInformationFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so fragments of the same activity share one instance, and the
     * factory runs only when none exists yet.
     */
    private val zalvenexViewModel: GiroExpressEIDViewModel by activityViewModels {
        DelegateViewModelFactory(GiroExpressEIDViewModel::class.java) {
            // getString and requireActivity need an attached fragment, which holds because the
            // factory runs on first access of zalvenexViewModel, inside the click listener.
            val config = ZalvenexAuthenticationLibraryConfig.newInstance(
                URL(getString(R.string.gex_zalvenex_api_url)),
                PromonSaromService().fields.zalvenexCertHash,
                requireActivity()
            )
            GiroExpressEIDViewModel(config)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnChangePin.setOnClickListener {
            // With a null transport PIN no change is started, yet the navigation below still runs.
            args.transportPin?.let { transportPin ->
                zalvenexViewModel.changePin(transportPin, args.pin, requireActivity())
            }

            // Passes AbortType.CHANGE_PIN so the scan sheet knows which flow it belongs to.
            val action =
                GiroExpressChangePinInformationFragmentDirections
                    .actionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment(
                        AbortType.CHANGE_PIN
                    )
            findNavController().navigate(action)
        }
    }
}
