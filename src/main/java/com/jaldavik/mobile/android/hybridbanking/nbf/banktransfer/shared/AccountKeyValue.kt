/*
 * Holds one string for Parcel transport; writeToParcel stores just that string, and Creator
 * rebuilds an instance by reading it back.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class AccountKeyValue(val value: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    class Creator : Parcelable.Creator<AccountKeyValue> {
        override fun createFromParcel(parcel: Parcel) = AccountKeyValue(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<AccountKeyValue>(size)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<AccountKeyValue> = AccountKeyValue.Creator()
    }
}
