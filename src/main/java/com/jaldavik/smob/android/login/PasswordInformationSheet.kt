/*
 * A bottom sheet that inflates the password information layout, applies a bottom sheet theme in
 * onCreate and closes itself when its close button is tapped. The view binding is read only after
 * the view exists, so the click listener is attached in onViewCreated.
 */
package com.jaldavik.smob.android.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.DialogSheetPasswordInformationBinding

class PasswordInformationSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_sheet_password_information, container, false)

    private val binding by viewBinding<DialogSheetPasswordInformationBinding>()

    /**
     * Overriding the getter means the sheet reports itself cancelable even if setCancelable(false)
     * is called on it.
     */
    override fun isCancelable() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because DialogFragment uses it when it builds the dialog,
        // which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mBtnClose.setOnClickListener { dismiss() }
    }

    companion object {
        val TAG = "TAG_PASSWORD_INFO_BOTTOM_SHEET"
    }
}
