/*
 * Shows the legitimation-process layout in a themed bottom sheet that the user cannot dismiss.
 */
package com.jaldavik.smob.android.giroexpress

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.R

class GiroExpressLegitimationBottomSheet : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the sheet are ignored, so the code that shows the sheet
        // must dismiss it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog =
            BottomSheetDialog(requireContext(), R.style.NbfThemeOverlayBottomSheetDialog)
        sheetDialog.setContentView(R.layout.dialog_sheet_legitimation_process)
        return sheetDialog
    }

    companion object {
        const val TAG = "TAG_GIRO_EXPRESS_PROGRESS_SHEET"
    }
}
