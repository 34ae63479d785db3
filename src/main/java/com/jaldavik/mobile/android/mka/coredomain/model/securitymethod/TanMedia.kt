/*
 * Holds a named TAN medium with an optional value and makes it Parcelable; the private parcel
 * constructor reads fields in the order writeToParcel writes them.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.securitymethod

import android.os.Parcel
import android.os.Parcelable

data class TanMedia(
    val name: String,
    val value: String?
) : Parcelable {

    /**
     * Name is written non-null, so the !! only fails on a mismatched parcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TanMedia> {
            override fun createFromParcel(parcel: Parcel): TanMedia = TanMedia(parcel)
            override fun newArray(size: Int): Array<TanMedia?> = arrayOfNulls(size)
        }
    }

}
