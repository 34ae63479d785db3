/*
 * Turns each emitted error presentation into a bottom sheet by navigating to the bottom-sheet
 * destination with the presentation packed into its arguments.
 */
@file:JvmName("ErrorBottomSheetHandlerKt")

package com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.mkabanking.R

/**
 * observes this with a new [ErrorBottomSheetFragment]
 */
fun LiveData<ErrorBottomSheetPresentation>.observeWithErrorBottomsheet(fragment: Fragment) {
    // Tied to the view lifecycle, so the observer is removed when the fragment's view is
    // destroyed.
    observe(fragment.viewLifecycleOwner) { data ->
        fragment.findNavController().navigate(
            R.id.nav_graph_bottomSheet,
            ErrorBottomSheetFragmentArgs(data).toBundle()
        )
    }
}
