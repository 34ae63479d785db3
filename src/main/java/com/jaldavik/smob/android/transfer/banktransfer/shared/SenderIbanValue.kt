/*
 * Carries a sender IBAN through IbanValue. It parcels the same constructor string as a single
 * entry, which CREATOR reads back.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class SenderIbanValue(private val _value: String): IbanValue(_value), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_value)
    }

    companion object CREATOR : Parcelable.Creator<SenderIbanValue> {
        /**
         * If the parcel holds a null string here, !! throws instead of creating an IBAN without a
         * value.
         */
        override fun createFromParcel(parcel: Parcel) = SenderIbanValue(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<SenderIbanValue>(size)
    }
}
