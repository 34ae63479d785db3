/*
 * Wraps a single String as a Parcelable value. writeToParcel stores only that string, and CREATOR
 * rebuilds the object from it.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * equals and hashCode come from the data class and compare value alone, so a parceled copy
 * compares equal to its source.
 */
data class InitialDescriptorValue(val value: String): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialDescriptorValue> =
                object : Parcelable.Creator<InitialDescriptorValue> {
                    override fun newArray(size: Int): Array<InitialDescriptorValue?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(`in`: Parcel): InitialDescriptorValue {
                        // Reads exactly the one string that writeToParcel wrote, in the same
                        // position.
                        return InitialDescriptorValue(`in`.readString())
                    }
                }
    }
}
