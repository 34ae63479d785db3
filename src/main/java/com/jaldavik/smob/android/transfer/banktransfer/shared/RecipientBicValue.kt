/*
 * Wraps a recipient BIC string so it can pass through an Android Parcel. writeToParcel writes the
 * one string, and CREATOR reads it back in the same order.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class RecipientBicValue(val value: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecipientBicValue> {
        /**
         * readString can return null. The !! then throws a NullPointerException instead of
         * building a BIC with no value.
         */
        override fun createFromParcel(parcel: Parcel) = RecipientBicValue(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<RecipientBicValue>(size)
    }
}
