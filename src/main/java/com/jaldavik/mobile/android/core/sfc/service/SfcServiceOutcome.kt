package com.jaldavik.mobile.android.core.sfc.service

/**
 * What the SFC channel answered for one request entry of an [SfcService].
 */
sealed class SfcServiceOutcome {

    data class Success(val response: SfcServiceResponse) : SfcServiceOutcome()

    data class Failure(val cause: Throwable) : SfcServiceOutcome()
}
