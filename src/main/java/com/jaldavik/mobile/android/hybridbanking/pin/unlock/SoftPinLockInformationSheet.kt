/*
 * Shows a bottom sheet whose title, description and up to two buttons come from an
 * ArgsInformationSheet, which the companion show function stores in the fragment arguments.
 * onViewCreated reads those arguments back, and bind fills the views and wires the buttons. Each
 * way of closing reports through the parent fragment manager under one request key: 0 on cancel, 1
 * for the primary button and 2 for the secondary button. A caller registers one listener and
 * branches on the integer under SOFT_PIN_LOCK_INFORMATION_BUNDLE_KEY.
 */
package com.jaldavik.mobile.android.hybridbanking.pin.unlock

import android.view.ViewGroup
import android.view.LayoutInflater
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfSoftPinLockInformationFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import kotlinx.parcelize.Parcelize

internal class SoftPinLockInformationSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_soft_pin_lock_information_fragment, container, false)


    private val binding by viewBinding<NbfSoftPinLockInformationFragmentBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are missing, or the parcel is absent or of another type, bind is never
        // called and the views keep their layout values.
        arguments?.let {
            // API 33 and later use the typed getParcelable. Older versions use the deprecated
            // untyped call with a safe cast, which gives null on a type mismatch.
            val infoSheetArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    SOFT_PIN_LOCK_INFORMATION_BOTTOM_SHEET_ARGS,
                    ArgsInformationSheet::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(SOFT_PIN_LOCK_INFORMATION_BOTTOM_SHEET_ARGS) as? ArgsInformationSheet
            }
            infoSheetArgs?.let { args -> bind(args) }
        }
    }

    /**
     * This runs when the dialog is cancelled, not on dismiss(), so the button handlers below do
     * not also emit 0.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        parentFragmentManager.setFragmentResult(
            SOFT_PIN_LOCK_INFORMATION_REQUEST_KEY,
            bundleOf(
                SOFT_PIN_LOCK_INFORMATION_BUNDLE_KEY to 0
            )
        )
    }

    private fun bind(args: ArgsInformationSheet) {
        binding.tvDialogTitle.text = getString(args.titleId)
        binding.tvDialogDescription.text = getString(args.textId)
        with(binding.btnPrimary) {
            // A null id hides the button; otherwise the resolved string becomes its text.
            visibility = if (args.primaryButtonTextId == null) View.GONE else View.VISIBLE
            args.primaryButtonTextId?.let { setText(getString(it)) }
            setOnClickListener {
                // dismiss() does not go through onCancel, so this click emits only 1.
                dismiss()
                parentFragmentManager.setFragmentResult(
                    SOFT_PIN_LOCK_INFORMATION_REQUEST_KEY,
                    bundleOf(
                        SOFT_PIN_LOCK_INFORMATION_BUNDLE_KEY to 1
                    )
                )
            }
        }
        with(binding.btnSecondary) {
            visibility = if (args.secondaryButtonTextId == null) View.GONE else View.VISIBLE
            args.secondaryButtonTextId?.let { setText(getString(it)) }
            setOnClickListener {
                dismiss()
                parentFragmentManager.setFragmentResult(
                    SOFT_PIN_LOCK_INFORMATION_REQUEST_KEY,
                    bundleOf(
                        SOFT_PIN_LOCK_INFORMATION_BUNDLE_KEY to 2
                    )
                )
            }
        }
    }

    /**
     * With the defaults, ArgsInformationSheet(title, text) leaves primaryButtonTextId null, so
     * btnPrimary is GONE and only btnSecondary shows. Parcelize lets the args live in the
     * arguments bundle, which is kept when the fragment is recreated.
     */
    @Parcelize
    data class ArgsInformationSheet(
        @StringRes val titleId: Int,
        @StringRes val textId: Int,
        @StringRes val primaryButtonTextId: Int? = null,
        @StringRes val secondaryButtonTextId: Int? = R.string.nbf_info_bottom_sheet_button
    ) : Parcelable

    companion object {
        /**
         * Creates a new sheet, stores args under the same key that onViewCreated reads, and shows
         * the sheet on the given manager with a fixed tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            args: ArgsInformationSheet
        ) {
            val softPinLockSheet = SoftPinLockInformationSheet()
            softPinLockSheet.arguments =
                Bundle().apply {
                    val key = SOFT_PIN_LOCK_INFORMATION_BOTTOM_SHEET_ARGS
                    putParcelable(key, args)
                }
            softPinLockSheet.show(fragmentManager, SOFT_PIN_LOCK_INFORMATION_BOTTOM_SHEET_TAG)
        }

        private const val SOFT_PIN_LOCK_INFORMATION_BOTTOM_SHEET_TAG =
            "soft_pin_lock_information_bottom_sheet"
        const val SOFT_PIN_LOCK_INFORMATION_REQUEST_KEY = "soft_pin_lock_information_request_key"
        const val SOFT_PIN_LOCK_INFORMATION_BUNDLE_KEY = "soft_pin_lock_information_bundle_key"
        const val SOFT_PIN_LOCK_INFORMATION_BOTTOM_SHEET_ARGS =
            "soft_pin_lock_information_bottom_args"
    }
}
