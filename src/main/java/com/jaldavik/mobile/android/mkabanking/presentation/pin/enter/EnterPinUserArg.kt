/*
 * Carries a user id and optional PIN rules through navigation as a Parcelable. writeToParcel
 * writes the id, then a 0/1 presence flag, then the rules. CREATOR reads them back in the same
 * order, so the two must change together.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.pin.enter

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.PinRules

/**
 * Parcelable navigation argument for the enter pin screen. It carries the information
 * needed to enter the pin of a user.
 */
class EnterPinUserArg(
    val userId: String,
    val pinRules: PinRules? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EnterPinUserArg> {
        override fun createFromParcel(parcel: Parcel): EnterPinUserArg {
            return EnterPinUserArg(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else PinRules(parcel.readInt(), parcel.readInt())
            )
        }

        override fun newArray(size: Int): Array<EnterPinUserArg?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        if (pinRules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pinRules.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
