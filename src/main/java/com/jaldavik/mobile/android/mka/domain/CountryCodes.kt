package com.jaldavik.mobile.android.mka.domain

/**
 * The countries of the SEPA scheme, by ISO code: an IBAN of another country is refused.
 */
val COUNTRY_CODES: List<String> = listOf(
    "AD", "AT", "AX", "BE", "BG", "BL", "CH", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GB",
    "GF", "GG", "GI", "GP", "GR", "HR", "HU", "IE", "IM", "IS", "IT", "JE", "LI", "LT", "LU", "LV",
    "MC", "MF", "MQ", "MT", "NL", "NO", "PL", "PM", "PT", "RE", "RO", "SE", "SI", "SK", "SM", "VA",
    "YT"
)
