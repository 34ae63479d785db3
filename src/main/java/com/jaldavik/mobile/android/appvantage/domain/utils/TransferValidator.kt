/*
 * Holds the settings a transfer check runs against (supported country codes, a maximum length and
 * a SEPA config) plus the error types such a check can report.
 */
package com.jaldavik.mobile.android.appvantage.domain.utils

import com.jaldavik.mobile.android.mka.domain.utils.SepaConfig

class TransferValidator(
    private val supportedCountries: List<String>,
    private val maxLength: Int,
    private val sepaConfig: SepaConfig,
) {

    private val whitespace = "\\s".toRegex()

    enum class ErrorType {
        NO_ERROR,
        EMPTY,
        INVALID_FORMAT,
        UNSUPPORTED_CHARACTERS,
        TOO_MANY_CHARACTERS,
        NOT_ENOUGH_CHARACTERS,
        INVALID_CHECKSUM,
        UNSUPPORTED_COUNTRY_CODE,
    }

}
