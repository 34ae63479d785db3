/*
 * Checks amounts kept as whole units at a given scale with a currency. It covers rounding from a
 * decimal, adding amounts at different scales, and a round trip through a Parcel. It also converts
 * stored cents to the protocol's BDecimal and back, and checks that the receiver and IBAN
 * validators reject blank input.
 */
package com.jaldavik.smob.android.transfer

import android.os.Parcel
import com.jaldavik.smob.android.lib.BDecimalUtils
import com.jaldavik.smob.android.model.NbfAmount
import com.jaldavik.smob.hbci.math.BDecimal
import com.jaldavik.smob.android.transfer.banktransfer.shared.TransferAmountValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class TransferAmountTest {

    @Test
    fun anAmountIsKeptInCentsAddedAndCarriedThroughAParcel() {
        val amount = NbfAmount.fromDecimal(BigDecimal("12.345"), "EUR")
        // 12.345 at two places becomes 1235 cents, the 5 in the third place rounding up.
        assertEquals(NbfAmount(1235L, "EUR", 2), amount)
        // 1.5 at one place plus 12.35 at two places: the first is scaled up.
        assertEquals(NbfAmount(1385L, "EUR", 2), NbfAmount(15L, "EUR", 1).add(amount))

        val parcel = Parcel.obtain()
        TransferAmountValue(amount).writeToParcel(parcel, 0)
        // Rewinds to the start; without it createFromParcel would read past the written data.
        parcel.setDataPosition(0)
        assertEquals(amount, TransferAmountValue.CREATOR.createFromParcel(parcel).value)
        parcel.recycle()
    }

    @Test
    fun storedCentsBecomeTheProtocolsDecimalAndBack() {
        val decimal = BDecimalUtils.longToBDecimal(123456L, "EUR")
        // compareTo is used so that only the numeric value is checked.
        assertEquals(0, decimal.compareTo(BDecimal("1234.56")))
        assertEquals(123456L, BDecimalUtils.bDecimalToLong(decimal, "EUR"))
        // A third decimal place is rounded half up to whole cents.
        assertEquals(1235L, BDecimalUtils.bDecimalToLong(BDecimal("12.345"), "EUR"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun amountsInTwoCurrenciesAreNotAdded() {
        // Adding amounts in different currencies throws IllegalArgumentException.
        NbfAmount(100L, "EUR").add(NbfAmount(100L, "USD"))
    }

    @Test
    fun anEmptyReceiverOrIbanIsNotAccepted() {
        assertFalse(ReceiverValidator.validate("   "))
        assertFalse(ReceiverValidator.validate(null))
        // A blank IBAN yields LOW probability rather than an exception.
        assertEquals(IbanValidator.IbanProbability.LOW, IbanValidator.validate(" "))
    }
}
