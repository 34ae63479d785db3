/*
 * Shows a closable bottom sheet with a title and an HTML-formatted body, both passed in as strings
 * through the constructor. onViewCreated fills the layout and wires the close buttons, and
 * onStart, once the dialog window exists, configures the sheet behavior. The sheet also closes
 * itself when the fragment pauses.
 */
package com.jaldavik.smob.android.giroexpress

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.DialogSheetDefaultTextBinding

class DefaultTextBottomSheetFragment(
    private val titleId: String,
    private val stringId: String,
    private val usePrimaryButton: Boolean = true
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_sheet_default_text, container, false)

    companion object {
        // Public tag for fragment transactions; this class never reads it.
        const val TAG = "TAG_DEFAULT_TEXT_BOTTOM_SHEET_FRAGMENT"
    }

    private var behavior: BottomSheetBehavior<View>? = null
    private val binding by viewBinding<DialogSheetDefaultTextBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onStart() {
        super.onStart()

        // The design_bottom_sheet container exists only after the dialog is shown, which is why
        // this runs in onStart; dialog!! throws if there is no dialog.
        behavior =
            BottomSheetBehavior.from(dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet))

        behavior!!.apply {
            isCancelable = true
            isFitToContents = true
            isHideable = true
        }
    }

    override fun onPause() {
        // Allowing state loss avoids an exception if the pause comes after state was saved, so
        // leaving the screen always closes the sheet.
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnCloseHint.setOnClickListener {
                dismiss()
            }
            // Exactly one close button shows: with usePrimaryButton true the primary one, with
            // false the secondary one.
            btnCloseHint.isVisible = usePrimaryButton
            btnCloseHintSecondary.setOnClickListener {
                dismiss()
            }
            btnCloseHintSecondary.isVisible = usePrimaryButton.not()

            infoTitle.setText(titleId)
            // The body string is parsed as HTML, so its markup is rendered as styling instead of
            // shown as text.
            infoText.setText(Html.fromHtml(stringId))
        }
    }
}
