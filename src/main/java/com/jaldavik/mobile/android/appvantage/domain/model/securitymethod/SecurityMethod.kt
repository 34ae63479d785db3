/*
 * Pairs one TanMethod with its list of TanMedia and flattens both into a single Parcel.
 * writeToParcel writes the method first, then the media count, then each medium. readFromParcel
 * reads the same sequence through the nested CREATOR objects, and the count must come before the
 * items so the reader knows how many to rebuild.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.securitymethod

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

// region declaration SecurityMethod

/**
 * Klasse "SecurityMethod" (TAN-Verfahren mit den zugehoerigen TAN-Medien)
 *
 * Description:
 * Datenklasse zum Kapseln und Serialisieren/Deserialisieren.
 *
 */
data class SecurityMethod(
        val tanMethod: TanMethod,
        val tanMedia: List<TanMedia>
) : Parcelable {
    // region CHILD
    object SecurityMethodCreator : Parcelable.Creator<SecurityMethod> {
        override fun createFromParcel(parcel: Parcel): SecurityMethod? {
            return readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<SecurityMethod?> {
            return createArray(size)
        }

        fun createArray(size: Int): Array<SecurityMethod?> {
            return arrayOfNulls(size)
        }

        fun readFromParcel(parcel: Parcel): SecurityMethod {
            val method = TanMethod.CREATOR.createFromParcel(parcel)
            // A count of 2 makes the loop below read exactly two TanMedia records, and a count of
            // 0 gives an empty list.
            val mediaCount = parcel.readInt()
            val medias = ArrayList<TanMedia>(mediaCount)
            for (n in 0 until mediaCount) {
                medias.add(TanMedia.CREATOR.createFromParcel(parcel))
            }

            return SecurityMethod(
                    method,
                    medias
            )
        }
    }

    // endregion

    // region Parcelable
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The method's fields must land before the count, because readFromParcel reads the method
        // first.
        tanMethod.writeToParcel(out, flags)
        out.writeInt(tanMedia.size)
        for (media in tanMedia) {
            media.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // endregion

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecurityMethod> = SecurityMethodCreator
    }
}
// endregion
