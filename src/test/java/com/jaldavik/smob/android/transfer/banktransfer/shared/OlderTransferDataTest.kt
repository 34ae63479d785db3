/*
 * Builds SharedBankTransferData from three sources and checks the fields and chosen date it
 * derives: a scanned QR code, an existing standing order and a stored template. A fixed SFClock is
 * registered in Koin before each test and Koin is stopped after it, because the date derivation
 * reads today from there. The template test also turns the data back into a stored transfer
 * payload and sends it through a Parcel.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mka.domain.utils.AdjustableClock
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.smob.android.model.CycleEntry
import com.jaldavik.smob.android.model.QRCodeData
import com.jaldavik.smob.android.model.TransferData
import com.jaldavik.smob.android.model.TransferTypes
import com.jaldavik.smob.android.transfer.banktransfer.UserIntention
import java.util.GregorianCalendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/** The older bank transfer's data: a GiroCode, an edited standing order and a template brought in, and handed on. */
@RunWith(RobolectricTestRunner::class)
class OlderTransferDataTest {

    /** The execution date check reads today from the application's Koin. */
    @Before
    fun startClock() {
        // Fixing today keeps the derived dates independent of the day the tests run.
        startKoin { modules(module { single<SFClock> { AdjustableClock(LocalDateTime.of(2026, 12, 15, 9, 0)) } }) }
    }

    /**
     * Koin is global. Stopping it lets the next test's startKoin run, which would otherwise throw
     * because a context is already started.
     */
    @After
    fun stopClock() = stopKoin()

    /**
     * GregorianCalendar months count from 0, so month - 1 turns a calendar month into its
     * constant: 12 becomes 11, December.
     */
    private fun day(year: Int, month: Int, day: Int) = GregorianCalendar(year, month - 1, day)

    @Test
    fun aScheduledGiroCodeFillsTheRecipientAndMovesASaturdayToMonday() {
        val qrCode = QRCodeData().apply {
            iban = "DE02120300000000202051"
            receiver = "Max Mustermann"
            // An empty BIC, which the assertion below expects to produce no BIC value at all
            // rather than an empty one.
            bic = ""
            vwz = "Miete Dezember"
            isScheduled = true
            firstExecDate = day(2026, 12, 19)
        }

        val data = SharedBankTransferData.fromQrCodeData(qrCode)

        assertEquals("DE02120300000000202051", data.recipientIbanValue?.value)
        assertEquals("Max Mustermann", data.recipientNameValue?.value)
        assertEquals("Miete Dezember", data.transferReferenceValue?.value)
        assertNull("an empty field gives no value", data.recipientBicValue)
        // The first execution date falls on a Saturday and comes out as a Scheduled date two days
        // later, on the Monday.
        assertEquals(ChosenTransferDate.Scheduled(LocalDate.of(2026, 12, 21)), data.chosenTransferDate)
    }

    @Test
    fun anEditedStandingOrderKeepsItsCycleAndWithoutFirstDateIsDueNextPossible() {
        val order = TransferData().apply {
            receiver = "Max Mustermann"
            accNumber = "DE02120300000000202051"
            bankCode = "BYLADEM1001"
            // German notation with a decimal comma. It comes out below as 65000, the amount in
            // cents.
            amount = "650,00"
            purposeLines = "Miete"
            firstExecDate = day(2027, 1, 4)
            timeUnit = TransferTypes.TimeUnit.MONTHLY
            cycle = 1
        }

        val data = SharedBankTransferData.fromTransferData(order, UserIntention.EditStandingOrder)

        assertEquals(65000L, data.transferAmountValue?.value?.value)
        // The cycle entry is carried over unchanged, and the last execution date is null because
        // the order sets none.
        assertEquals(
            ChosenTransferDate.StandingOrder(LocalDate.of(2027, 1, 4), null, CycleEntry(TransferTypes.TimeUnit.MONTHLY, 1), -1),
            data.chosenTransferDate
        )
        // The same order without a first execution date gives NextPossible instead of a
        // StandingOrder date.
        order.firstExecDate = null
        assertEquals(ChosenTransferDate.NextPossible, SharedBankTransferData.fromTransferData(order, UserIntention.EditStandingOrder).chosenTransferDate)
    }

    @Test
    fun aTemplateComesBackAsItsUpdateRequestAndSurvivesAParcel() {
        // Positional arguments. Only the id, recipient name, IBAN, reference and amount are set,
        // and the request below must carry each of them back.
        val template = Template("t1", "a1", null, "Max Mustermann", "DE02120300000000202051", null, "Miete",
            Amount(65000, "EUR", 2), null, null, null)

        val data = SharedBankTransferData.fromTemplate(template)
        val request = data.toStoredTransferPayload()

        assertEquals(listOf("t1", "DE02120300000000202051", "Max Mustermann", "Miete"),
            listOf(request.templateId, request.toAccountIban, request.toAccountName, request.reference))
        assertEquals(Amount(65000, "EUR", 2), request.amount)
        // Written with writeToParcel and read with CREATOR directly, so no class name is stored
        // and no class loader is needed. The position is reset to 0 between the write and the
        // read.
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(data, SharedBankTransferData.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
