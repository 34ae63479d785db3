/*
 * Shared polling limits: maximum request count and retry delay in seconds.
 */
package com.jaldavik.mobile.android.mka.coredomain.utils

object Constants {
    const val MAX_POLLING_REQUESTS = 180
    const val POLLING_RETRY_DELAY_IN_SECONDS = 1
}
