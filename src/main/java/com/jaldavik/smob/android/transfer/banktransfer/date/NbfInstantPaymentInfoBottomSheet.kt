/*
 * Shows a bottom sheet with a title, a message and a close button. The secondary constructor
 * stores both texts in the fragment arguments and the getters read them back, so the texts return
 * when the framework recreates the fragment through the empty constructor. onCreate sets the sheet
 * style, and onCreateView fills the inflated layout and wires the button to dismiss.
 */
package com.jaldavik.smob.android.transfer.banktransfer.date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.databinding.NbfInstantPaymentInfoBottomBinding
import com.jaldavik.smob.android.R

/**
 * Bottom sheet that contains information about realtime
 * transfers
 */
internal class NbfInstantPaymentInfoBottomSheet() : BottomSheetDialogFragment() {

    constructor(title: String?, message: String?) : this() {
        // Null values are stored as well; the getters then return null, and the layout's own text
        // is left in place.
        arguments = bundleOf(KEY_TITLE to title, KEY_MESSAGE to message)
    }

    private val title: String? get() = arguments?.getString(KEY_TITLE)
    private val message: String? get() = arguments?.getString(KEY_MESSAGE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is built, so that the overlay theme applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayTitledBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = NbfInstantPaymentInfoBottomBinding.inflate(inflater, container, false)

        /**
         * Title and Message are nullable
         * Let's make sure we don't override
         * last known state if newly passed value is null
         */
        title?.let(binding.tvRealtimeInfoTitle::setText)
        message?.let(binding.tvRealtimeInfoMessage::setText)

        binding.btnCloseDialog.setOnClickListener { dismiss() }

        return binding.root
    }

    private companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_MESSAGE = "KEY_MESSAGE"
    }
}
