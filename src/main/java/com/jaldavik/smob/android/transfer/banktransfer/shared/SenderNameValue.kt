/*
 * Wraps the sender's name for Parcel transport. writeToParcel stores the one string that
 * createFromParcel reads back, and the data class compares instances by that string.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class SenderNameValue(val value: String): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SenderNameValue> {
        /**
         * A null string at this position makes !! throw a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = SenderNameValue(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<SenderNameValue>(size)
    }
}
