package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexPinSelectionFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel

/**
 * Fragment for the pin or certificate selection in the giro express flow
 */
class GiroExpressPinSelectionFragment : Fragment(R.layout.gex_pin_selection_fragment) {

    /**
     * Binding for the gex_pin_selection_fragment layout, which holds the pin selection screen
     */
    private val binding by viewBinding(GexPinSelectionFragmentBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup the page indicator
        ViewModelProvider(requireActivity())
            .get(GiroExpressPageIndicatorViewModel::class.java)
            .setupIndicatorView(3)

        // Disable the button on creation and set an onCheckedChangeListener for the radio buttons
        binding.btnPinSelection.isEnabled = false
        // The two radio buttons are kept mutually exclusive here, so checking one unchecks the
        // other.
        binding.rb5DigitPin.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.rb6DigitPin.isChecked = false
                // The button is never disabled again after this, since one option always stays
                // checked once chosen.
                binding.btnPinSelection.isEnabled = true
            }
        }
        binding.rb6DigitPin.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.rb5DigitPin.isChecked = false
                binding.btnPinSelection.isEnabled = true
            }
        }

        // Setup the click listener for the more info button, this displays a bottom sheet with
        // more information
        binding.btnPinSelectionMoreInformation.setOnClickListener {
            // The sheet is shown on childFragmentManager, so it belongs to this fragment and not
            // to the activity.
            DefaultTextBottomSheetFragment(
                getString(R.string.weitere_informationen),
                getString(R.string.gex_pin_selection_more_info_text)
            ).show(childFragmentManager, "TAG_DEFAULT_TEXT_BOTTOM_SHEET_FRAGMENT")
        }

        // Setup the navigation to the information screen based on the selection of the radio button
        binding.btnPinSelection.setOnClickListener {
            // If neither option is checked, the click returns without navigating.
            findNavController().navigate(
                when {
                    // A five digit pin leads to its information screen; the six digit option leads
                    // to the certification information screen.
                    binding.rb5DigitPin.isChecked ->
                        GiroExpressPinSelectionFragmentDirections
                            .actionGiroExpressPinSelectionFragmentToGiroExpressFiveDigitPinInformationFragment()

                    binding.rb6DigitPin.isChecked ->
                        GiroExpressPinSelectionFragmentDirections
                            .actionGiroExpressPinSelectionFragmentToGiroExpressCertificationInformationFragment()

                    else -> return@setOnClickListener
                }
            )
        }
    }
}
