/*
 * Builds the navigation directions for two global actions of the TAN graph. One opens the TAN
 * error dialog and passes its data along; the other opens the timeout dialog with no arguments.
 * Callers use the companion functions, because the class itself cannot be instantiated.
 */
package com.jaldavik.mobile.android.mkabanking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogNavData
import java.io.Serializable

class MkbTanNavGraphDirections private constructor() {
    /**
     * Holds the error payload, and as a data class it compares by that payload.
     */
    private data class ActionGlobalToTanErrorDialogFragment(
        val errorData: TanErrorDialogNavData,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_to_tanErrorDialogFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The check tests the declared class, not the instance, so every call takes the
                // same branch. Parcelable wins when a type implements both, and the value is
                // stored under the key "errorData".
                if (Parcelable::class.java.isAssignableFrom(TanErrorDialogNavData::class.java)) {
                    result.putParcelable("errorData", this.errorData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TanErrorDialogNavData::class.java)) {
                    result.putSerializable("errorData", this.errorData as Serializable)
                } else {
                    throw UnsupportedOperationException(TanErrorDialogNavData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionGlobalToTanErrorDialogFragment(errorData: TanErrorDialogNavData):
                NavDirections = ActionGlobalToTanErrorDialogFragment(errorData)

        /**
         * This action carries no arguments, so the library's action-only directions are enough.
         */
        fun actionGlobalToTanTimeoutDialogFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_to_tanTimeoutDialogFragment)
    }
}
