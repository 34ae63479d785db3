/*
 * Holds four branding values and moves them through an Android Parcel and back. writeToParcel
 * writes userId, blz, bankName and labelUserId as strings in that order.
 * BrandingInformationCreator, exposed as the static CREATOR field, reads them back in the same
 * order, so both sides must change together.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.kea

import android.os.Parcel
import android.os.Parcelable

// region declaration BrandingInformation

/**
 * Klasse "BrandingInformation" (userId, blz, bankName, labelUserId)
 *
 * Description:
 * Datenklasse zum Speichern verschiedener Branding-Informationen.
 *
 */
data class BrandingInformation(
        val userId: String,
        val blz: String,
        val bankName: String?,
        val labelUserId: String?
) : Parcelable {
    // region CHILD
    object BrandingInformationCreator : Parcelable.Creator<BrandingInformation> {
        override fun createFromParcel(parcel: Parcel): BrandingInformation? {
            return readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<BrandingInformation?> {
            return createArray(size)
        }

        fun createArray(size: Int): Array<BrandingInformation?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the four strings in write order. The first two use !!, so a parcel holding null
         * for userId or blz makes this throw a NullPointerException, while a null bankName or
         * labelUserId is kept.
         */
        fun readFromParcel(parcel: Parcel): BrandingInformation {
            return BrandingInformation(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
            )
        }
    }

    // endregion

    // region Parcelable
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(blz)
        out.writeString(bankName)
        out.writeString(labelUserId)

    }

    override fun describeContents(): Int {
        return 0
    }

    // endregion

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandingInformation> = BrandingInformationCreator
    }
}
// endregion
