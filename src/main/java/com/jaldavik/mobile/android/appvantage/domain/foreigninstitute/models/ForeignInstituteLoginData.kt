/*
 * Moves a foreign institute's login names, PIN and public key through an Android Parcel:
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same
 * order.
 */
package com.jaldavik.mobile.android.appvantage.domain.foreigninstitute.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Login data for a foreign institute.
 */
class ForeignInstituteLoginData(
    val loginName1: String,
    val loginName2: String?,
    val loginName3: String?,
    val pin: CharArray,
    val publicKey: String,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel, because a single swapped pair shifts every
     * later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(loginName1)
        out.writeString(loginName2)
        out.writeString(loginName3)
        out.writeCharArray(pin)
        out.writeString(publicKey)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForeignInstituteLoginData> {
            // The !! reads throw if loginName1, pin or publicKey arrive as null.
            override fun createFromParcel(parcel: Parcel) = ForeignInstituteLoginData(
                loginName1 = parcel.readString()!!,
                loginName2 = parcel.readString(),
                loginName3 = parcel.readString(),
                pin = parcel.createCharArray()!!,
                publicKey = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<ForeignInstituteLoginData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
