/*
 * Wraps an NbfAmount as the transfer amount. The parcel holds only what NbfAmount writes, so this
 * type's layout follows NbfAmount's.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.smob.android.model.NbfAmount
import kotlinx.parcelize.parcelableCreator

data class TransferAmountValue(val value: NbfAmount): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No tag or length is written before the amount. The reader must therefore start at
        // exactly this position.
        value.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TransferAmountValue> {
        /**
         * This must use NbfAmount's creator, matching value.writeToParcel, or later reads from the
         * same parcel shift.
         */
        override fun createFromParcel(parcel: Parcel) = TransferAmountValue(parcelableCreator<NbfAmount>().createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<TransferAmountValue>(size)
    }
}
