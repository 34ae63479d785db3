/*
 * Wraps an account key string in a Parcelable; the string is its only parcelled field and comes
 * back unchanged, with equality by value.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class AccountKeyValue(val value: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountKeyValue> {
            // Throws NullPointerException if the parcel holds a null string.
            override fun createFromParcel(parcel: Parcel) = AccountKeyValue(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<AccountKeyValue>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
