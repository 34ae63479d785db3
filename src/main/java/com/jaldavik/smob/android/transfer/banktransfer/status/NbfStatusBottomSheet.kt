/*
 * Shows a bottom sheet dialog with a title, a message and a close button, built from a view
 * binding inside onCreateDialog. The secondary constructor stores both strings in the fragment's
 * arguments bundle. The title and message properties read them back from that bundle on each
 * access, so the text survives the system recreating the fragment through the no-argument
 * constructor.
 */
package com.jaldavik.smob.android.transfer.banktransfer.status

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfStatusInformationBottomSheetBinding

/**
 * Bottom sheet dialog showing information about a given topic.
 */
internal class NbfStatusBottomSheet() : BottomSheetDialogFragment() {

    constructor(title: String, message: String) : this() {
        arguments = bundleOf(KEY_TITLE to title, KEY_MESSAGE to message)
    }

    /**
     * Reading either property calls requireArguments, so an instance made with the empty
     * constructor and never given arguments throws here; a missing key yields an empty string
     * instead.
     */
    private val title: String get() = requireArguments().getString(KEY_TITLE).orEmpty()
    private val message: String get() = requireArguments().getString(KEY_MESSAGE).orEmpty()

    override fun isCancelable() = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = NbfStatusInformationBottomSheetBinding.inflate(LayoutInflater.from(context))
        val dialog =
            BottomSheetDialog(requireContext(), R.style.NbfThemeOverlayBottomSheetDialog)
        dialog.setContentView(binding.root)

        with(binding) {
            tvInformationTitle.text = title
            btnClose.setOnClickListener { dismiss() }
            tvInformationText.text = message
        }

        return dialog
    }

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
    }
}
