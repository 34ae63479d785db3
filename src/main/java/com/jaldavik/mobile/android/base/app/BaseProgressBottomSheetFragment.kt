/*
 * Shows a bottom sheet with a progress text. The text comes in through the constructor and is
 * written into the view once the view exists. The sheet dismisses itself whenever its host pauses.
 */
package com.jaldavik.mobile.android.base.app

import android.os.Bundle
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.base.R
import com.jaldavik.mobile.android.base.databinding.BaseProgressBottomSheetFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

open class BaseProgressBottomSheetFragment(
    private val progressText: String,
    cancelable: Boolean = false
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.base_progress_bottom_sheet_fragment, container, false)


    private val binding: BaseProgressBottomSheetFragmentBinding by viewBinding()

    /**
     * Set at construction so the dialog created later uses this setting; by default the sheet is
     * not cancelable.
     */
    init {
        isCancelable = cancelable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.NbfThemeOverlayBottomSheetDialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvProgressTitle.text = progressText
    }

    /**
     * Allowing state loss lets the dismissal go through even after state is saved; the sheet is
     * closed on every pause instead of being restored.
     */
    override fun onPause() {
        dismissAllowingStateLoss()
        super.onPause()
    }

    companion object {
        const val TAG = "TAG_BASE_PROGRESS_BOTTOM_SHEET"
    }

}
