package com.jaldavik.smob.android.giroexpress

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.DialogSheetPushtanInformationBinding

/**
 * Bottom sheet with push TAN information that closes only through its close button or from code.
 */
class PushTanInformationSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_sheet_pushtan_information, container, false)

    private val binding: DialogSheetPushtanInformationBinding by viewBinding(DialogSheetPushtanInformationBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it must stay in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
        // we don't want to cancel the bottom dialog if the user clicks somewhere outside
        // therefore we set setCancelable(false) here
        // the bottom sheet can either be dismissed in code or by clicking on the dismiss button
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { _ ->
            dismiss()
        }
    }

    companion object {
        /**
         * Fragment tag for this sheet; keep it unique among the host's fragments.
         */
        const val TAG = "TAG_PUSHTAN_INFO_BOTTOM_SHEET"
    }
}
