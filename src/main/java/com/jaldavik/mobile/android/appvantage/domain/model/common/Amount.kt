/*
 * Stores a money amount as a whole-number value scaled by decimalPlaces, plus a currency code, and
 * can travel through an Android Parcel. The Parcel write and AmountCreator use the same order:
 * long, int, string. parse converts text into this form. zero returns one shared instance with
 * value 0, two places and EUR.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import ekenmmmh.H
import java.math.BigDecimal

data class Amount(
    val value: Long,
    val decimalPlaces: Int,
    val currency: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(value)
        out.writeInt(decimalPlaces)
        out.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Amount> = AmountCreator()

        private val decimalRegex: Regex = Regex(H.a(9884))
        private val ZERO = Amount(0, 2, "EUR")

        fun zero(): Amount {
            return ZERO
        }

        fun parse(strValue: String, currency: String): Amount? {
            val amountValue = strValue.replace(decimalRegex, ".")
            // decimalPlaces counts the characters after the first point. For example, with
            // "12.34", pointIndex is 2 and decimalPlaces is 5 - 3 = 2. movePointRight(2) then
            // gives 1234, so the result is Amount(1234, 2, currency).
            val pointIndex = amountValue.indexOf(".")
            val decimalPlaces =
                if (pointIndex < 0) 0 else amountValue.length - (pointIndex + 1)

            return try {
                val value = BigDecimal(amountValue).movePointRight(decimalPlaces).toLong()
                Amount(value, decimalPlaces, currency)
            } catch (e: NumberFormatException) {
                null
            }
        }

    }

    class AmountCreator : Parcelable.Creator<Amount> {
        override fun createFromParcel(source: Parcel): Amount {
            return Amount(source.readLong(), source.readInt(), source.readString()!!)
        }

        override fun newArray(size: Int): Array<Amount?> {
            return arrayOfNulls(size)
        }
    }
}
