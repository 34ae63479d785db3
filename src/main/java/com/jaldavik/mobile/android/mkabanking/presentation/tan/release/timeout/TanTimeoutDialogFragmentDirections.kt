/*
 * Gives this dialog typed navigation actions by forwarding each call to the graph-wide global
 * actions. The private constructor leaves only the companion functions usable.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release.timeout

import androidx.navigation.NavDirections
import com.jaldavik.mobile.android.mkabanking.MkbTanNavGraphDirections
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogNavData

class TanTimeoutDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToTanErrorDialogFragment(errorData: TanErrorDialogNavData): NavDirections = MkbTanNavGraphDirections.actionGlobalToTanErrorDialogFragment(errorData)

    fun actionGlobalToTanTimeoutDialogFragment(): NavDirections = MkbTanNavGraphDirections.actionGlobalToTanTimeoutDialogFragment()
  }
}
