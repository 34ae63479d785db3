/*
 * Shows a bottom sheet for a TAN error, filled from the TanErrorDialogNavData passed as navigation
 * argument. The reason in that data decides whether the alert icon shows and which title colour is
 * used. When the single button is pressed, the reason is mapped to a CancelTanReason. That value
 * is posted through a TanErrorDialogViewModel obtained via tanNavGraphViewModels, and the dialog
 * then pops itself off the back stack.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbErrorBottomsheetBinding
import com.jaldavik.mobile.android.mkabanking.presentation.extensions.android.requireBehavior
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogNavData.Reason
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogViewModel.CancelTanReason
import com.jaldavik.mobile.android.mkabanking.presentation.tan.tanNavGraphViewModels
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.setTextColorRes

class TanErrorDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.mkb_error_bottomsheet, container, false)


    private val args: TanErrorDialogFragmentArgs by navArgs()

    private val viewModel: TanErrorDialogViewModel by tanNavGraphViewModels()

    private val binding: MkbErrorBottomsheetBinding by viewBinding()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set in onCreate, before the dialog is built, for the bottom sheet
        // overlay theme to take effect.
        setStyle(STYLE_NORMAL, R.style.MkbThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title, message and button label are shown exactly as passed in the argument.
        val errorData = args.errorData

        binding.lavIconAlert.isVisible = errorData.reason.isErrorIconVisible
        binding.tvDialogTitle.setTextColorRes(errorData.reason.toDialogTitleColor())
        binding.tvDialogTitle.text = errorData.title
        binding.tvDialogDescription.text = errorData.message
        binding.btnDismiss.text = errorData.button

        binding.btnDismiss.setOnClickListener {
            cancelOrderAndCloseDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog and its sheet behaviour exist. Cancelling and hiding
        // are turned off so the sheet cannot be swiped or tapped away, which leaves the button to
        // close it.
        requireBehavior().apply {
            isCancelable = false
            isHideable = false
            isFitToContents = true
        }
    }

    /**
     * Posts the cancel reason first, then closes. Exit and Error both become
     * CancelTanReason.Default, while PushTan2NotSupported is passed on as its own value so
     * observers can tell it apart.
     */
    private fun cancelOrderAndCloseDialog() {
        viewModel.sendCancelTanInputEvent(
            reason = when (args.errorData.reason) {
                Reason.PushTan2NotSupported -> CancelTanReason.PushTan2NotSupported
                Reason.Exit,
                Reason.Error -> CancelTanReason.Default
            }
        )
        findNavController().popBackStack()
    }

    private val Reason.isErrorIconVisible get() = isErrorStyle
    private fun Reason.toDialogTitleColor() = when {
        isErrorStyle -> R.color.nbf_alert_02
        else -> R.color.nbf_readable_01
    }

    /**
     * Only Error counts as error style: it shows the icon and the nbf_alert_02 title colour. Exit
     * and PushTan2NotSupported hide the icon and use nbf_readable_01. Because the when is
     * exhaustive, any new Reason must be placed here.
     */
    private val Reason.isErrorStyle get() = when(this) {
        Reason.Exit,
        Reason.PushTan2NotSupported -> false
        Reason.Error -> true
    }

}
