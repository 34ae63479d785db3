package com.jaldavik.smob.android.transfer

import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.model.TransferData
import com.jaldavik.smob.android.model.TransferTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The transfer form's checks before an order goes to the bank (no sender account chosen). */
@RunWith(RobolectricTestRunner::class)
class TransferValidationTest {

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
        TransferValidatorCore.validateTransferData(null, data)

        assertEquals(mapOf("source.account" to R.string.fehler_konto_fehlt), data.validationErrors)
        assertNull(data.conversionInfo)
        assertEquals("1234,50", data.amount)
    }

    @Test
    fun aWrongCheckDigitAZeroAmountAndABadAddressAreReportedPerField() {
        val data = form("DE89370400440532013001", "COBADEFFXXX", "0", "no-address")
        TransferValidatorCore.validateTransferData(null, data)

        val errors = data.validationErrors
        assertEquals(R.string.fehler_iban_falsche_pruefsumme, errors["receiver.iban.checksum"])
        assertEquals(R.string.fehler_betrag_fehlerhaft, errors["amount"])
        assertEquals(R.string.sepa_card_wrong_email, errors["email"])
    }

    @Test
    fun anInvalidIbanIsRejectedAndAMissingOneNamesBothFields() {
        val invalid = form("12345", "COBADEFFXXX", "10")
        TransferValidatorCore.validateTransferData(null, invalid)
        assertEquals(R.string.fehler_iban_falsch, invalid.validationErrors["receiver.iban"])

        val missing = form("", null, "10")
        TransferValidatorCore.validateTransferData(null, missing)
        val errors = missing.validationErrors
        assertEquals(R.string.fehler_iban_bic_fehlt, errors["target"])
        assertEquals(R.string.fehler_iban_fehlt, errors["receiver.iban"])
        assertEquals(R.string.fehler_bic_fehlt, errors["receiver.bic"])
    }
}
