/*
 * Holds a named TAN medium with an optional value and moves it through an Android Parcel. It is
 * written as two strings, name then value, and TanMediaCreator reads them back in that same order.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.securitymethod

import android.os.Parcel
import android.os.Parcelable

// region declaration TanMedia
/**
 * Klasse "TanMedia" (TAN-Medium mit Name und Wert)
 *
 * Description:
 * Datenklasse zum Kapseln und Serialisieren/Deserialisieren.
 *
 */
data class TanMedia(
        val name: String,
        val value: String?
) : Parcelable {
    // region CHILD
    object TanMediaCreator : Parcelable.Creator<TanMedia> {
        override fun createFromParcel(parcel: Parcel): TanMedia? {
            return readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<TanMedia?> {
            return createArray(size)
        }

        fun createArray(size: Int): Array<TanMedia?> {
            return arrayOfNulls(size)
        }

        /**
         * name is read with !!, so a null in the first slot throws, while a null value is kept.
         * SecurityMethod reads one such record per medium, so an added field here shifts every
         * later record in its parcel.
         */
        fun readFromParcel(parcel: Parcel) : TanMedia {
            return TanMedia(
                    parcel.readString()!!,
                    parcel.readString()
            )
        }
    }

    // endregion

    // region Parcelable
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    // endregion

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TanMedia> = TanMediaCreator
    }
}
// endregion
