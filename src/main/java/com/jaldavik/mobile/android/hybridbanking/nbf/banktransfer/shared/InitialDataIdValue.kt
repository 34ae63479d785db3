/*
 * Wraps a single String as a Parcelable value. The string is the only field, is written as one
 * string entry, and is read back through the constructor.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * Because this is a data class, equals and hashCode depend only on value, so an instance restored
 * from a Parcel equals the one that was written.
 */
data class InitialDataIdValue(val value: String): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialDataIdValue> =
                object : Parcelable.Creator<InitialDataIdValue> {
                    override fun newArray(size: Int): Array<InitialDataIdValue?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(`in`: Parcel): InitialDataIdValue {
                        // Reads the single string written by writeToParcel.
                        return InitialDataIdValue(`in`.readString())
                    }
                }
    }
}
