/*
 * Tests NbfAmountViewModel and SharedBankTransferData without any screen. A fixed clock is put in
 * global Koin before each test and removed after. The sender getter builds base transfer data with
 * a balance; tests make a view model from it and check continue state, the balance left, the
 * reference length limit and reset signals. Other tests round-trip complete data through a Bundle
 * and a Parcel, build data from a turnover, and build the reference text with a discount added.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer

import android.os.Bundle
import android.os.Looper
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount.NbfAmountInputMapper
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount.NbfAmountViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.AccountIdValue
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.DiscountValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.RecipientIbanValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.RecipientNameValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ReferenceWithDiscountTextCreationService
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SenderAmountValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SenderIbanValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SenderNameValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.TransferAmountValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.TransferReferenceValue
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProviderImpl
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.utils.AdjustableClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.dsl.module
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/** The transfer's amount step, and the transfer data the steps hand on to each other. */
@RunWith(RobolectricTestRunner::class)
class BankTransferAmountTest {

    /** The transfer data's default date check reads the clock from the application's Koin. */
    @Before
    fun startKoin() {
        // The clock is fixed, so date checks do not depend on the real time when tests run; the
        // scheduled date in the bundle test lies after its day.
        org.koin.core.context.startKoin { modules(module { single<SFClock> { AdjustableClock(LocalDateTime.of(2026, 12, 15, 9, 0)) } }) }
    }

    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    /**
     * A getter, so each use builds new data. The balance is 100000 minor units at two decimals,
     * that is 1000.00 EUR.
     */
    private val sender get() = SharedBankTransferData(
        accountIdValue = AccountIdValue("7"),
        senderIbanValue = SenderIbanValue("DE89370400440532013000"),
        senderNameValue = SenderNameValue("Erika Mustermann"),
        senderAmountValue = SenderAmountValue(Amount(100000, "EUR", 2)),
    )

    /**
     * Builds a fresh view model over new sender data for each test.
     */
    private fun viewModel() = NbfAmountViewModel(sender, NbfAmountInputMapper(), ResourceProviderImpl(RuntimeEnvironment.getApplication()))

    @Test
    fun aTypedAmountEnablesContinueAndShowsTheBalanceLeft() {
        val viewModel = viewModel()
        val resets = mutableListOf<TransferAmountValue>()
        // Records every reset signal; the observer stays attached for the view model's whole life.
        viewModel.resetDiscountSignal.observeForever { resets.add(it) }

        // 25000 minor units is 250.00 EUR, so 100000 − 25000 leaves 75000.
        viewModel.updateViewData(Amount(25000, "EUR", 2), skipResetDiscountCheck = false)
        // Idling delivers any values posted to the main looper before the checks read them.
        shadowOf(Looper.getMainLooper()).idle()

        val data = viewModel.viewData.value!!
        assertTrue(data.continueEnabled)
        assertEquals(Amount(75000, "EUR", 2), data.amountDiff)
        // Exactly one reset signal, carrying the typed amount.
        assertEquals(listOf(TransferAmountValue(Amount(25000, "EUR", 2))), resets)
    }

    @Test
    fun withoutAnAmountOrWithZeroContinueStaysOff() {
        val viewModel = viewModel()

        // A missing amount must not enable continue.
        viewModel.updateViewData(null, skipResetDiscountCheck = false)
        assertFalse(viewModel.viewData.value!!.continueEnabled)
        // Nor may a zero amount.
        viewModel.updateViewData(Amount(0, "EUR", 2), skipResetDiscountCheck = false)
        assertFalse(viewModel.viewData.value!!.continueEnabled)
    }

    @Test
    fun aReferenceLongerThan140CharactersIsNotTaken() {
        val viewModel = viewModel()

        viewModel.updateTransferDescription("Miete Mai")
        // 141 characters is one past the limit, so the earlier reference must stay.
        viewModel.updateTransferDescription("x".repeat(141))

        val data = viewModel.viewData.value!!
        assertEquals(TransferReferenceValue("Miete Mai"), data.transferReferenceValue)
        // "Miete Mai" is 9 characters, and 140 − 9 = 131.
        assertEquals(131, data.symbolsLeft)
    }

    @Test
    fun aCompleteTransferIsCarriedThroughABundle() {
        val complete = sender.copy(
            recipientIbanValue = RecipientIbanValue("DE02120300000000202051"),
            recipientNameValue = RecipientNameValue("Max Mustermann"),
            transferReferenceValue = TransferReferenceValue("Miete"),
            transferAmountValue = TransferAmountValue(Amount(25000, "EUR", 2)),
            chosenTransferDate = ChosenTransferDate.Scheduled(LocalDate.of(2026, 12, 18)),
        )
        // Recipient, reference, amount and date added to the sender make the data complete; the
        // bare sender data is not.
        assertTrue(complete.isComplete)
        assertFalse(sender.isComplete)

        val parcel = android.os.Parcel.obtain()
        // Wrapping in a Bundle and writing it to a Parcel goes through the same path the data
        // takes between screens.
        Bundle().apply { putParcelable("data", complete) }.writeToParcel(parcel, 0)
        // The position is reset to 0 so reading starts where the write began.
        parcel.setDataPosition(0)
        // The class loader is set so the Bundle can find SharedBankTransferData when it unparcels
        // it.
        val bundle = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = SharedBankTransferData::class.java.classLoader }
        parcel.recycle()

        // The restored data must be equal to the original in every field, the scheduled date
        // included.
        assertEquals(complete, bundle.getParcelable<SharedBankTransferData>("data"))
    }

    @Test
    fun aTurnoverWithoutAnAmountGivesATransferWithoutAnAmount() {
        // The turnover has no amount argument, so fromTurnover must leave the transfer amount null
        // rather than use zero.
        val turnover = GiroTurnover(
            "1", "acc", null, "Miete", LocalDate.of(2026, 12, 1), null, "Max Mustermann", null, null, null, null, 0,
            null, "DE02120300000000202051", null, null, null, null, null, null, null, null, null, null, false, null
        )

        val data = SharedBankTransferData.fromTurnover(turnover)

        assertNull(data.transferAmountValue)
        // The turnover's counterpart name becomes the recipient name.
        assertEquals(RecipientNameValue("Max Mustermann"), data.recipientNameValue)
    }

    @Test
    fun aReferenceWithAPercentSignGetsTheDiscountText() {
        val context = RuntimeEnvironment.getApplication()
        // Original 10000 minus discount 300 gives the transfer amount of 9700 (100.00 − 3.00 =
        // 97.00 EUR).
        val data = sender.copy(
            transferReferenceValue = TransferReferenceValue("Rechnung 815, 3% Skonto"),
            originalTransferAmountValue = TransferAmountValue(Amount(10000, "EUR", 2)),
            transferAmountValue = TransferAmountValue(Amount(9700, "EUR", 2)),
            discountValue = DiscountValue(300),
        )

        val text = ReferenceWithDiscountTextCreationService(context).createReferenceWithDiscountText(data)

        val discountText = data.createDiscountContentText(context.getString(R.string.nbf_transfer_summary_discount_text_long))
        // The expected text is the unchanged reference, one space, then the discount content text
        // built from the long summary string.
        assertEquals("Rechnung 815, 3% Skonto $discountText", text)
    }
}
