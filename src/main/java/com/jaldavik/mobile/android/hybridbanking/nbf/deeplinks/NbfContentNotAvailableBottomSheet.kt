/*
 * Shows a bottom sheet with a fixed layout whose only wired control is a dismiss button;
 * onCreateDialog inflates the view binding, places it in a themed BottomSheetDialog and hooks the
 * button to dismiss.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfContentNotAvailableBottomSheetBinding

class NbfContentNotAvailableBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "TAG_CONTENT_NOT_AVAILABLE_BOTTOM_SHEET"
    }

    /**
     * Always true, so the fragment reports itself cancelable whatever setCancelable was given.
     */
    override fun isCancelable() = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding =
            NbfContentNotAvailableBottomSheetBinding.inflate(LayoutInflater.from(context))
        // The binding is inflated from the fragment context before the dialog exists, then set as
        // its content.
        val dialog = BottomSheetDialog(requireContext(), R.style.NbfThemeOverlayBottomSheetDialog)
        dialog.setContentView(binding.root)

        binding.btnDismiss.setOnClickListener { dismiss() }

        return dialog
    }
}
