/*
 * Shows a title and message about instant payments in a bottom sheet whose close button dismisses
 * it. Both texts are kept in the fragment arguments rather than fields, so they are still there
 * when the system recreates the fragment through the no-argument constructor.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfInstantPaymentInfoBottomBinding

/**
 * Bottom sheet that displays the title and message for the realtime info
 *
 * @param title is the title of the sheet that is displayed
 * @param message is the message that displays the description
 */
class NbfInstantPaymentInfoBottomSheet() : BottomSheetDialogFragment() {

    /**
     * Null values are stored as they are; the matching view then keeps the text set in its layout.
     */
    constructor(title: String?, message: String?) : this() {
        arguments = bundleOf(KEY_TITLE to title, KEY_MESSAGE to message)
    }

    /**
     * Read from the arguments on each access, so it is null when the sheet was created without
     * them.
     */
    val title: String? get() = arguments?.getString(KEY_TITLE)
    val message: String? get() = arguments?.getString(KEY_MESSAGE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate, before the dialog and its views are built.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayTitledBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = NbfInstantPaymentInfoBottomBinding.inflate(inflater, container, false)
        if (title != null) {
            viewBinding.tvRealtimeInfoTitle.setText(title)
        }
        if (message != null) {
            viewBinding.tvRealtimeInfoMessage.setText(message)
        }

        viewBinding.btnCloseDialog.setOnClickListener {
            dismiss()
        }

        return viewBinding.root
    }

    private companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_MESSAGE = "KEY_MESSAGE"
    }
}
