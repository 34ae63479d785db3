package com.jaldavik.mobile.android.mka.coredata.utils

/**
 * Holds the ETAPS product name and the HTTP header that carries it.
 */
object Constants {

    /**
     * The ETAPS product name
     */
    const val ETAPS_PRODUCT_NAME = "ENDUSER_SAPP"
    /**
     * The HTTP header for the ETAPS product name
     */
    const val ETAPS_PRODUCT_NAME_HTTP_HEADER = "X-Auth-ETAPS-PRODUCT-NAME"
}
