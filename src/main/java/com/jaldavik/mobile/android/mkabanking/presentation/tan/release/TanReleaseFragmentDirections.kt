/*
 * Builds the NavDirections used to leave the release screen. Two actions go to the flicker and QR
 * fragments, each carrying its data under "data". Two others, for the error and timeout dialogs,
 * are forwarded to MkbTanNavGraphDirections. The private constructor and private action classes
 * mean callers get actions only through the companion functions, always typed as NavDirections.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldavik.mobile.android.mka.presentation.tan.FlickerCodeData
import com.jaldavik.mobile.android.mka.presentation.tan.QRCodeData
import com.jaldavik.mobile.android.mkabanking.MkbTanNavGraphDirections
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogNavData
import java.io.Serializable

class TanReleaseFragmentDirections private constructor() {
    private data class ActionTanReleaseFragmentToTanFlickerFragment(
        val data: FlickerCodeData
    ) : NavDirections {
        /**
         * NavController matches this resource id against the actions defined in the navigation
         * graph, and uses the arguments bundle below as the destination's arguments.
         */
        override val actionId: Int = R.id.action_tanReleaseFragment_to_tanFlickerFragment

        /**
         * The getter builds a new Bundle on every read, so changing a returned bundle does not
         * affect later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable on the declared class. Neither
                // interface leads to UnsupportedOperationException when arguments is first read,
                // not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(FlickerCodeData::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FlickerCodeData::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(FlickerCodeData::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * This has the same shape as the flicker action but carries QRCodeData under the same "data"
     * key.
     */
    private data class ActionTanReleaseFragmentToTanQRFragment(
        val data: QRCodeData
    ) : NavDirections {
        override val actionId: Int = R.id.action_tanReleaseFragment_to_tanQRFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(QRCodeData::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(QRCodeData::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(QRCodeData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Because the result is a data class, two actions built from equal data compare equal.
         */
        fun actionTanReleaseFragmentToTanFlickerFragment(data: FlickerCodeData): NavDirections =
            ActionTanReleaseFragmentToTanFlickerFragment(data)

        fun actionTanReleaseFragmentToTanQRFragment(data: QRCodeData): NavDirections =
            ActionTanReleaseFragmentToTanQRFragment(data)

        /**
         * This forwards unchanged to MkbTanNavGraphDirections and returns its result as is.
         */
        fun actionGlobalToTanErrorDialogFragment(errorData: TanErrorDialogNavData):
                NavDirections = MkbTanNavGraphDirections.actionGlobalToTanErrorDialogFragment(
                    errorData)

        /**
         * This action takes no arguments.
         */
        fun actionGlobalToTanTimeoutDialogFragment(): NavDirections =
            MkbTanNavGraphDirections.actionGlobalToTanTimeoutDialogFragment()
    }
}
