/*
 * A Robolectric test feeds giro turnovers through HybridTurnoverMkaFactory into
 * TurnoverListHybridPresentationConverter and checks the item list it builds. A fixed clock makes
 * the day titles and the month grouping the same on every run. The last-read sort id decides which
 * turnovers are flagged new.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnoverMkaFactory
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation.TurnoverListItem
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.utils.AdjustableClock
import com.jaldavik.mobile.android.mka.presentation.utils.LocalizedSFDateTimeFormatter
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.mkabridge.MatchingAccountId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.YearMonth
import java.util.Locale

/** The turnover list of an online account: earmarked first, then by month and day, new ones marked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class TurnoverListPresentationTest {

    private val context = RuntimeEnvironment.getApplication()
    private val formatter = LocalizedSFDateTimeFormatter(Locale.GERMANY)
    /**
     * The fixed clock stands one day after the two turnovers that share a date, so they fall under
     * the yesterday title.
     */
    private val converter = TurnoverListHybridPresentationConverter(formatter, AdjustableClock(LocalDateTime.of(2026, 12, 15, 10, 0)), context)
    private val factory = HybridTurnoverMkaFactory(formatter)
    private val accountId = HybridAccount.Id.MkaId("acc", MatchingAccountId("1234567", "10050000"))

    /**
     * Only the id, date, amount, index and earmarked flag vary. The long positional list fills
     * GiroTurnover's other fields with null or fixed text.
     */
    private fun giro(id: String, date: LocalDate, cents: Long, earmarked: Boolean = false, index: Int = 0) = GiroTurnover(
        id, "acc", null, "Ref $id", date, Amount(cents, "EUR"), "Name $id", null, null, null, null, index,
        null, null, null, null, "Lastschrift", null, null, null, null, null, null, null, earmarked, null
    )

    @Test
    fun earmarkedComeFirstThenMonthsAndDaysNewestFirst() {
        // Turnovers after this sort id count as new. "old" lies before it, so it does not.
        val lastRead = Turnover.SortId(LocalDate.of(2026, 12, 1), 0)
        val turnovers = listOf(
            giro("old", LocalDate.of(2026, 11, 30), -4200),
            giro("pay", LocalDate.of(2026, 12, 14), -500),
            giro("salary", LocalDate.of(2026, 12, 14), 250000, index = 1),
            giro("held", LocalDate.of(2026, 12, 10), -2000, earmarked = true),
        ).map { factory.of(it, accountId, lastRead) }

        // With includeLoadAllButton true, a Button item closes the list.
        val items = converter.convert(turnovers, includeLoadAllButton = true)

        // Expected order: the earmarked title, one group header and its turnover; then the
        // yesterday title with two turnovers; then a month header for the older month, its title
        // and the old turnover; then the button.
        assertEquals(
            listOf("TitleHeader", "GroupHeader", "Turnover", "TitleHeader", "Turnover", "Turnover", "MonthHeader", "TitleHeader", "Turnover", "Button"),
            items.map { it::class.simpleName }
        )
        val group = items[1] as TurnoverListItem.GroupHeader
        assertEquals(1, group.count)
        // The group balance is the sum of its single earmarked turnover, -2000 cents (-20.00 EUR),
        // in display form.
        assertEquals(Amount(-2000, "EUR").toDisplayAmount(), group.balance)
        assertEquals(context.getString(R.string.nbf_turnover_list_yesterday), (items[3] as TurnoverListItem.TitleHeader).title)
        // Both turnovers share a date, so the index decides the order: salary at index 1 comes
        // before pay at index 0.
        assertEquals(listOf("Name salary", "Name pay"), listOf(items[4], items[5]).map { (it as TurnoverListItem.Turnover).title })
        assertEquals(YearMonth.of(2026, 11), (items[6] as TurnoverListItem.MonthHeader).yearMonth)
        val old = items[8] as TurnoverListItem.Turnover
        // old comes before the last-read id and is not new, while salary comes after it and is.
        assertEquals(listOf(false, true), listOf(old.isNew, (items[4] as TurnoverListItem.Turnover).isNew))
        assertEquals(Amount(-4200, "EUR"), old.amount)
    }

    @Test
    fun noTurnoversShowTheEmptyItemWithoutButton() {
        // Empty input gives exactly the Empty item, and with the button off nothing else is added.
        assertEquals(listOf(TurnoverListItem.Empty), converter.convert(emptyList(), includeLoadAllButton = false))
    }
}
