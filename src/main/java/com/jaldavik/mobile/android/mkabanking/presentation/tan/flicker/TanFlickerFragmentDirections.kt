/*
 * Exposes the navigation actions available from the flicker screen, each delegating to the
 * matching global action in MkbTanNavGraphDirections.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.flicker

import androidx.navigation.NavDirections
import com.jaldavik.mobile.android.mkabanking.MkbTanNavGraphDirections
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogNavData

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
internal class TanFlickerFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalToTanErrorDialogFragment(errorDialogData: TanErrorDialogNavData):
        NavDirections = MkbTanNavGraphDirections.actionGlobalToTanErrorDialogFragment(errorDialogData)

    public fun actionGlobalToTanTimeoutDialogFragment(): NavDirections =
        MkbTanNavGraphDirections.actionGlobalToTanTimeoutDialogFragment()
  }
}
