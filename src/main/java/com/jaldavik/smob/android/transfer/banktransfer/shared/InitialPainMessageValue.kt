/*
 * Wraps an initial pain message string as a Parcelable; only the string is parcelled, and
 * equality, hashing and copy come from the data class over it.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class InitialPainMessageValue(val value: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InitialPainMessageValue> {
            // A null string in the parcel makes !! throw.
            override fun createFromParcel(parcel: Parcel) = InitialPainMessageValue(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<InitialPainMessageValue>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
