/*
 * Holds shared constants: a keystore type, a certificate algorithm name and a payment status code.
 */
package com.jaldavik.mobile.android.mka.data.utils

object Constants {
    const val KEYSTORE_TYPE = "PKCS12"
    const val ALGORITHM_TYPE = "X509"
    const val INSTANT_PAYMENT_EXECUTION_STATUS_SUCCESS = 7
}
