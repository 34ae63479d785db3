/*
 * Holds a discount amount as a Long and parcels it as a single long. format() builds display text
 * from the amount and a suffix taken from StringTable.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable
import app.strings.StringTable
import com.jaldavik.mobile.android.nbfutilities.extensions.formatAmountAsString

data class DiscountValue(val value: Long): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun format() : String {
        // The amount text from formatAmountAsString and the StringTable suffix are joined and then
        // used as a format pattern with this object as the only argument, so any specifier in the
        // combined text is filled from this object's toString.
        return String.format(value.formatAmountAsString(2) + StringTable.get(16395), this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountValue> =
                object : Parcelable.Creator<DiscountValue> {
                    override fun newArray(size: Int): Array<DiscountValue?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(`in`: Parcel): DiscountValue {
                        // Reads back the single long written by writeToParcel.
                        return DiscountValue(`in`.readLong())
                    }
                }
    }
}
