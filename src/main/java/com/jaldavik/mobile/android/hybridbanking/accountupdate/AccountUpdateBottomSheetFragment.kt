/*
 * Shows a bottom-sheet dialog with a fixed layout, styled by a theme overlay and closed by its
 * close button.
 */
package com.jaldavik.mobile.android.hybridbanking.accountupdate

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfAccountUpdateBottomSheetFragmentBinding

class AccountUpdateBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_account_update_bottom_sheet_fragment, container, false)

    /**
     * Read only from onViewCreated onward, once the inflated view exists.
     */
    private val binding: NbfAccountUpdateBottomSheetFragmentBinding by viewBinding()

    companion object {
        const val TAG = "ACCOUNT_UPDATE_BOTTOM_SHEET"
    }

    /**
     * setStyle has to run here, before the dialog is created, or the overlay style would not
     * apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing closes the sheet and sends nothing back to the screen that opened it.
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }
}
