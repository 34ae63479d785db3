/*
 * Carries an initial descriptor string between Android components as a Parcelable; writeToParcel
 * and createFromParcel move just that one string.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class InitialDescriptorValue(val value: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InitialDescriptorValue> {
            // Fails with NullPointerException when the parcel holds null here.
            override fun createFromParcel(parcel: Parcel) = InitialDescriptorValue(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<InitialDescriptorValue>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
