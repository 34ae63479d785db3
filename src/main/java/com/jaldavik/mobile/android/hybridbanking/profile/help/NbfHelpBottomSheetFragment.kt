/*
 * A bottom-sheet dialog that shows one text and a close button. The text travels in the fragment
 * arguments under KEY_INFO and is read back once the view exists. The sheet style is applied in
 * onCreate.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfHelpBottomSheetFragmentBinding

class NbfHelpBottomSheetFragment() :
    BottomSheetDialogFragment() {

    /**
     * Keeping the text in arguments rather than in a field preserves it when the system recreates
     * the fragment through the empty constructor.
     */
    constructor(info: String) : this() {
        arguments = bundleOf(KEY_INFO to info)
    }

    /**
     * If the arguments hold no text, an empty string is shown instead of failing.
     */
    private val info: String get() = requireArguments().getString(KEY_INFO).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_help_bottom_sheet_fragment, container, false)

    companion object {
        const val TAG = "CONTACT_SUPPORT_BOTTOM_SHEET"
        private const val KEY_INFO = "KEY_INFO"
    }

    private val binding by viewBinding<NbfHelpBottomSheetFragmentBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is built, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnClose.setOnClickListener {
                dismiss()
            }
            tvContent.text = info
        }
    }
}
