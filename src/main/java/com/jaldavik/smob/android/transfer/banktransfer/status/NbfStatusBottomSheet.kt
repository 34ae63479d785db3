package com.jaldavik.smob.android.transfer.banktransfer.status

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfStatusInformationBottomSheetBinding

/**
 * Bottom sheet dialog showing information about a given topic.
 */
internal class NbfStatusBottomSheet(
    private val title: String,
    private val message: String
) : BottomSheetDialogFragment() {

    /**
     * Reports the sheet as cancelable regardless of any value passed to setCancelable.
     */
    override fun isCancelable() = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = NbfStatusInformationBottomSheetBinding.inflate(LayoutInflater.from(context))
        val dialog =
            BottomSheetDialog(requireContext(), R.style.NbfThemeOverlayBottomSheetDialog)
        // The content is set before the texts are filled in.
        dialog.setContentView(binding.root)

        with(binding) {
            tvInformationTitle.text = title
            // Dismisses through the fragment, so the fragment is removed along with its dialog.
            btnClose.setOnClickListener { dismiss() }
            tvInformationText.text = message
        }

        return dialog
    }

    companion object
}
