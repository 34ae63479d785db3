package com.jaldavik.smob.android.qrcodes

/**
 * Constants used for validating QR Code
 */

object DecoderConstants {
    /**
     * Two distinct lowercase tags for QR code validation failures.
     */
    const val INVALID_QR_CODE_EXCEPTION = "invalidqrcodeexception"
    const val WHITE_LIST_EXCEPTION = "whitelistexception"
}
