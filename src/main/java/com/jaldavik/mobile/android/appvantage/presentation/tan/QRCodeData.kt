/*
 * Wraps a QR code Bitmap with an optional medium description so both can travel in a Parcel. The
 * bitmap is written as a nested Parcelable first, and the string is read back after it.
 */
package com.jaldavik.mobile.android.appvantage.presentation.tan

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class QRCodeData(
        val qrCode: Bitmap,
        val tanMediumDescription: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeParcelable(qrCode, flags)
        writeString(tanMediumDescription)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QRCodeData> = QrCodeCreator()
    }

    class QrCodeCreator : Parcelable.Creator<QRCodeData> {

        override fun createFromParcel(parcel: Parcel): QRCodeData = parcel.run {
            // The Bitmap is read with this class's class loader so its type can be resolved; `!!`
            // throws if it was written as null.
            QRCodeData(
                    readParcelable<Bitmap>(QRCodeData::class.java.classLoader)!!,
                    readString()
            )
        }

        override fun newArray(size: Int): Array<QRCodeData?> = arrayOfNulls(size)
    }
}
