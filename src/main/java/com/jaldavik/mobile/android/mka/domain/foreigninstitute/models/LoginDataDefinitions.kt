/*
 * Describes an institute's login form (up to three labelled input fields with length, regex and
 * optional default, plus PIN rules and a public key) and lets it pass between Android components
 * as a Parcelable. writeToParcel and Creator.createFromParcel must use the same field order and
 * encoding, because a Parcel stores no field names.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute.models

import android.os.Parcel
import android.os.Parcelable

data class LoginDataDefinitions(
    val name: String?,
    val bankCode: String,
    val bic: String?,
    val labelField1: String,
    val labelField1Length: Int,
    val labelField1Regex: String,
    val labelField1Default: String?,
    val labelField2: String?,
    val labelField2Length: Int?,
    val labelField2Regex: String?,
    val labelField2Default: String?,
    val labelField3: String?,
    val labelField3Length: Int?,
    val labelField3Regex: String?,
    val labelField3Default: String?,
    val pinDescription: String,
    val pinLength: Int,
    val pinRegex: String,
    val publicKey: String
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Any new field must be written at the same position here and in createFromParcel, or every
     * later read is shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeString(bankCode)
            writeString(bic)
            writeString(labelField1)
            writeInt(labelField1Length)
            writeString(labelField1Regex)
            writeString(labelField1Default)
            writeString(labelField2)
            // Nullable lengths are written as a presence flag followed by the value
            labelField2Length?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(labelField2Regex)
            writeString(labelField2Default)
            writeString(labelField3)
            labelField3Length?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(labelField3Regex)
            writeString(labelField3Default)
            writeString(pinDescription)
            writeInt(pinLength)
            writeString(pinRegex)
            writeString(publicKey)
        }
    }

    class Creator : Parcelable.Creator<LoginDataDefinitions> {
        override fun createFromParcel(parcel: Parcel): LoginDataDefinitions {
            // Non-null properties use !!, so a null at such a position throws instead of building
            // an object. For the field 2 and 3 lengths, a 1 then 8 reads back as 8, while a lone 0
            // gives null and consumes no second Int.
            return LoginDataDefinitions(
                name = parcel.readString(),
                bankCode = parcel.readString()!!,
                bic = parcel.readString(),
                labelField1 = parcel.readString()!!,
                labelField1Length = parcel.readInt(),
                labelField1Regex = parcel.readString()!!,
                labelField1Default = parcel.readString(),
                labelField2 = parcel.readString(),
                labelField2Length = if (parcel.readInt() != 0) parcel.readInt() else null,
                labelField2Regex = parcel.readString(),
                labelField2Default = parcel.readString(),
                labelField3 = parcel.readString(),
                labelField3Length = if (parcel.readInt() != 0) parcel.readInt() else null,
                labelField3Regex = parcel.readString(),
                labelField3Default = parcel.readString(),
                pinDescription = parcel.readString()!!,
                pinLength = parcel.readInt(),
                pinRegex = parcel.readString()!!,
                publicKey = parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<LoginDataDefinitions?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginDataDefinitions> = Creator()
    }
}
