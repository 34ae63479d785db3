/*
 * Shows an error in a bottom sheet dialog. The `ErrorBottomSheetPresentation` navigation argument
 * is passed to the view model as a Koin parameter. The fragment then observes that presentation to
 * fill in the title and description, and observes the dismiss event to close the sheet. All wiring
 * happens in `onViewCreated` and ends with `onBind`.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbErrorBottomsheetBinding
import com.jaldavik.mobile.android.mkabanking.presentation.extensions.android.behavior
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ErrorBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.mkb_error_bottomsheet, container, false)


    private val args: ErrorBottomSheetFragmentArgs by navArgs()
    /**
     * The lambda reads `args` only when `viewModel` is first accessed in `onViewCreated`, by which
     * point the fragment's arguments are attached.
     */
    private val viewModel: ErrorBottomSheetViewModel by viewModel {
        parametersOf(
            args.errorPresentation
        )
    }

    private val binding: MkbErrorBottomsheetBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in `onCreate`, before the dialog is built, for the theme
        // overlay to take effect.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnDismiss.setOnClickListener {
            viewModel.onDismissButtonAction()
        }

        // The description prefers the raw `message`. When that is null it falls back to the
        // `messageRes` string resource. If both are null, `!!` throws.
        viewModel.errorPresentation.observe(viewLifecycleOwner) { errorPresentation ->
            binding.tvDialogTitle.setText(errorPresentation.titleRes)
            binding.tvDialogDescription.text = errorPresentation.message
                ?: getString(errorPresentation.messageRes!!)
        }

        viewModel.dismissSheetEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        // Called only after both observers are registered on `viewLifecycleOwner`.
        viewModel.onBind()
    }

    override fun onStart() {
        super.onStart()
        // If `behavior` is null, nothing is configured. Otherwise these flags are reapplied every
        // time the sheet starts.
        behavior?.apply {
            isCancelable = true
            isFitToContents = true
            isHideable = true
        }
    }
}
