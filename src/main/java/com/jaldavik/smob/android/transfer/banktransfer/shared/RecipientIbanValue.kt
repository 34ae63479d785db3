/*
 * Carries a recipient IBAN that goes to IbanValue and is also kept in _value. That one string is
 * the only thing written to and read from a Parcel.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class RecipientIbanValue(private val _value: String): IbanValue(_value), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_value)
    }

    companion object CREATOR : Parcelable.Creator<RecipientIbanValue> {
        /**
         * This reads back the single string written above. A null at this position makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = RecipientIbanValue(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<RecipientIbanValue>(size)
    }
}
