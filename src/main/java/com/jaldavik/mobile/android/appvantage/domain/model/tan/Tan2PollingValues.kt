/*
 * Carries TAN2 settings with defaults of 180 for maxRequests, 1 for both second values and both
 * flags on, and writes them into a Parcel as five ints. The booleans are stored as 1 or 0 because
 * only ints are written, and Tan2PollingValuesCreator reads the five values back in write order.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.tan

import android.os.Parcel
import android.os.Parcelable

// region declaration Tan2PollingValues
/**
 * Klasse "Tan2PollingValues" (TAN 2)
 *
 * Description:
 * Container zum Speichern der TAN2-verfahrensspezifischen Attribute
 *
 */
data class Tan2PollingValues (

        val maxRequests: Int = 180,
        val secondsBeforeFirstQuery: Int = 1,
        val secondsBeforeNextQuery: Int = 1,
        val withManualConfirmation: Boolean = true,
        val withPolling: Boolean = true
) : Parcelable {
    object Tan2PollingValuesCreator : Parcelable.Creator<Tan2PollingValues> {
        override fun createFromParcel(parcel: Parcel): Tan2PollingValues? {
            return readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<Tan2PollingValues?> {
            return createArray(size)
        }

        fun createArray(size: Int): Array<Tan2PollingValues?> {
            return arrayOfNulls(size)
        }

        /**
         * Any nonzero int becomes true, so 1 gives true and 0 gives false. The last two reads map
         * to withManualConfirmation and withPolling by position alone, so reordering the writes
         * would swap them.
         */
        fun readFromParcel(parcel: Parcel): Tan2PollingValues {
            return Tan2PollingValues(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(maxRequests)
        out.writeInt(secondsBeforeFirstQuery)
        out.writeInt(secondsBeforeNextQuery)
        out.writeInt((if (withManualConfirmation) 1 else 0))
        out.writeInt((if (withPolling) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tan2PollingValues> = Tan2PollingValuesCreator
    }
}
// endregion
