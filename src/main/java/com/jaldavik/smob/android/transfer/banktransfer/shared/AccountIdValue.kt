/*
 * Wraps an account id string in a Parcelable whose only parcelled field is that string, written
 * and read back as is.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class AccountIdValue(val value: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountIdValue> {
            // A null string in the parcel makes !! throw.
            override fun createFromParcel(parcel: Parcel) = AccountIdValue(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<AccountIdValue>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
