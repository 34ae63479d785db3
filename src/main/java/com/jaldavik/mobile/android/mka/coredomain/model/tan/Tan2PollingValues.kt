/*
 * Holds TAN polling settings, defaulting to at most 180 requests one second apart, and makes them
 * Parcelable.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.tan

import android.os.Parcel
import android.os.Parcelable

data class Tan2PollingValues(
    val maxRequests: Int = 180,
    val secondsBeforeFirstQuery: Int = 1,
    val secondsBeforeNextQuery: Int = 1,
    val withManualConfirmation: Boolean = true,
    val withPolling: Boolean = true
) : Parcelable {

    /**
     * Booleans travel as ints, 1 for true and 0 for false, so any nonzero value reads back as
     * true; read order must match writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxRequests)
        parcel.writeInt(secondsBeforeFirstQuery)
        parcel.writeInt(secondsBeforeNextQuery)
        parcel.writeInt(if (withManualConfirmation) 1 else 0)
        parcel.writeInt(if (withPolling) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<Tan2PollingValues> {
        override fun createFromParcel(parcel: Parcel): Tan2PollingValues {
            return Tan2PollingValues(parcel)
        }

        override fun newArray(size: Int): Array<Tan2PollingValues?> {
            return arrayOfNulls(size)
        }
    }

}
