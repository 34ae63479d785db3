/*
 * Holds an IBAN stripped of formatting and derives the display form on each read; as an open class
 * that is not a data class, it compares by identity.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.mobile.android.base.utils.IbanFormatter

open class IbanValue(_value: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IbanValue> {
            // Always builds a plain IbanValue, and the string passes through the constructor's
            // unformatting again.
            override fun createFromParcel(parcel: Parcel) = IbanValue(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<IbanValue>(size)
        }
    }

    // The IBAN is kept unformatted; formattedValue adds the display formatting.
    var value: String = IbanFormatter.unformat(_value)
        private set

    val formattedValue: String
        get() = IbanFormatter.format(value)

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
