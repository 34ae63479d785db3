/*
 * Builds TransferValidator from TransferValidatorDefinition in a small Koin application that holds
 * only a SepaConfig, then checks IBAN, amount and TAN strings against the error type each should
 * produce. A last test gives the execution date validator a clock on the real time and expects the
 * search for a date ten days ahead to end with null.
 */
package com.jaldavik.mobile.android.mka.domain

import com.jaldavik.mobile.android.Holiday
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.di.TransferValidatorDefinition
import com.jaldavik.mobile.android.mka.domain.utils.TransferExecutionDateValidator
import com.jaldavik.mobile.android.mka.domain.utils.SepaConfig
import com.jaldavik.mobile.android.mka.domain.utils.TransferValidator
import com.jaldavik.mobile.android.mka.domain.utils.TransferValidator.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

/** A transfer's receiver, TAN and amount checked by the validator as the domain module wires it. */
class TransferRulesTest {

    /**
     * The Koin application exists only to build the validator; it holds no server or database.
     */
    private val validator: TransferValidator = koinApplication {
        modules(module {
            single { SepaConfig() }
            factory(definition = TransferValidatorDefinition)
        })
    }.koin.get()

    @Test
    fun aSepaIbanWithItsChecksumPasses() {
        // The precise check accepts an IBAN written in groups of four separated by spaces.
        assertEquals(ErrorType.NO_ERROR, validator.validaIbanPrecisely("DE89 3704 0044 0532 0130 00"))
        assertEquals(ErrorType.NO_ERROR, validator.validateIban("DE89370400440532013000"))
    }

    @Test
    fun aTransferFailsValidation() {
        // Same digits as the passing IBAN but with check digits 88 instead of 89, which yields
        // INVALID_CHECKSUM.
        assertEquals(ErrorType.INVALID_CHECKSUM, validator.validaIbanPrecisely("DE88370400440532013000"))
        // With country code US the result is UNSUPPORTED_COUNTRY_CODE rather than a checksum
        // error.
        assertEquals(ErrorType.UNSUPPORTED_COUNTRY_CODE, validator.validaIbanPrecisely("US89370400440532013000"))
        // Lower-case country letters fail the plain check as a format error.
        assertEquals(ErrorType.INVALID_FORMAT, validator.validateIban("de89370400440532013000"))
        // Amounts use a decimal comma: 0,00 is refused as a format error, and 12,50 passes.
        assertEquals(ErrorType.INVALID_FORMAT, validator.validateAmount("0,00"))
        assertEquals(ErrorType.NO_ERROR, validator.validateAmount("12,50"))
    }

    @Test
    fun theTanStepNeedsFourCharacters() {
        // A four-character string with a space in it is still reported as too short, while six
        // digits pass.
        assertEquals(ErrorType.NOT_ENOUGH_CHARACTERS, validator.validateTanPrecisely("12 3"))
        assertEquals(ErrorType.NO_ERROR, validator.validateTanPrecisely("123456"))
    }

    /**
     * The timeout turns a search that never ends into a test failure.
     */
    @Test(timeout = 10_000)
    fun theDateSearchEndsAtTheMaxLeadTime() {
        // Clock on the real current time in the system default zone.
        val clock = object : SFClock {
            override val zonedNow get() = ZonedDateTime.now()
            override val instant get() = zonedNow.toInstant()
            override val now get() = zonedNow.toLocalDateTime()
            override val today: LocalDate get() = zonedNow.toLocalDate()
        }
        // The test expects getNearestValidDate to stop at the limit passed here, so a date ten
        // days out gives null.
        val dates = TransferExecutionDateValidator(Holiday(), clock, null, 5)

        assertNull(dates.getNearestValidDate(clock.today.plusDays(10)))
    }
}
