/*
 * Shows a dismissible bottom sheet with a title and a message. The texts travel in the fragment
 * arguments and are read back when the dialog is built. This lets the framework recreate the sheet
 * through the no-argument constructor.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfStatusInformationBottomSheetBinding

public class NbfStatusBottomSheet() : BottomSheetDialogFragment() {

    /**
     * Stores both texts in arguments rather than fields, since arguments survive recreation while
     * constructor parameters would not.
     */
    internal constructor(title: String, message: String) : this() {
        arguments = bundleOf(KEY_TITLE to title, KEY_MESSAGE to message)
    }

    /**
     * A missing key yields an empty string rather than null, and requireArguments throws if no
     * arguments were set at all.
     */
    private val title: String get() = requireArguments().getString(KEY_TITLE).orEmpty()
    private val message: String get() = requireArguments().getString(KEY_MESSAGE).orEmpty()

    override fun isCancelable(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = NbfStatusInformationBottomSheetBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(requireContext(), R.style.NbfThemeOverlayBottomSheetDialog)
        dialog.setContentView(binding.root)

        binding.tvInformationTitle.text = title
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.tvInformationText.text = message
        return dialog
    }

    public companion object {
        public const val TAG: String = "TAG_STATUS_INFORMATION_BOTTOM_SHEET"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
    }
}
