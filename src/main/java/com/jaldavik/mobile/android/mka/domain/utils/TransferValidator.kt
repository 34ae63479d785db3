/*
 * Validates transfer form input (beneficiary, TAN, reference, BIC, IBAN and amount) and reports
 * the first failed rule as an ErrorType. Limits and regexes come from SepaConfig. The methods
 * ending in Precisely strip all whitespace first and give detailed error types. validateIban also
 * strips whitespace, while validateBic and validateAmount test the raw string and return only
 * EMPTY or INVALID_FORMAT. Both IBAN paths recompute the two check digits through
 * validateIbanChecksum.
 */
package com.jaldavik.mobile.android.mka.domain.utils

import java.math.BigInteger
import java.util.Locale

class TransferValidator(
    private val supportedCountryCodes: List<String>,
    private val tanMinLength: Int,
    private val sepaConfig: SepaConfig
) {

    enum class ErrorType {
        NO_ERROR,
        EMPTY,
        INVALID_FORMAT,
        UNSUPPORTED_CHARACTERS,
        TOO_MANY_CHARACTERS,
        NOT_ENOUGH_CHARACTERS,
        INVALID_CHECKSUM,
        UNSUPPORTED_COUNTRY_CODE
    }

    fun validateBeneficiaryPrecisely(value: String) = value
        .replace(whiteSpaceRegex, "")
        .let {
            // The character-set test runs before the emptiness test, so empty input yields EMPTY
            // only when that regex accepts the empty string.
            when {
                !it.matches(sepaConfig.beneficiaryCharacterSetRegex) -> ErrorType.UNSUPPORTED_CHARACTERS
                it.isEmpty() -> ErrorType.EMPTY
                it.length > sepaConfig.beneficiaryMaxLength -> ErrorType.TOO_MANY_CHARACTERS
                else -> ErrorType.NO_ERROR
            }
        }

    fun validateTanPrecisely(value: String) = when {
        // No upper limit applies, and whitespace is removed before counting, so "12 34" counts as
        // 4 characters.
        value.replace(whiteSpaceRegex, "").length < tanMinLength -> ErrorType.NOT_ENOUGH_CHARACTERS
        else -> ErrorType.NO_ERROR
    }

    /**
     * A null or whitespace-only reference returns NO_ERROR, so the field is optional; length is
     * checked before characters.
     */
    fun validateReferencePrecisely(value: String?) = value
        ?.replace(whiteSpaceRegex, "")
        ?.let {
            when {
                it.isEmpty() -> ErrorType.NO_ERROR
                it.length > sepaConfig.referenceMaxLength -> ErrorType.TOO_MANY_CHARACTERS
                !it.matches(sepaConfig.referenceCharacterSetRegex) -> ErrorType.UNSUPPORTED_CHARACTERS
                else -> ErrorType.NO_ERROR
            }
        } ?: ErrorType.NO_ERROR

    fun validateBicPrecisely(value: String) = value.replace(whiteSpaceRegex, "").let {
        when {
            it.length < sepaConfig.bicMinLength -> ErrorType.NOT_ENOUGH_CHARACTERS
            it.length > sepaConfig.bicMaxLength -> ErrorType.TOO_MANY_CHARACTERS
            else -> ErrorType.NO_ERROR
        }
    }

    fun validaIbanPrecisely(value: String) = value
        .replace(whiteSpaceRegex, "")
        .let {
            when {
                // The country prefix is checked first and only for input longer than 2 characters.
                // For example, "XX" followed by bad characters still reports
                // UNSUPPORTED_COUNTRY_CODE, while "DE" alone falls through to the later checks.
                it.length > 2 && !supportedCountryCodes.contains(it.substring(0, 2)) -> ErrorType.UNSUPPORTED_COUNTRY_CODE
                !it.matches(sepaConfig.ibanCharacterSetRegex) -> ErrorType.UNSUPPORTED_CHARACTERS
                it.isEmpty() -> ErrorType.EMPTY
                it.length > sepaConfig.ibanMaxLength -> ErrorType.TOO_MANY_CHARACTERS
                !validateIbanChecksum(it) -> ErrorType.INVALID_CHECKSUM
                else -> ErrorType.NO_ERROR
            }
        }

    fun validateIban(value: String) = value
        .replace(whiteSpaceRegex, "")
        .let {
            when {
                it.isEmpty() -> ErrorType.EMPTY
                !isIban(it) -> ErrorType.INVALID_FORMAT
                else -> ErrorType.NO_ERROR
            }
        }

    fun validateBic(value: String) = when {
        value.isEmpty() -> ErrorType.EMPTY
        // Whitespace is not stripped here, so spaces count toward the BIC length.
        value.length < sepaConfig.bicMinLength || value.length > sepaConfig.bicMaxLength -> ErrorType.INVALID_FORMAT
        else -> ErrorType.NO_ERROR
    }

    fun validateAmount(value: String) = when {
        value.isEmpty() -> ErrorType.EMPTY
        !value.matches(sepaConfig.amountRegex) -> ErrorType.INVALID_FORMAT
        // Only the exact string "0,00" is rejected here; other ways of writing zero pass unless
        // amountRegex excludes them.
        value == "0,00" -> ErrorType.INVALID_FORMAT
        else -> ErrorType.NO_ERROR
    }

    private fun isIban(iban: String) = if (!iban.matches(sepaConfig.ibanRegex)) false
    else validateIbanChecksum(iban)

    private fun validateIbanChecksum(iban: String): Boolean {
        // Fewer than 4 characters cannot hold a country code and check digits, and the substring
        // calls below would fail.
        if (iban.length < 4) return false
        val strLand = iban.substring(0, 2)
        val strPrfSum = iban.substring(2, 4)
        val strConto = iban.substring(4)
        return calculateIbanChecksum(strLand, strConto) == strPrfSum
    }

    // Letters map to 10..35 (A = 10), the country code is moved to the end followed by "00", result is 98 - (value mod 97)
    private fun calculateIbanChecksum(strLand: String, strRest: String): String {
        var strPrfBasis = strLand.uppercase(Locale.GERMANY)
        // Each country letter becomes a two-digit number. D=13 and E=14 give 1300+14=1314, and
        // multiplying by 100 appends "00", producing 131400 after the rest.
        val first = (strPrfBasis[0] - 'A' + 10) * 100
        val second = strPrfBasis[1] - 'A' + 10
        strPrfBasis = strRest + (first + second) * 100
        val sb = StringBuilder(strPrfBasis.length)
        for (element in strPrfBasis) {
            if (Character.isDigit(element)) {
                sb.append(element)
            } else {
                // Letters in the account part are expanded the same way, in either case; for
                // example, 'b' becomes 11.
                sb.append(Character.toUpperCase(element) - 'A' + 10)
            }
        }
        strPrfBasis = sb.toString()
        // BigInteger is needed because the expanded number is far longer than a Long can hold.
        val prfBasis = strPrfBasis.toBigInteger()
        val restResult = prfBasis.mod(97.toBigInteger())
        val finalResult = (98.toBigInteger() - restResult).toString()
        // Since the remainder is 0..96, the result is 2..98; single digits are padded, so 98 - 91
        // gives "07".
        return if (finalResult.length < 2) "0$finalResult" else finalResult
    }

    // A check for emptiness
    fun validateNotEmpty(value: String) = when {
        value.isEmpty() -> ErrorType.EMPTY
        else -> ErrorType.NO_ERROR
    }

    /**
     * Matches a single whitespace character; replace removes every occurrence. It is initialized
     * during construction, before any method can be called.
     */
    private val whiteSpaceRegex = Regex("\\s")
}
