/*
 * Shows the IBAN and registration name saved in the key-value store so the user can check them
 * before continuing with the Giro Express flow. On view creation it also records a tracking screen
 * and sets the shared page indicator. Four info buttons each open a bottom sheet with their own
 * string pair. The continue button's label and target depend on whether the push TAN app is
 * installed at that moment.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.tracking.GoogleAnalyticsTracker
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexVerificationFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import com.jaldavik.smob.android.utils.PushTanUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class GiroExpressVerificationFragment : Fragment(R.layout.gex_verification_fragment) {

    private val binding by viewBinding<GexVerificationFragmentBinding>()
    val viewModel by viewModel<GiroExpressProcessViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent from onViewCreated, so the event fires again each time the view is rebuilt, for
        // example after returning from the back stack.
        GoogleAnalyticsTracker.getInstance().send(TrackingScreen.GEX_ZWEITPRUEFUNG_ERFOLGREICH)

        // The indicator view model is scoped to the activity rather than this fragment, so every
        // fragment in the flow shares one instance; this screen passes 3 to it.
        ViewModelProvider(requireActivity()).get(GiroExpressPageIndicatorViewModel::class.java).setupIndicatorView(3)

        // Both values are read synchronously on each view creation; only the IBAN goes through
        // IbanFormatter, and the name is shown exactly as stored.
        DefaultKeyValueDbAdapter.getInstance().apply {
            binding.gexIbanText.text = IbanFormatter.format(loadStringValue("giro_express_iban"))
            binding.gexNameText.text = loadStringValue("giro_express_registrationname")
        }


        binding.btnVerificationInfoIban.setOnClickListener {
            showInfoFragment(
                R.string.gex_verification_info_iban_title,
                R.string.gex_verification_info_iban_text
            )
        }

        binding.btnVerificationInfoName.setOnClickListener {
            showInfoFragment(
                R.string.gex_verification_info_username_title,
                R.string.gex_verification_info_username_text
            )
        }

        binding.btnVerificationInfoPin.setOnClickListener {
            showInfoFragment(
                R.string.gex_verification_info_pin_title,
                R.string.gex_verification_info_pin_text
            )
        }

        binding.btnVerificationInfoPushtan.setOnClickListener {
            showInfoFragment(
                R.string.gex_verification_info_pushtan_title,
                R.string.gex_verification_info_pushtan_text
            )
        }

        // The check runs once, when the view is created, so installing the app while this view
        // exists changes neither the label nor the destination until the view is created again.
        PushTanUtils.isPushTanAppInstalled().let { isInstalled ->
            if (isInstalled) {
                binding.btnContinue.setOnClickListener {
                    findNavController().navigate(R.id.action_giroExpressVerificationFragment_to_giroExpressRequestSmsFragment)
                }
            } else {
                // Only this branch changes the label; when the app is installed, the button keeps
                // the text set in the layout.
                binding.btnContinue.text = getString(R.string.gex_install_pushTAN)
                binding.btnContinue.setOnClickListener {
                    findNavController().navigate(R.id.action_giroExpressVerificationFragment_to_giroExpressPushTanInfoFragment)
                }
            }

        }
    }

    /**
     * Each call builds a new sheet hosted in the child fragment manager, so it belongs to this
     * fragment; all four sheets use the same tag.
     */
    private fun showInfoFragment(title: Int, text: Int) {
        GiroExpressVerificationInfoBottomSheet(title, text).show(
            childFragmentManager,
            GiroExpressVerificationInfoBottomSheet.TAG
        )
    }

}
