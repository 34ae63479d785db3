/*
 * Carries an initial data id string as a Parcelable value type; its only parcelled field is the
 * string, and data-class equality compares by that string.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class InitialDataIdValue(val value: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InitialDataIdValue> {
            // A null string read here makes !! throw.
            override fun createFromParcel(parcel: Parcel) = InitialDataIdValue(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<InitialDataIdValue>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
