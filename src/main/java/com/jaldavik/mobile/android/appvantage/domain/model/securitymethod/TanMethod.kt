/*
 * Holds a TAN method's numeric id and name and writes them into a Parcel as an int followed by a
 * string. TanMethodCreator reads them back in that order.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.securitymethod

import android.os.Parcel
import android.os.Parcelable

// region declaration TanMethod
/**
 * Klasse "TanMethod" (TAN-Verfahren)
 *
 * Description:
 * Datenklasse zum Kapseln und Serialisieren/Deserialisieren.
 *
 */
data class TanMethod(
        val id: Int,
        val name: String
) : Parcelable {
    // region CHILD
    object TanMethodCreator : Parcelable.Creator<TanMethod> {
        override fun createFromParcel(parcel: Parcel): TanMethod? {
            return readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<TanMethod?> {
            return createArray(size)
        }

        fun createArray(size: Int): Array<TanMethod?> {
            return arrayOfNulls(size)
        }


        /**
         * The int must be read before the string to match writeToParcel. name uses !!, so a null
         * name in the parcel throws. SecurityMethod reads this record at the start of its own.
         */
        fun readFromParcel(parcel: Parcel): TanMethod {
            return TanMethod(
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }
    }

    // endregion

    // region Parcelable
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    // endregion

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TanMethod> = TanMethodCreator
    }
}
// endregion
