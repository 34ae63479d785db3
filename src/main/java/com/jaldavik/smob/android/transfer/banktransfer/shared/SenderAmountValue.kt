/*
 * Wraps an NbfAmount as the sender amount. Parcelling is handed to NbfAmount itself with nothing
 * added, so this type's parcel layout is exactly NbfAmount's and changes whenever NbfAmount's
 * does.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.smob.android.model.NbfAmount
import kotlinx.parcelize.parcelableCreator

data class SenderAmountValue(val value: NbfAmount): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flags are passed through unchanged, so NbfAmount writes the same way it would on its
        // own.
        value.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SenderAmountValue> {
        /**
         * This must read with NbfAmount's creator so it consumes exactly what writeToParcel wrote
         * through NbfAmount.
         */
        override fun createFromParcel(parcel: Parcel) = SenderAmountValue(parcelableCreator<NbfAmount>().createFromParcel(parcel))
        /**
         * Used when a Parcel reads an array of these values. Every slot starts as null until it is
         * filled.
         */
        override fun newArray(size: Int) = arrayOfNulls<SenderAmountValue>(size)
    }
}
