/*
 * Wraps a single String as a Parcelable value. Parceling writes that one string, and CREATOR
 * passes it back to the constructor.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, instances with the same value string are equal, which holds across a
 * write-and-read round trip.
 */
data class InitialPainMessageValue(val value: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialPainMessageValue> =
                object : Parcelable.Creator<InitialPainMessageValue> {
                    override fun newArray(size: Int): Array<InitialPainMessageValue?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(`in`: Parcel): InitialPainMessageValue {
                        // Reads the one string written by writeToParcel and wraps it again.
                        return InitialPainMessageValue(`in`.readString())
                    }
                }
    }
}
