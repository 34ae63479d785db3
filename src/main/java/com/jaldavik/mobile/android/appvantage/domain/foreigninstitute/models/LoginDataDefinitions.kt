package com.jaldavik.mobile.android.appvantage.domain.foreigninstitute.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class which represents the login data definitions for a given bank.
 *
 * @param name name of the bank
 * @param bankCode bank identification code/number of the bank
 * @param bic bank identifier code of the bank
 * @param labelField1 the label to show for the first label field
 * @param labelField1Length the length in which field 1 has to be filled. This parameter is mandatory
 * @param labelField1Regex the matcher which the first login field needs to fulfill
 * @param labelField1Default predefined value to fill the first login field
 * @param labelField2 the label to show for the second label field
 * @param labelField2Length the length in which field 2 has to be filled. This parameter is optional
 * @param labelField2Regex the matcher which the second login field needs to fulfill
 * @param labelField2Default predefined value to fill the second login field
 * @param labelField3 the label to show for the third label field
 * @param labelField3Length the length in which field 3 has to be filled. This parameter is optional
 * @param labelField3Regex the matcher which the third login field needs to fulfill
 * @param labelField3Default predefined value to fill the third login field
 * @param pinDescription the label describing which type of PIN needs to be entered
 * @param pinLength the length in which the PIN field needs to be filled
 * @param pinRegex the matcher which the pin needs to fulfill
 * @param publicKey the public key for the server
 */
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

    val publicKey: String,

) : Parcelable {
    override fun describeContents() = 0

    /**
     * Parcel values carry no names, so this write order must mirror the reads in createFromParcel
     * field for field. Each nullable Int also adds a presence flag ahead of its value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(bankCode)
        out.writeString(bic)
        out.writeString(labelField1)
        out.writeInt(labelField1Length)
        out.writeString(labelField1Regex)
        out.writeString(labelField1Default)
        out.writeString(labelField2)
        // A nullable Int is written as a presence flag followed by the value only when present.
        // For example, null is written as [0] and 8 as [1, 8].
        if (labelField2Length == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(labelField2Length)
        }
        out.writeString(labelField2Regex)
        out.writeString(labelField2Default)
        out.writeString(labelField3)
        if (labelField3Length == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(labelField3Length)
        }
        out.writeString(labelField3Regex)
        out.writeString(labelField3Default)
        out.writeString(pinDescription)
        out.writeInt(pinLength)
        out.writeString(pinRegex)
        out.writeString(publicKey)
    }

    /**
     * A companion object named CREATOR is exposed to Java as the static CREATOR field that Android
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<LoginDataDefinitions> {
        /**
         * The !! reads match properties that writeToParcel always writes non-null. A parcel with a
         * different layout fails here with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): LoginDataDefinitions {
            return LoginDataDefinitions(
                name = parcel.readString(),
                bankCode = parcel.readString()!!,
                bic = parcel.readString(),
                labelField1 = parcel.readString()!!,
                labelField1Length = parcel.readInt(),
                labelField1Regex = parcel.readString()!!,
                labelField1Default = parcel.readString(),
                labelField2 = parcel.readString(),
                labelField2Length = if (parcel.readInt() == 0) {
                    null
                } else {
                    // This second readInt consumes the value that follows flag 1. Skipping it, or
                    // reading it after flag 0, would shift every later field.
                    parcel.readInt()
                },
                labelField2Regex = parcel.readString(),
                labelField2Default = parcel.readString(),
                labelField3 = parcel.readString(),
                labelField3Length = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                labelField3Regex = parcel.readString(),
                labelField3Default = parcel.readString(),
                pinDescription = parcel.readString()!!,
                pinLength = parcel.readInt(),
                pinRegex = parcel.readString()!!,
                publicKey = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LoginDataDefinitions?> {
            return arrayOfNulls(size)
        }
    }
}
