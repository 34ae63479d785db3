/*
 * Lets the user choose how to identify for Giro Express, either eID or video identification, then
 * stores the choice in the key-value store and moves to the matching info screen. The view model
 * reports whether eID is allowed. This is combined with NFC support on the device, and when eID is
 * not possible the screen stores video identification and navigates on without waiting for input.
 * The two radio buttons are kept exclusive by their own listeners, and the continue button only
 * enables once one of them is checked.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.DelegateViewModelFactory
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexIdMethodSelectionFragmentBinding
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationRepository
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationType
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressIdMethodSelectionViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.utils.getNfcAdapter

class GiroExpressIdMethodSelectionFragment :
    Fragment(R.layout.gex_id_method_selection_fragment) {

    private val binding: GexIdMethodSelectionFragmentBinding by viewBinding()
    private val dbAdapter = DefaultKeyValueDbAdapter.getInstance()
    /**
     * The factory builds the view model with the identification repository, which is obtained from
     * getInstance using the state server URL string resource.
     */
    private val viewModel by viewModels<GiroExpressIdMethodSelectionViewModel> {
        DelegateViewModelFactory(GiroExpressIdMethodSelectionViewModel::class.java) {
            val repository =
                GiroExpressIdentificationRepository.getInstance(getString(R.string.gex_state_server_url))

            GiroExpressIdMethodSelectionViewModel(repository)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is scoped to the activity, so this indicator view model is shared with
        // other fragments of the same activity rather than owned by this fragment.
        ViewModelProvider(requireActivity())
            .get(GiroExpressPageIndicatorViewModel::class.java)
            .setupIndicatorView(3)

        // Nothing ever disables the button again, because both listeners act only when checked is
        // true.
        binding.btnContinueLegitimation.isEnabled = false

        // Unchecking the other button fires its own listener with checked false, and that listener
        // ignores it, so the two listeners do not loop.
        binding.rbEid.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.rbVideoLegitimitation.isChecked = false
                binding.btnContinueLegitimation.isEnabled = true
            }
        }

        binding.rbVideoLegitimitation.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.rbEid.isChecked = false
                binding.btnContinueLegitimation.isEnabled = true
            }
        }

        // When eID is not possible, the video type is saved before navigating, so the stored type
        // is already in place when the next screen opens.
        viewModel.isZalvenexAllowed.observe(viewLifecycleOwner) {
            // eID needs both the server's permission and an NFC-capable device
            val isEidAllowed = it && requireContext().getNfcAdapter() != null

            if (!isEidAllowed) {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id
                )
                findNavController().navigate(
                    R.id.action_giroExpressIdMethodSelectionFragment_to_giroExpressIdNowInfoFragment
                )
            }

            // The allowed flag is written on every emission, whether the value is true or false,
            // and this happens after any navigation above.
            dbAdapter.saveBooleanValue(
                "giro_express_eid_allowed",
                isEidAllowed
            )
        }

        binding.btnContinueLegitimation.setOnClickListener {
            // If neither button is checked the click does nothing, although the button only
            // becomes enabled after one of them is checked.
            if (binding.rbEid.isChecked) {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.EID.id
                )
                findNavController().navigate(R.id.action_giroExpressIdMethodSelectionFragment_to_giroExpressZalvenexInfoFragment)
            } else if (binding.rbVideoLegitimitation.isChecked) {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id
                )
                findNavController().navigate(R.id.action_giroExpressIdMethodSelectionFragment_to_giroExpressIdNowInfoFragment)

            }
        }

        // Both requirement links open the same bottom sheet class under the same tag and differ
        // only in their title and text strings.
        binding.tvEIdRequirements.setOnClickListener {
            DefaultTextBottomSheetFragment(
                getString(R.string.gex_eid_requirements_title),
                getString(R.string.gex_eid_requirements_text)
            ).show(childFragmentManager, "TAG_DEFAULT_TEXT_BOTTOM_SHEET_FRAGMENT")
        }

        binding.tvVideoLegitimationRequirements.setOnClickListener {
            DefaultTextBottomSheetFragment(
                getString(R.string.gex_videolegi_requirements_title),
                getString(R.string.gex_videolegi_requirements_text)
            ).show(childFragmentManager, "TAG_DEFAULT_TEXT_BOTTOM_SHEET_FRAGMENT")
        }
    }
}
