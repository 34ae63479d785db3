/*
 * Gets the BottomSheetBehavior of a BottomSheetDialogFragment's sheet by finding the
 * design_bottom_sheet view in its dialog and passing it to BottomSheetBehavior.from.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.extensions.android

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.mkabanking.R

val BottomSheetDialogFragment.behavior: BottomSheetBehavior<View>?
    get() = dialog?.findBottomSheet()?.toBottomSheetBehavior()

/**
 * Throws if there is no dialog or no design_bottom_sheet view, where behavior returns null
 * instead.
 */
fun BottomSheetDialogFragment.requireBehavior(): BottomSheetBehavior<View> =
    requireDialog().findBottomSheet()!!.toBottomSheetBehavior()

private fun View.toBottomSheetBehavior(): BottomSheetBehavior<View> = BottomSheetBehavior.from(this)

private fun Dialog.findBottomSheet(): View? = findViewById(R.id.design_bottom_sheet)
