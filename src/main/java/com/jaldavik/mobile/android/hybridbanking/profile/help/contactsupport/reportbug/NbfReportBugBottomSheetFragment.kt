/*
 * Shows a dismissible bottom sheet with a fixed layout. The view is inflated in onCreateView, the
 * dialog theme is set in onCreate before the dialog is built, and the close button is wired once
 * the view exists.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.reportbug

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfReportBugBottomSheetFragmentBinding

/**
 * Bottom Sheet showing the important components for reporting an error.
 */
class NbfReportBugBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_report_bug_bottom_sheet_fragment, container, false)


    /**
     * Read only from onViewCreated, after onCreateView has inflated the layout this binding wraps.
     */
    private val binding by viewBinding<NbfReportBugBottomSheetFragmentBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the theme overlay to reach the
        // sheet.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { dismiss() }
    }
}
