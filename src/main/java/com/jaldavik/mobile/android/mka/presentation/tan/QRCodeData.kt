/*
 * Carries a QR code bitmap and an optional TAN medium description as a Parcelable.
 */
package com.jaldavik.mobile.android.mka.presentation.tan

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QRCodeData(
        val qrCode: Bitmap,
        val tanMediumDescription: String?
) : Parcelable
