/*
 * Turns HBCI turnover DTOs of four kinds (giro, credit, depot, BLC) into flat lists of
 * TurnoverListItem rows for a turnover list screen. Each public convert method builds its own
 * layout. Giro lists put an earmarked section first, then month and day headers. Credit lists use
 * the same month and day grouping without that section. Depot lists are flat, and BLC turnovers
 * are split into up to three titled sections. Every row is built by turnover() or
 * earmarkedTurnover(). These read type-specific fields through private IListDto extensions that
 * switch on the concrete DTO class and throw for unsupported kinds. Amounts are formatted in the
 * account's currency.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.content.Context
import com.jaldavik.mobile.android.banking.IListDto
import com.jaldavik.mobile.android.banking.blcturnover.BLCTurnoverListDto
import com.jaldavik.mobile.android.banking.creditturnover.CreditTurnoverListDto
import com.jaldavik.mobile.android.banking.depotturnover.DepotTurnoverListDto
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto
import com.jaldavik.mobile.android.banking.giroturnover.UiUtils
import com.jaldavik.mobile.android.base.app.AppUtils
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.lib.DateUtils
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.extensions.amountAsAmount
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover.Id.HbciId
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover.Logo
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation.TurnoverListItem
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation.TurnoverListItem.Empty
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation.TurnoverListItem.GroupHeader
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation.TurnoverListItem.TitleHeader
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation.TurnoverListItem.Turnover
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.utils.FormatUtils
import com.jaldavik.smob.android.utils.NbfListItemPosition
import java.math.BigDecimal
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * The account supplies the accountId of every row's HbciId, the currency used for all amount
 * formatting and the BLC balances. Formatter, clock and context are handed to the base class and
 * used from there.
 */
class TurnoverListHbciPresentationConverter(
    dateTimeFormatter: SFDateTimeFormatter,
    clock: SFClock,
    context: Context,
    private val account: Konto,
) : TurnoverListBasePresentationConverter(
    dateTimeFormatter,
    clock,
    context,
) {

    fun convertGiroTurnovers(
        turnovers: List<GiroTurnoverListDto>,
        includeLoadAllButton: Boolean,
    ): List<TurnoverListItem> {

        // If the input holds only earmarked turnovers, it is not empty, so no Empty row appears.
        // createTurnoverItems then drops every entry, and only the earmarked section remains.
        val listItems = if (turnovers.isEmpty()) {
            listOf(Empty)
        } else {
            createTurnoverItems(turnovers)
        }

        // The earmarked section comes first, then the dated rows, then whatever loadAllButton
        // returns. Top paddings are calculated once over the whole concatenation, so the ordering
        // must be settled before that pass.
        return (createGroupedEarmarkedTurnoverItems(turnovers) + listItems + loadAllButton(
            includeLoadAllButton
        ))
            .let { calculateTitleHeaderTopPaddings(it) }
    }

    fun convertCreditTurnovers(
        turnovers: List<CreditTurnoverListDto>,
        includeLoadAllButton: Boolean,
    ): List<TurnoverListItem> {
        // Credit turnovers are never earmarked by isEarmarked(), so the filter in
        // createTurnoverItems keeps all of them and no earmarked section is built.
        val listItems = if (turnovers.isEmpty()) {
            listOf(Empty)
        } else {
            createTurnoverItems(turnovers)
        }

        return (listItems +
                loadAllButton(includeLoadAllButton))
            .let { calculateTitleHeaderTopPaddings(it) }
    }

    fun convertDepotTurnovers(turnovers: List<DepotTurnoverListDto>): List<TurnoverListItem> {
        if (turnovers.isEmpty()) {
            return calculateTitleHeaderTopPaddings(listOf(Empty))
        }

        // Depot turnovers skip month and day grouping because getForceDate has no depot branch and
        // would throw. Positions run over the whole list, for example indices 0 to 4 with size 5,
        // and no load-all button is appended.
        return turnovers.mapIndexed { index, turnover ->
            turnover(turnover, index, turnovers.size)
        }.let { calculateTitleHeaderTopPaddings(it) }
    }

    /**
     * Each filtered group is paired with a phase of 1, 2 or 3, which selects both the header title
     * and the key into bausparKontodetails. The index is the pair's position among all three,
     * counted before any nulls are dropped. So groupIndex 0 always belongs to the BLC_EFFICIENT
     * group, even when that group is removed and no other section starts expanded.
     */
    fun convertBLCTurnovers(turnovers: List<BLCTurnoverListDto>): List<List<TurnoverListItem>> = listOf(
        turnovers.filter { it.type == IListDto.TYPE.BLC_EFFICIENT } to 1,
        turnovers.filter { it.type == IListDto.TYPE.BLC_CREDIT } to 2,
        turnovers.filter { it.type == IListDto.TYPE.BLC_LOAN } to 3,
    ).mapIndexedNotNull { index: Int, (turnovers: List<BLCTurnoverListDto>, phase: Int) ->
        blcItems(
            turnovers = turnovers,
            phase = phase,
            groupIndex = index,
        )
    }

    private fun blcItems(
        turnovers: List<IListDto>,
        phase: Int,
        groupIndex: Int,
    ): List<TurnoverListItem>? {

        val title = blcTypeGroupHeader(turnovers, phase, groupIndex)
        // A section is dropped only when it has neither turnovers nor a balance. A known balance
        // alone keeps an empty section with just its header.
        if (turnovers.isEmpty() && title.balance == null) {
            return null
        }
        // The header occupies position 0 of the section, so row indices are shifted by one and the
        // size grows by one. Two turnovers therefore get positions 1 and 2 out of 3.
        return (listOf(title) + turnovers.mapIndexed { index, turnover ->
            turnover(
                turnover = turnover,
                index = index + 1,
                listItemSize = turnovers.size + 1,
            )
        })
    }

    private fun blcTypeGroupHeader(
        turnovers: List<IListDto>,
        phase: Int,
        groupIndex: Int,
    ): GroupHeader {
        // Any phase other than 1 or 2 falls through to the third title.
        val titleResource = when (phase) {
            1 -> R.string.sparumsaetze
            2 -> R.string.kreditumsaetze
            else -> R.string.darlehensumsaetze
        }
        val balance = getBLCAmountForType(account, phase)

        return groupHeader(
            turnovers = turnovers,
            title = context.getString(titleResource),
            showIcon = false,
            expanded = groupIndex == 0 && turnovers.isNotEmpty(),
            totalBalance = balance,
            topMargin = context.resources.getDimensionPixelSize(R.dimen.nbf_spacing_S),
        )
    }

    private fun createGroupedEarmarkedTurnoverItems(
        turnovers: List<GiroTurnoverListDto>,
    ): List<TurnoverListItem> {

        val earmarkedTurnovers = turnovers.filter { it.isEarmarked }
        if (earmarkedTurnovers.isEmpty()) {
            return emptyList()
        }

        val sectionTitle = context.getString(R.string.nbf_turnover_list_earmarked)
        // The plural form is chosen by the earmarked count, and the same count is passed as the
        // format argument. Three earmarked turnovers select the quantity-3 form with 3 inserted.
        val subtitel = SFApplication.getContext()
            .resources.getQuantityString(
                R.plurals.nbf_earmarked_transaction_count,
                earmarkedTurnovers.size,
                earmarkedTurnovers.size
            )
        // The sum is taken over the raw amount values and converted to a BigDecimal with the
        // account currency only once, after summing.
        val totalBalance = earmarkedTurnovers.sumOf { it.amount }
        return (listOf(
            TitleHeader(title = sectionTitle),
            groupHeader(
                turnovers = earmarkedTurnovers,
                title = subtitel,
                showIcon = true,
                expanded = false,
                totalBalance = CurrencyUtils.longToBigDecimal(totalBalance, account.currency),
                topMargin = 0, // is TitleHeader above.
            ),
        ) + earmarkedTurnovers.mapIndexed { index, turnover ->
            earmarkedTurnover(
                turnover = turnover,
                index = index + 1,
                listItemSize = earmarkedTurnovers.size + 1,
            )
        })
    }

    /**
     * Groups follow the order in which their first turnover appears in the input, because groupBy
     * keeps encounter order. Rows are never re-sorted here.
     */
    private fun createTurnoverItems(
        turnovers: List<IListDto>,
        monthToSkip: YearMonth? = null,
    ): List<TurnoverListItem> {
        val filteredAndSortedTurnovers = turnovers.filter { !it.isEarmarked() }
        val monthlyGroups: Map<YearMonth, List<IListDto>> = filteredAndSortedTurnovers.groupBy {
            YearMonth.from(it.getForceDate())
        }

        return monthlyGroups.flatMap { (month, listItems) ->
            val monthHeader = monthHeader(month, listOfNotNull(YearMonth.from(clock.today), monthToSkip))
            // Positions restart for every day and do not count the day header. A day with three
            // turnovers gives indices 0, 1 and 2 with size 3, unlike the BLC and earmarked
            // sections, where the header takes position 0.
            val dayHeaderAndItems: List<TurnoverListItem> = listItems.groupBy {
                it.getForceDate()
            }.flatMap { (day, listItemSize) ->
                val dayHeader = dayHeader(day)
                val dayItems = listItemSize.mapIndexed { index, turnover ->
                    turnover(turnover, index, listItemSize.size)
                }
                listOf(dayHeader) + dayItems
            }

            listOfNotNull(monthHeader) + dayHeaderAndItems
        }
    }

    private fun groupHeader(
        turnovers: List<IListDto>,
        title: String,
        showIcon: Boolean,
        expanded: Boolean,
        totalBalance: BigDecimal?,
        topMargin: Int,
    ): GroupHeader {
        // A null totalBalance leaves the header without a balance string. hasNewTurnovers is true
        // when any member is a giro or credit turnover flagged as new.
        return GroupHeader(
            title = title,
            count = turnovers.size,
            showIcon = showIcon,
            balance = totalBalance?.let {
                getAmountValueAsString(amount = it, currency = account.currency)
            },
            expanded = expanded,
            hasNewTurnovers = turnovers.any { it.isNewTurnover() },
            topMargin = topMargin,
        )
    }

    private fun earmarkedTurnover(
        turnover: GiroTurnoverListDto,
        index: Int,
        listItemSize: Int,
    ): Turnover {
        // Unlike turnover(), the subtitle here is built from the booking date and the vwz text. A
        // missing date becomes an empty string, so the subtitle can be just the trimmed vwz, and a
        // missing vwz leaves only the date.
        val mainTitle = turnover.getCombinedTitle()?.trim()
        val bookingDate = turnover.getDate()?.let { dateTimeFormatter.format(it) } ?: ""
        val subtitle =
            turnover.vwz?.let { (bookingDate + " " + it.trim()).trim() } ?: bookingDate

        // When no combined title exists, the subtitle moves up into the title, and the subtitle is
        // set to null so the same text is not shown twice.
        return Turnover(
            id = HbciId(turnoverId = turnover.id, accountId = account.id),
            title = mainTitle ?: subtitle,
            subtitle = if (mainTitle == null) null else subtitle,
            formattedAmount = turnover.getFormattedAmount(),
            amount = turnover.amountAsAmount(account),
            date = turnover.getDate(),
            isNew = turnover.isNewTurnover(),
            isEarmarked = turnover.isEarmarked(),
            logo = Logo.None,
            NbfListItemPosition.fromPosition(adapterPosition = index, listItemSize = listItemSize),
        )
    }

    /**
     * Both the title and the subtitle can end up null. Kinds outside the four handled DTO classes
     * throw inside getCombinedSubtitle, getDate or getId.
     */
    fun turnover(
        turnover: IListDto,
        index: Int,
        listItemSize: Int,
    ): Turnover {
        val mainTitle = turnover.getCombinedTitle()?.trim()
        val subtitle = turnover.getCombinedSubtitle()?.trim()

        return Turnover(
            id = HbciId(turnoverId = turnover.getId(), accountId = account.id),
            title = mainTitle ?: subtitle,
            subtitle = if (mainTitle == null) null else subtitle,
            formattedAmount = turnover.getFormattedAmount(),
            amount = turnover.amountAsAmount(account),
            date = turnover.getDate(),
            isNew = turnover.isNewTurnover(),
            isEarmarked = turnover.isEarmarked(),
            logo = Logo.None,
            NbfListItemPosition.fromPosition(adapterPosition = index, listItemSize = listItemSize),
        )
    }

    /**
     * Credit turnovers have no combined title, so turnover() shows their subtitle as the title.
     */
    private fun IListDto.getCombinedTitle(): String? = when (this) {
        is GiroTurnoverListDto -> UiUtils.getTitle(this)
        is DepotTurnoverListDto -> FormatUtils.trimToFitClientText(AppUtils.trim(this.title))
        is BLCTurnoverListDto -> this.buchungsText
        else -> null
    }

    private fun IListDto.getCombinedSubtitle(): String? = when (this) {
        is GiroTurnoverListDto -> arrayOf(
            if (UiUtils.hasNameToShow(this)) this.vwz else "",
            UiUtils.getTransactionType(this, account)
        ).firstOrNull { it.isNotEmpty() }
        is CreditTurnoverListDto -> title
        is DepotTurnoverListDto -> com.jaldavik.mobile.android.banking.depotturnover.UiUtils.getStueckzahlKurs(anzahl, aktKurs)
        is BLCTurnoverListDto -> dateTimeFormatter.format(getForceDate())
        else -> throwNotSupported()
    }

    /**
     * Booking dates are parsed as ISO dates, and a malformed value makes LocalDate.parse throw.
     * For depot turnovers, a null or empty lastChangeDate yields a null date instead of an
     * exception.
     */
    private fun IListDto.getDate(): LocalDate? = when (this) {
        is GiroTurnoverListDto -> LocalDate.parse(this.bookingDate)
        is CreditTurnoverListDto -> LocalDate.parse(this.bookingDate)
        is DepotTurnoverListDto ->
             lastChangeDate?.takeIf { it.isNotEmpty() }?.let {
                 LocalDate.parse(DateUtils.convertDateToIso8601(it))
             }
        is BLCTurnoverListDto -> LocalDate.parse(this.bookingDate)
        else -> throwNotSupported()
    }

    /**
     * This is the non-null date used for month and day grouping. It throws for depot turnovers, so
     * those must never reach createTurnoverItems.
     */
    private fun IListDto.getForceDate(): LocalDate = when (this) {
        is GiroTurnoverListDto -> LocalDate.parse(this.bookingDate)
        is CreditTurnoverListDto -> LocalDate.parse(this.bookingDate)
        is BLCTurnoverListDto -> LocalDate.parse(this.bookingDate)
        else -> throwNotSupported()
    }

    /**
     * Depot turnovers show their nominalerWert text as it is given. The other kinds are formatted
     * in the account currency.
     */
    private fun IListDto.getFormattedAmount(): String = when (this) {
        is DepotTurnoverListDto -> nominalerWert
        is GiroTurnoverListDto -> getAmountValueAsString(
            amount = amount,
            currency = account.currency
        )
        is CreditTurnoverListDto -> getAmountValueAsString(
            amount = amountValue,
            currency = account.currency
        )
        is BLCTurnoverListDto -> getAmountValueAsString(
            amount = amountValue,
            currency = account.currency
        )
        else -> throwNotSupported()
    }

    private fun IListDto.getId() = when (this) {
        is GiroTurnoverListDto -> id
        is CreditTurnoverListDto -> id
        is DepotTurnoverListDto -> postenId
        is BLCTurnoverListDto -> id
        else -> throwNotSupported()
    }

    /**
     * Only giro turnovers can be earmarked. This drives the filtering in createTurnoverItems and
     * the isEarmarked flag on every row.
     */
    private fun IListDto.isEarmarked() = when (this) {
        is GiroTurnoverListDto -> isEarmarked
        else -> false
    }

    private fun IListDto.isNewTurnover() = when (this) {
        is GiroTurnoverListDto -> isNewTurnover
        is CreditTurnoverListDto -> isNewTurnover
        else -> false
    }

    // The stored balance uses a decimal comma, so it is normalized before parsing.
    private fun getBLCAmountForType(konto: Konto, type: Int): BigDecimal? {
        // The phase is used as the map key. A missing entry, a null at any step or an unparsable
        // number yields null. For example, 1234,56 becomes 1234.56, which is parsed as a Double
        // and rebuilt from its string as BigDecimal 1234.56.
        return konto.bausparKontodetails[type]?.kontostand?.wert
            ?.toString()
            ?.replace(',', '.')
            ?.toDoubleOrNull()
            ?.let { BigDecimal(it.toString()) }
    }

    fun getAmountValueAsString(amount: Long, currency: String): String {
        // The Long amount is converted to a BigDecimal according to the currency and then
        // formatted by the BigDecimal overload, so both overloads produce the same output format.
        val balanceAsBigDecimal = CurrencyUtils.longToBigDecimal(amount, currency)
        return getAmountValueAsString(balanceAsBigDecimal, currency)
    }

    fun getAmountValueAsString(amount: BigDecimal, currency: String): String {
        return CurrencyUtils.bigDecimalToString(amount, currency, true)
    }
}
