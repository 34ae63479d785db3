/*
 * Makes a TAN method and its TAN media Parcelable by writing the method, then the media count,
 * then each medium; CREATOR reads them back in that same order.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.securitymethod

import android.os.Parcel
import android.os.Parcelable

data class SecurityMethod(val tanMethod: TanMethod, val tanMedia: List<TanMedia>) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            tanMethod.writeToParcel(out, flags)
            // The count tells createFromParcel how many media to read, so an empty list writes 0
            // and reads back as an empty list.
            writeInt(tanMedia.count())
            tanMedia.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField @Suppress("unused") val CREATOR = object: Parcelable.Creator<SecurityMethod> {
            override fun createFromParcel(parcel: Parcel) = SecurityMethod(
                    tanMethod = TanMethod.CREATOR.createFromParcel(parcel),
                    tanMedia = (0 until parcel.readInt()).map { TanMedia.CREATOR.createFromParcel(parcel) }
            )
            override fun newArray(size: Int) = arrayOfNulls<SecurityMethod>(size)
        }
    }
}
