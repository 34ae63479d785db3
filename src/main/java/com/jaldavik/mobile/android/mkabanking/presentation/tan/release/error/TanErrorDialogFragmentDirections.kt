/*
 * Exposes two global actions of the TAN navigation graph by forwarding to
 * MkbTanNavGraphDirections. One leads to the error dialog with its TanErrorDialogNavData, the
 * other to the timeout dialog. The private constructor leaves only the companion functions usable.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error

import androidx.navigation.NavDirections
import com.jaldavik.mobile.android.mkabanking.MkbTanNavGraphDirections

class TanErrorDialogFragmentDirections private constructor() {
    companion object {

        // ====
        //  TO
        // ====
        fun actionGlobalToTanErrorDialogFragment(errorData: TanErrorDialogNavData): NavDirections = MkbTanNavGraphDirections
            .actionGlobalToTanErrorDialogFragment(errorData)

        fun actionGlobalToTanTimeoutDialogFragment(): NavDirections = MkbTanNavGraphDirections
            .actionGlobalToTanTimeoutDialogFragment()

    }
}
