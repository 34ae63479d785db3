/*
 * Carries a flicker code string and an optional info text through an Android Parcel, writing both
 * as strings and reading them back in the same order through the CREATOR.
 */
package com.jaldavik.mobile.android.appvantage.presentation.tan

import android.os.Parcel
import android.os.Parcelable

data class FlickerCodeData(val flickerCode: String,
                           val tanInfoText: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(flickerCode)
        out.writeString(tanInfoText)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlickerCodeData> = FlickerCodeCreator()
    }

    class FlickerCodeCreator : Parcelable.Creator<FlickerCodeData> {
        override fun createFromParcel(source: Parcel): FlickerCodeData = source.run {
            // The first string read is the flicker code; `!!` throws if the parcel held null
            // there, while the info text may stay null.
            FlickerCodeData(
                    readString()!!,
                    readString()
            )
        }

        override fun newArray(size: Int): Array<FlickerCodeData?> = arrayOfNulls(size)
    }
}
