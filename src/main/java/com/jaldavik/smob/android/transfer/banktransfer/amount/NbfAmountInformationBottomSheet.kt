/*
 * Shows an information bottom sheet dialog whose content comes from a view binding inflated in
 * onCreateDialog; the close button dismisses the fragment, and the binding is released in
 * onDestroyView.
 */
package com.jaldavik.smob.android.transfer.banktransfer.amount

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.databinding.NbfAmountInformationBottomSheetBinding
import com.jaldavik.smob.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.strings.StringTable

class NbfAmountInformationBottomSheet : BottomSheetDialogFragment() {

    private var binding: NbfAmountInformationBottomSheetBinding? = null

    /**
     * Throws NullPointerException if read before onCreateDialog sets the binding or after
     * onDestroyView clears it.
     */
    private val requireBinding: NbfAmountInformationBottomSheetBinding
        get() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = NbfAmountInformationBottomSheetBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(requireContext(), R.style.NbfThemeOverlayBottomSheetDialog)

        dialog.setContentView(requireBinding.root)
        requireBinding.btnClose.setOnClickListener {
            onCloseClicked(this)
        }
        return dialog
    }

    private fun onCloseClicked(fragment: NbfAmountInformationBottomSheet) {
        fragment.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view be collected; any later requireBinding
        // read fails.
        binding = null
    }

    override fun isCancelable(): Boolean {
        return true
    }

    companion object {

        /**
         * Computed once, when the companion object is first used.
         */
        val Key: String = StringTable.get(12776)
    }
}
