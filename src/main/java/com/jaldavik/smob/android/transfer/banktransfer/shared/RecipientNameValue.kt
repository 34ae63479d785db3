/*
 * Holds a recipient name and parcels it as one string. getTrimmedValue gives a length-capped,
 * whitespace-free form of it.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable

data class RecipientNameValue(private val _value: String): Parcelable {
    val value = _value

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Trims outer whitespace and keeps at most 70 characters. It then trims again, so a cut that
     * lands after a space leaves no trailing blank. For example, a 75-character name whose 70th
     * character is a space comes back as 69 characters. A blank name gives "".
     */
    fun getTrimmedValue(): String {
        var root = value.trim()
        if (root.length > 70) {
            root = root.substring(0, 70).trim()
        }
        return root
    }

    companion object CREATOR : Parcelable.Creator<RecipientNameValue> {
        override fun createFromParcel(parcel: Parcel) = RecipientNameValue(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<RecipientNameValue>(size)
    }
}
