/*
 * Wraps a transfer reference string for Parcel transport. It is written as one string and read
 * back by CREATOR, and no length or content check is applied.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class TransferReferenceValue(val value: String): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferReferenceValue> {
        /**
         * If the parcel holds a null here, !! throws rather than creating a reference with a null
         * value.
         */
        override fun createFromParcel(parcel: Parcel) = TransferReferenceValue(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<TransferReferenceValue>(size)
    }
}
