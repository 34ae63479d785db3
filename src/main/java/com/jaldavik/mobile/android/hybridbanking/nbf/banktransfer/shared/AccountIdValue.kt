/*
 * Wraps one string so it can cross an Android Parcel: writeToParcel writes only the string, and
 * the nested Creator reads it back into a new instance.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class AccountIdValue(val value: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    class Creator : Parcelable.Creator<AccountIdValue> {
        /**
         * If the parcel holds a null string here, the non-null assertion throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = AccountIdValue(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<AccountIdValue>(size)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<AccountIdValue> = AccountIdValue.Creator()
    }
}
