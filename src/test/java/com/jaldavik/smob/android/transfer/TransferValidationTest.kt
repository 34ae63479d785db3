/*
 * Runs TransferValidatorCore on SEPA forms built by form(). Each test checks the error map, whose
 * keys name fields and whose values are string resource ids. The checks also cover the normalized
 * amount and the conversion info. The last test validates against a sender account and turns the
 * form into an HBCI order. For that test Koin supplies a stub PinProvider, and the Koin context is
 * stopped in finally.
 */
package com.jaldavik.smob.android.transfer

import com.jaldavik.hbci.model.HbciAccount
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.communication.HbciTransactionFactory
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.model.TransferData
import com.jaldavik.smob.android.model.TransferTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The transfer form's checks before an order goes to the bank, and the SEPA order it becomes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class TransferValidationTest {

    /**
     * The IBAN and BIC are nullable so that tests can leave either one missing; the receiver name
     * and type are fixed.
     */
    private fun form(iban: String?, bic: String?, amount: String, email: String? = null) = TransferData().apply {
        idTransferType = TransferTypes.TransferType.HKCCS
        setIsSepaTransfer(true)
        receiver = "Max Mustermann"
        accNumber = iban
        bankCode = bic
        setAmount(amount)
        emailReceiver = email
    }

    @Test
    fun aCompleteFormLacksOnlyTheSenderAccount() {
        val data = form("DE89 3704 0044 0532 0130 00", "COBADEFFXXX", "1.234,50")
        // With no sender account, an otherwise complete form fails only on source.account. The
        // spaces in the IBAN are not reported.
        TransferValidatorCore.validateTransferData(null, data)

        assertEquals(mapOf("source.account" to R.string.fehler_konto_fehlt), data.validationErrors)
        assertNull(data.conversionInfo)
        // "1.234,50" loses its grouping dot and becomes "1234,50".
        assertEquals("1234,50", data.amount)
    }

    @Test
    fun aWrongCheckDigitAZeroAmountAndABadAddressAreReportedPerField() {
        // The IBAN differs from the valid one only in its last digit. Each bad field gets its own
        // key.
        val data = form("DE89370400440532013001", "COBADEFFXXX", "0", "no-address")
        TransferValidatorCore.validateTransferData(null, data)

        val errors = data.validationErrors
        assertEquals(R.string.fehler_iban_falsche_pruefsumme, errors["receiver.iban.checksum"])
        assertEquals(R.string.fehler_betrag_fehlerhaft, errors["amount"])
        assertEquals(R.string.sepa_card_wrong_email, errors["email"])
    }

    @Test
    fun anInvalidIbanIsRejectedAndAMissingOneNamesBothFields() {
        // "12345" is reported under receiver.iban, not under the checksum key.
        val invalid = form("12345", "COBADEFFXXX", "10")
        TransferValidatorCore.validateTransferData(null, invalid)
        assertEquals(R.string.fehler_iban_falsch, invalid.validationErrors["receiver.iban"])

        // An empty IBAN with a null BIC gives three keys: the target as a whole plus each field.
        val missing = form("", null, "10")
        TransferValidatorCore.validateTransferData(null, missing)
        val errors = missing.validationErrors
        assertEquals(R.string.fehler_iban_bic_fehlt, errors["target"])
        assertEquals(R.string.fehler_iban_fehlt, errors["receiver.iban"])
        assertEquals(R.string.fehler_bic_fehlt, errors["receiver.bic"])
    }

    @Test
    fun aCheckedFormFromTheSenderAccountBecomesItsSepaOrderWithTheUsersPin() {
        val hbciUser = com.jaldavik.hbci.model.Benutzer().apply { bpdUpdHandler = KeepAllBpdUpdHandler() }
        val sender = Konto(HbciAccount().apply { iban = "DE02120300000000202051"; bic = "BYLADEM1001" })
            .apply { benutzer = Benutzer(hbciUser, false) }
        val data = form("DE89370400440532013000", "COBADEFFXXX", "1.234,50")
        TransferValidatorCore.validateTransferData(sender, data)
        // When nothing is wrong the error map is null, not empty.
        assertNull(data.validationErrors)

        val pins = object : PinProvider {
            // The PIN is returned only for the sender's user id. The other members do nothing or
            // return fixed values.
            override fun getPin(userId: Long?) = if (userId == sender.benutzer.id) "12345".toCharArray() else null
            override fun savePin(pin: CharArray, storageType: Benutzer.PinType?, userId: Long?) = Unit
            override fun getPinAsString(userId: Long?) = getPin(userId)?.let { String(it) }
            override fun deletePin(userId: Long?) = Unit
            override fun getPermission(userId: Long?) = true
            override fun setPermission(savePermanently: Boolean, userId: Long?) = Unit
            override fun savePinRules(lengthMin: Int, lengthMax: Int, userId: Long?) = Unit
        }
        // Koin's context is global; stopKoin in finally lets the next startKoin in the same JVM
        // start cleanly.
        startKoin { modules(module { single<PinProvider> { pins } }) }
        try {
            val order = HbciTransactionFactory.createSepaUeberweisungTransaction(sender, data)
            // the challenge of a version-5 TAN step: amount, receiver's IBAN and BIC, sender's IBAN
            assertEquals("1234,50:DE89370400440532013000:COBADEFFXXX:DE02120300000000202051:", order.getParameterChallengeKlasse(5))
            // The order carries the PIN the stub gives for the sender's user.
            assertEquals("12345", order.pin)
            assertEquals(sender, order.applicationReference)
        } finally {
            stopKoin()
        }
    }
}
