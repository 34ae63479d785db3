/*
 * Shows a progress bottom sheet with the access-process layout in the overlay theme, and TAG is a
 * fixed name for adding or finding it in a fragment manager.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.R

class GiroExpressConfirmAccessBottomSheetFragment : BottomSheetDialogFragment() {

    init {
        // Back press and outside touches cannot dismiss it, so it stays until code closes it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.NbfThemeOverlayBottomSheetDialog
        ).apply {
            setContentView(R.layout.dialog_sheet_access_process)
        }
    }

    companion object {
        const val TAG = "TAG_GIRO_EXPRESS_CONFIRM_ACCESS_PROGRESS_SHEET"
    }
}
