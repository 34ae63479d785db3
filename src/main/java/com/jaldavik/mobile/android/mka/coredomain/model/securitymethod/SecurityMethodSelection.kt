/*
 * A chosen TAN method id with an optional medium name, which can be compared with a stored
 * selection and is parcelled as an int then a nullable string.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.securitymethod

import android.os.Parcel
import android.os.Parcelable

data class SecurityMethodSelection(
    val tanMethodId: Int,
    val tanMediumName: String?
) : Parcelable {
    /**
     * A null stored selection never matches, since the non-null Int tanMethodId cannot equal null.
     */
    fun matchesStoredSelection(storedSelection: SecurityMethodSelection?): Boolean =
            this.tanMethodId == storedSelection?.tanMethodId &&
            this.tanMediumName == storedSelection?.tanMediumName

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(tanMethodId)
            writeString(tanMediumName)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<SecurityMethodSelection> {
            // Reads in the order writeToParcel wrote, the int first and then the string.
            override fun createFromParcel(parcel: Parcel) =
                SecurityMethodSelection(
                    tanMethodId = parcel.readInt(),
                    tanMediumName = parcel.readString()
                )
            override fun newArray(size: Int) = arrayOfNulls<SecurityMethodSelection>(size)
        }
    }
}
