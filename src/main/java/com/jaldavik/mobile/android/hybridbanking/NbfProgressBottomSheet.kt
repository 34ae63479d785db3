/*
 * Shows a progress bottom sheet whose title comes from navigation arguments. The dialog theme is
 * set in onCreate, and once the sheet starts it is sized to its content and cannot be hidden.
 */
package com.jaldavik.mobile.android.hybridbanking

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfProgressBottomSheetBinding
import com.jaldavik.mobile.android.mkabanking.presentation.extensions.android.behavior
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

internal class NbfProgressBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_progress_bottom_sheet, container, false)


    private val args: NbfProgressBottomSheetArgs by navArgs()

    private val binding: NbfProgressBottomSheetBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the overlay theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to the default title string when the argument is null.
        binding.tvDialogTitle.text = args.title
            ?: getString(R.string.nbf_progress_bottom_sheet_title_default)
    }

    override fun onStart() {
        super.onStart()

        // The safe call skips all of these settings when behavior is null.
        behavior?.apply {
            isCancelable = false

            // The sheet takes its content's height, and with hiding disabled it cannot be swiped
            // away.
            isFitToContents = true
            isHideable = false
        }
    }
}
