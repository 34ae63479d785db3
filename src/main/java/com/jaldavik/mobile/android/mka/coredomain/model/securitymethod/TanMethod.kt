/*
 * Holds a TAN method's numeric id and name and makes it Parcelable, reading id then name in the
 * same order writeToParcel writes them.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.securitymethod

import android.os.Parcel
import android.os.Parcelable

data class TanMethod(
    val id: Int,
    val name: String
) : Parcelable {

    /**
     * The !! on name holds because writeToParcel never writes a null name.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TanMethod> {
            override fun createFromParcel(parcel: Parcel): TanMethod = TanMethod(parcel)
            override fun newArray(size: Int): Array<TanMethod?> = arrayOfNulls(size)
        }
    }

}
