/*
 * Shows an informational bottom sheet that the user closes with a single dismiss button. The
 * activation sheet navigates here when no push TAN app is installed. It uses the same dialog style
 * and sheet behavior settings as that sheet and takes no navigation arguments.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.bottomsheet.pushtanactivation

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfSwitchToPushtanBottomsheetBinding
import com.jaldavik.mobile.android.mkabanking.presentation.extensions.android.behavior
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

class SwitchToPushTanBottomSheetFragment :
    BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_switch_to_pushtan_bottomsheet, container, false)


    private val binding: NbfSwitchToPushtanBottomsheetBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is created, which happens after onCreate, for the theme
        // overlay to take effect.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnDismiss.setOnClickListener {
            // dismiss() closes the sheet without a cancel event, and this class does no follow-up
            // navigation.
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Same settings as the activation sheet; skipped when behavior is null and reapplied on
        // each start.
        behavior?.apply {
            isCancelable = true
            isFitToContents = true
            isHideable = true
        }
    }
}
