/*
 * Parcelable holder for a flicker code string and optional info text, written to and read from a
 * Parcel as two strings in the same order.
 */
package com.jaldavik.mobile.android.mka.presentation.tan

import android.os.Parcel
import android.os.Parcelable

data class FlickerCodeData(val flickerCode : String, val tanInfoText : String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlickerCodeData> = object : Parcelable.Creator<FlickerCodeData> {
            // Fields must be read in the order writeToParcel writes them; a null first string
            // makes the !! throw.
            override fun createFromParcel(inParcel: Parcel): FlickerCodeData =
                FlickerCodeData(inParcel.readString()!!, inParcel.readString())

            override fun newArray(size: Int): Array<FlickerCodeData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flickerCode)
        parcel.writeString(tanInfoText)
    }


}
