/*
 * Shows an informational bottom sheet about the transfer amount whose only control is a close
 * button that dismisses it. The layout is inflated in onCreateView, and the binding delegate is
 * first read in onViewCreated, once that view exists.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfAmountInformationBottomSheetBinding

internal class NbfAmountInformationBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_amount_information_bottom_sheet, container, false)


    private val binding by viewBinding<NbfAmountInformationBottomSheetBinding>()

    // region Life Cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, for the theme
        // overlay to take effect.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { dismiss() }
    }

    /**
     * Besides the close button, this lets the user dismiss the sheet with the back button or by
     * tapping outside it.
     */
    override fun isCancelable(): Boolean = true

    // endregion

    internal companion object {

        val TAG = "TAG_AMOUNT_INFORMATION_BOTTOM_SHEET"

    }

}
