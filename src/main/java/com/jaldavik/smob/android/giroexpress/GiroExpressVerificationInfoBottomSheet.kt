/*
 * Bottom sheet that shows a title and body, both passed in as string resource ids and set once the
 * view is created. It applies a bottom sheet theme in onCreate and adjusts the sheet in onStart.
 * It closes when the close button is tapped or when the fragment pauses.
 */
package com.jaldavik.smob.android.giroexpress

import android.view.ViewGroup
import android.view.LayoutInflater
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.DialogSheetDefaultTextBinding

class GiroExpressVerificationInfoBottomSheet(
    val title: Int,
    val text:Int
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_sheet_default_text, container, false)

    private val binding by viewBinding<DialogSheetDefaultTextBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, or the theme overlay is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }


    override fun onPause() {
        // The sheet is not kept once the screen is left; the state-loss variant avoids an
        // exception if the state has already been saved.
        dismissAllowingStateLoss()
        super.onPause()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // The dialog and Material's design_bottom_sheet container exist only from onStart on,
        // which is why the sheet is adjusted here and not in onCreateView.
        val bottomSheet = dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet).apply {
            // BottomSheetBehavior has no isCancelable, so this sets the fragment's own property,
            // and back presses and taps outside do not dismiss the sheet.
            isCancelable = false
            isFitToContents = true
            isHideable = true
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The Int overload of setText loads the string resources with these ids.
            infoTitle.setText(title)
            infoText.setText(text)

        }

        binding.btnCloseHint.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val TAG = "TAG_GIRO_EXPRESS_VERIFICATION_INFO_SHEET"
    }
}
