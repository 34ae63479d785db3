/*
 * Identifies a soft-locked user by login name and bank code, with an optional institute name, and
 * writes it to and reads it back from a Parcel.
 */
package com.jaldavik.mobile.android.mka.coredomain.login

import android.os.Parcel
import android.os.Parcelable

/**
 * Das Objekt "Softgesperrter Nutzer"
 */
data class SoftLockedUser(
    val loginName: String,
    val bankCode: String,
    val instituteName: String? = null
) : Parcelable {

    /**
     * Ignores instituteName, unlike the generated equals.
     */
    fun isSameUser(otherUser: SoftLockedUser)
            = (
        loginName == otherUser.loginName
                && bankCode == otherUser.bankCode
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loginName)
        dest.writeString(bankCode)
        dest.writeString(instituteName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SoftLockedUser> {
            // Reads the fields in the order writeToParcel writes them. The first two were written
            // from non-null properties.
            override fun createFromParcel(parcel: Parcel) = SoftLockedUser(
                loginName = parcel.readString()!!,
                bankCode = parcel.readString()!!,
                instituteName = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SoftLockedUser>(size)
        }
    }
}
