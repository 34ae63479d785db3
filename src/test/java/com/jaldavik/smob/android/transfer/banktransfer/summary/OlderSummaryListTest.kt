/*
 * Binds a SharedBankTransferData holding only a recipient name and a standing order date to an
 * NbfSummaryList built in code. It then reads the content text of single rows by child index. The
 * rows checked are the recipient, the plain date, the first execution and the end of the standing
 * order.
 */
package com.jaldavik.smob.android.transfer.banktransfer.summary

import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfTransferSummaryItemBinding
import com.jaldavik.smob.android.model.CycleEntry
import com.jaldavik.smob.android.model.TransferTypes
import com.jaldavik.smob.android.transfer.banktransfer.shared.ChosenTransferDate
import com.jaldavik.smob.android.transfer.banktransfer.shared.RecipientNameValue
import com.jaldavik.smob.android.transfer.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.utils.AdjustableClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/** The older transfer summary: a standing order's recipient and execution rows, an open end shown as endless. */
@RunWith(RobolectricTestRunner::class)
class OlderSummaryListTest {

    /** The transfer data's execution date check reads today from the application's Koin. */
    @Before
    fun startClock() {
        startKoin { modules(module { single<SFClock> { AdjustableClock(LocalDateTime.of(2026, 12, 15, 9, 0)) } }) }
    }

    /**
     * Stopping Koin after each test lets the next startKoin run on a fresh context.
     */
    @After
    fun stopClock() = stopKoin()

    @Test
    fun aStandingOrderWithoutLastDateShowsItsStartAndRunsEndlessly() {
        val context = RuntimeEnvironment.getApplication()
        // Built in code with an empty attribute set, through the constructor that layout inflation
        // would call.
        val list = NbfSummaryList(context, Robolectric.buildAttributeSet().build())

        // All other fields keep their defaults, so their rows are bound from empty data.
        list.bindData(
            SharedBankTransferData(
                recipientNameValue = RecipientNameValue("Max Mustermann"),
                chosenTransferDate = ChosenTransferDate.StandingOrder(
                    LocalDate.of(2027, 1, 4), null, CycleEntry(TransferTypes.TimeUnit.MONTHLY, 1), -1
                )
            )
        )

        // the header first, then sender, recipient, IBAN, BIC, account, amount, reference, date, first and last execution
        fun content(row: Int) = NbfTransferSummaryItemBinding.bind(list.getChildAt(row)).tvSummaryContent.text.toString()
        assertEquals("Max Mustermann", content(2))
        // Row 8 holds the single transfer date and stays empty for a standing order.
        assertEquals("", content(8))
        // endsWith is used because the row holds more than the date. The date appears as day,
        // month and year separated by dots, and the failure message shows the actual text.
        assertTrue(content(9), content(9).endsWith("04.01.2027"))
        // Row 11 shows the endless string because the last execution date is null.
        assertEquals(context.getString(R.string.nbf_summary_list_endless), content(11))
    }
}
