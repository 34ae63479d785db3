/*
 * Wraps a recipient account name string as a Parcelable value; the string is written and read as
 * its sole field, so a parcel round trip yields an equal object.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class RecipientAccountNameValue(val value: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipientAccountNameValue> {
            // Throws if the parcel holds null here.
            override fun createFromParcel(parcel: Parcel) = RecipientAccountNameValue(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<RecipientAccountNameValue>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
