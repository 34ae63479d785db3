/*
 * Shows a bottom sheet with the user-name information layout, styled with a bottom-sheet theme
 * overlay, and closes it when the close button is tapped.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.login

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.DialogSheetUserNameInformationBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

class UserNameInformationSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_sheet_user_name_information, container, false)

    /**
     * The binding is read only from onViewCreated onward, once the inflated view exists.
     */
    private val binding: DialogSheetUserNameInformationBinding by viewBinding {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mBtnClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The sheet always reports itself as cancelable, whatever setCancelable was given.
     */
    override fun isCancelable() = true

    companion object {
        const val TAG = "TAG_USER_NAME_INFO_BOTTOM_SHEET"
    }
}
