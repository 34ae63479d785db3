/*
 * Holds the title, message, button label and reason shown by the TAN error dialog. It parcels them
 * as four strings, with the enum stored by its name.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error

import android.os.Parcel
import android.os.Parcelable

data class TanErrorDialogNavData(
    val title: String,
    val message: String,
    val button: String,
    val reason: Reason
) : Parcelable {

    enum class Reason {
        Exit, Error, PushTan2NotSupported
    }

    /**
     * Reads in the same order writeToParcel writes: title, message, button, reason. A null string
     * fails the !! check. A reason name that is not among the constants makes valueOf throw
     * IllegalArgumentException, so renaming a constant between writing and reading breaks
     * restoring.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Reason.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(button)
        parcel.writeString(reason.name)
    }

    /**
     * 0 declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TanErrorDialogNavData> {
        override fun createFromParcel(parcel: Parcel): TanErrorDialogNavData {
            return TanErrorDialogNavData(parcel)
        }

        override fun newArray(size: Int): Array<TanErrorDialogNavData?> {
            return arrayOfNulls(size)
        }
    }
}
