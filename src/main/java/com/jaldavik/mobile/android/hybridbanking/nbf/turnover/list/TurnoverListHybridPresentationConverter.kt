/*
 * Turns lists of HybridTurnover into the flat row list a turnover screen renders: title headers,
 * an earmarked group, month and day headers, turnover rows and an optional load-all button. Each
 * entry point first sorts with HybridTurnover.displayComparator, and the grouping below keeps that
 * order because groupBy keeps the order in which keys first appear. Earmarked turnovers are split
 * off and placed before the date-grouped rest, and the all-accounts search repeats this inside one
 * section per account. convert, convertForSearch and convertForSearchAllAccounts finish by passing
 * their rows through the inherited calculateTitleHeaderTopPaddings.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.content.Context

import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.utils.NbfListItemPosition

import org.threeten.bp.YearMonth

/**
 * The constructor arguments go to the base class, whose dateTimeFormatter, clock and context
 * properties the methods below read.
 */
class TurnoverListHybridPresentationConverter(
    dateTimeFormatter: SFDateTimeFormatter,
    clock: SFClock,
    context: Context
) : TurnoverListBasePresentationConverter(dateTimeFormatter, clock, context) {

    fun convert(
        turnovers: List<HybridTurnover>,
        includeLoadAllButton: Boolean = true
    ): List<TurnoverListPresentation.TurnoverListItem> {
        val (earmarkedTurnovers, otherTurnovers) = turnovers.sortedWith(
            HybridTurnover.displayComparator
        ).partition { it.isEarmarked }
        val groupedEarmarkedTurnoverItems = createGroupedEarmarkedTurnoverItems(earmarkedTurnovers)
        val turnoverItems = when {
            // The Empty row is added only when the input is empty; if every turnover is earmarked,
            // otherTurnovers is empty and the result has no Empty row.
            turnovers.isEmpty() -> listOf(TurnoverListPresentation.TurnoverListItem.Empty)
            else -> createTurnoverItems(otherTurnovers)
        }

        return calculateTitleHeaderTopPaddings(
            groupedEarmarkedTurnoverItems +
                turnoverItems +
                loadAllButton(includeLoadAllButton)
        )
    }

    fun convertForSearchAllAccounts(turnovers: List<HybridTurnover>,
                                    accounts: List<HybridAccount>)
        : List<TurnoverListPresentation.TurnoverListItem>{
        // first throws NoSuchElementException when a turnover's accountId matches no account, so
        // every turnover's account must be in accounts. Sections follow the order of each
        // account's first turnover in the input.
        val groupByAccount = turnovers.groupBy { turnover ->
            accounts.first { it.id == turnover.accountId }
        }
        val allItems = mutableListOf<TurnoverListPresentation.TurnoverListItem>()
        groupByAccount.forEach { (account, accountTurnovers) ->
            val sectionHeaderTitle = account.name ?: ""
            // Depot and Blc accounts get a flat list with no month or day headers; other accounts
            // get the earmarked and date-grouped layout.
            val items = if (account.isDepot || account.isBlc) {
                convertTurnoversForSearchWithoutDateGrouping(accountTurnovers)
            } else {
                convertForSearch(accountTurnovers)
            }
            allItems += listOf(
                TurnoverListPresentation.TurnoverListItem.TitleHeader(
                    sectionHeaderTitle
                )
            ) + items
        }
        return calculateTitleHeaderTopPaddings(allItems)
    }

    fun convertForSearch(turnovers: List<HybridTurnover>): List<TurnoverListPresentation.TurnoverListItem> {
        val (earmarkedTurnovers, otherTurnovers) = turnovers.sortedWith(
            HybridTurnover.displayComparator
        ).partition { it.isEarmarked }

        val childItems = mutableListOf<TurnoverListPresentation.TurnoverListItem>()

        // Unlike convert, there is no group header and no total here, so positions count only the
        // earmarked rows.
        if (earmarkedTurnovers.isNotEmpty()) {
            val title = context.getString(R.string.nbf_turnover_list_earmarked)
            childItems += listOf(
                TurnoverListPresentation.TurnoverListItem.TitleHeader(
                    title = title,
                    topPadding = getAsTitleHeaderPadding(true)
                )
            ) + earmarkedTurnovers.mapIndexed { index, turnover ->
                turnover(turnover, index, earmarkedTurnovers.size)
            }
        }

        childItems += createTurnoverItems(otherTurnovers)
        return calculateTitleHeaderTopPaddings(childItems)
    }

    fun convertTurnoversForSearchWithoutDateGrouping(
        turnovers: List<HybridTurnover>
    ): List<TurnoverListPresentation.TurnoverListItem> {
        // A header with a blank title and nbf_spacing_S as its padding opens the flat list.
        val titleHeader = TurnoverListPresentation.TurnoverListItem.TitleHeader(
            "",
            context.resources.getDimensionPixelSize(R.dimen.nbf_spacing_S)
        )
        val sorted = turnovers.sortedWith(HybridTurnover.displayComparator)
        // Positions run over the whole list, so five turnovers get indexes 0 to 4 of size 5.
        val data = sorted.mapIndexed { index, turnover ->
            turnover(turnover, index, turnovers.size)
        }
        return listOf(titleHeader) + data
    }

    private fun createTurnoverItems(turnovers: List<HybridTurnover>)
        : List<TurnoverListPresentation.TurnoverListItem> {
        // Earmarked turnovers are removed again, so they never show up under a date even if the
        // caller passes them in.
        val nonEarmarked = turnovers.filter { !it.isEarmarked }
        return nonEarmarked.groupBy { YearMonth.from(it.bookingDate) }
            .map { (yearMonth, monthTurnovers) ->
                val monthItem = monthHeader(yearMonth, listOf(YearMonth.from(clock.today)))
                // Each day starts with a day header, and positions restart for each day: three
                // turnovers on one date get indexes 0, 1 and 2 of size 3.
                val monthItems = monthTurnovers.groupBy { it.bookingDate }
                    .flatMap { (date, dayTurnovers) ->
                        listOf(dayHeader(date))+ dayTurnovers.mapIndexed { index, turnover ->
                            turnover(turnover, index, dayTurnovers.size)
                        }
                    }
                listOfNotNull(monthItem) + monthItems
            }
            .flatten()
    }
    fun turnover(
        turnover: HybridTurnover,
        index: Int,
        listItemSize: Int
    ) = TurnoverListPresentation.TurnoverListItem.Turnover(
        id = turnover.id,
        title = turnover.displayTitle,
        subtitle = turnover.displaySubtitle ?: turnover.bookingDate?.let { dateTimeFormatter.format(it) },
        formattedAmount = turnover.formattedAmount ?: turnover.amount?.toDisplayAmount(),
        amount = turnover.amount,
        date = turnover.bookingDate,
        isNew = turnover.isNew,
        isEarmarked = turnover.isEarmarked,
        logo = turnover.logo,
        listItemPosition = NbfListItemPosition.fromPosition(index, listItemSize),
    )

    private fun createGroupedEarmarkedTurnoverItems(turnovers: List<HybridTurnover>)
        : List<TurnoverListPresentation.TurnoverListItem> {
        val earmarkedTurnovers = turnovers.filter { it.isEarmarked }
        // With no earmarked turnovers, neither the earmarked title nor the group header is
        // produced.
        if (earmarkedTurnovers.isEmpty()) return emptyList()

        val sectionHeaderTitle = context.getString(R.string.nbf_turnover_list_earmarked)
        val titleHeader = TurnoverListPresentation.TurnoverListItem.TitleHeader(sectionHeaderTitle)
        val label = SFApplication.getContext().resources.getQuantityString(
            R.plurals.nbf_earmarked_transaction_count,
            earmarkedTurnovers.size,
            earmarkedTurnovers.size
        )
        // Turnovers without an amount are skipped. The total is null when no amount remains, and
        // the group header then shows no balance.
        val totalBalance = earmarkedTurnovers.mapNotNull { it.amount }.reduceOrNull { acc, amount ->
            acc + amount
        }

        // With two earmarked turnovers, the header takes position 0 of 3 and the turnovers take
        // positions 1 and 2.
        val groupHeader = groupHeader(
            turnovers = earmarkedTurnovers,
            title = label,
            showIcon = true,
            totalBalance = totalBalance
        )

        // The group header occupies the first position, so turnovers are shifted by one
        return listOf(titleHeader, groupHeader) +
            earmarkedTurnovers.mapIndexed { index, turnover ->
                turnover(turnover, index + 1, earmarkedTurnovers.size + 1)
            }
    }

    /**
     * Builds a collapsed group header whose count is the list size. hasNewTurnovers is always
     * false, and the balance is formatted only when a total exists.
     */
    private fun groupHeader(
        turnovers: List<HybridTurnover>,
        title: String,
        showIcon: Boolean,
        totalBalance: Amount?,
        topMargin: Int = 0
    ) = TurnoverListPresentation.TurnoverListItem.GroupHeader(
        title = title,
        count = turnovers.size,
        showIcon = showIcon,
        balance = totalBalance?.toDisplayAmount(),
        hasNewTurnovers = false,
        expanded = false,
        topMargin = topMargin
    )
}
