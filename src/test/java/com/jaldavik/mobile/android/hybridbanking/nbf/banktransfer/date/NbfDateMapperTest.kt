/*
 * Runs NbfDateMapper against the Robolectric application context and checks the items it builds
 * for the date step. It checks their order, which item is selected, which are clickable and their
 * subtext, and that the bank data's min and max dates are passed through. The mapper keeps its
 * last input: remap returns null before any map call, and afterwards rebuilds from that input
 * using the current instantPaymentOverride.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date

import org.robolectric.RuntimeEnvironment
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.smob.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate

/** Bank transfer, date step: the execution dates offered and which of them can be chosen. */
@RunWith(RobolectricTestRunner::class)
class NbfDateMapperTest {

    private val context = RuntimeEnvironment.getApplication()
    private val mapper = NbfDateMapper(context)
    /**
     * Bank data that allows scheduled but not instant transfers; the range runs from 0 to 86,400
     * seconds after the epoch.
     */
    private val range = NbfDateTransferData(
        scheduledTransferAllowed = true,
        instantTransferAllowed = false,
        minDate = Instant.ofEpochSecond(0),
        maxDate = Instant.ofEpochSecond(86_400),
    )

    @Test
    fun offersNextPossibleScheduledAndRealTimeWithTheBankRange() {
        val date = LocalDate.of(2026, 12, 24)
        val view = mapper.map(
            NbfDateMapper.NbfDateMapperInput(ChosenTransferDate.Scheduled(date), range, false, UserIntention.BankTransfer)
        )

        assertEquals(
            listOf(ChosenTransferDate.NextPossible, ChosenTransferDate.Scheduled(date), ChosenTransferDate.RealTime),
            view.items.map { it.dateTypeBank }
        )
        // Only the chosen Scheduled entry is selected; NextPossible and RealTime are not.
        assertEquals(listOf(false, true, false), view.items.map { it.selected })
        // Real time is not allowed by the bank: shown greyed with its reason, the info icon stays.
        val realTime = view.items[2]
        assertFalse(realTime.clickable)
        assertTrue(realTime.hasInfoIcon)
        assertEquals(context.getString(R.string.nbf_transaction_time_real_time_disabled), realTime.subText)
        // The allowed Scheduled entry carries no subtext.
        assertNull(view.items[1].subText)
        assertEquals(range.minDate, view.minDate)
        assertEquals(range.maxDate, view.maxDate)
    }

    @Test
    fun editingAScheduledTransferFromTheSummaryOffersOnlyScheduled() {
        // With no bank data, the EditScheduledTransfer intention and the flag set to true, the
        // list shrinks to one Scheduled entry dated today, even though NextPossible was passed as
        // the choice.
        val view = mapper.map(
            NbfDateMapper.NbfDateMapperInput(ChosenTransferDate.NextPossible, null, true, UserIntention.EditScheduledTransfer)
        )

        val only = view.items.single()
        assertEquals(ChosenTransferDate.Scheduled(LocalDate.now()), only.dateTypeBank)
        // Without the bank's data scheduling is not allowed.
        assertFalse(only.clickable)
        assertEquals(context.getString(R.string.nbf_transaction_time_scheduled_disabled), only.subText)
    }

    @Test
    fun theInstantOverrideIsAppliedOnRemap() {
        // Before any map call there is no input to rebuild, so remap yields null.
        assertNull(mapper.remap())
        mapper.map(NbfDateMapper.NbfDateMapperInput(ChosenTransferDate.RealTime, range, false, UserIntention.BankTransfer))

        // The override makes RealTime clickable with no subtext, although the bank data still
        // forbids instant transfers. The RealTime choice stays selected.
        mapper.instantPaymentOverride = true
        val realTime = mapper.remap()!!.items[2]
        assertTrue(realTime.clickable)
        assertTrue(realTime.selected)
        assertNull(realTime.subText)
    }
}
