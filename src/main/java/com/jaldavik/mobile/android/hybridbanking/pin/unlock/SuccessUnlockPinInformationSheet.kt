/*
 * Shows a themed bottom sheet with a close button after the PIN is unlocked. The close button
 * dismisses the sheet and then runs the onClose callback passed in by the caller. Pausing the
 * fragment also dismisses it, but without calling onClose.
 */
package com.jaldavik.mobile.android.hybridbanking.pin.unlock

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfSuccessUnlockPinInformationFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

/**
 * This class is used to create an instance of the fragment
 * that shows modal information sheet after successful unlocking of the PIN
 */
internal class SuccessUnlockPinInformationSheet(
    private val onClose: () -> Unit,
) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_success_unlock_pin_information_fragment, container, false)


    private val binding by viewBinding(NbfSuccessUnlockPinInformationFragmentBinding::class.java) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, so that the bottom-sheet theme
        // overlay applies.
        setStyle(
            STYLE_NORMAL,
            R.style.NbfThemeOverlayBottomSheetDialog,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            dismiss()
            onClose()
        }
    }

    /**
     * Dismisses whenever the screen pauses, so the sheet does not stay open. The caller's onClose
     * is not run on this path.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    companion object {
        /**
         * The tag under which callers can show this sheet and find it again in the fragment
         * manager.
         */
        internal const val SUCCESS_UNLOCK_PIN_SHEET_TAG = "success_unlock_pin_bottom_sheet"
    }
}
