/*
 * Holds shared exchange settings; REQUEST_RESPONSE_EXPIRATION_TIME is 1000 * 60 * 5 = 300000 ms,
 * five minutes.
 */
package com.jaldavik.mobile.android.core.exchange

object Constants {
    internal const val API_VERSION = 2
    internal const val INTENT_EXCHANGE = "EXCHANGE"
    internal const val REQUEST_RESPONSE_EXPIRATION_TIME: Int = 1000 * 60 * 5

    internal const val DATA_FIELD = "data"
}
