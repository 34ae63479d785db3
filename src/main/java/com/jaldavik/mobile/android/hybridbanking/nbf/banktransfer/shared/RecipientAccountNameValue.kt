/*
 * Wraps a single String as a Parcelable value. The string is the only parceled field, and CREATOR
 * restores it by calling the constructor.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class equality compares only value, so a restored instance equals the instance that was
 * written.
 */
data class RecipientAccountNameValue(val value: String): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipientAccountNameValue> =
                object : Parcelable.Creator<RecipientAccountNameValue> {
                    override fun newArray(size: Int): Array<RecipientAccountNameValue?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(`in`: Parcel): RecipientAccountNameValue {
                        // Reads back the one string that writeToParcel wrote, in the same order.
                        return RecipientAccountNameValue(`in`.readString())
                    }
                }
    }
}
