/*
 * Supplies shared pieces for converters that turn turnover data into list rows. These pieces are a
 * quick-launch row, an optional load-all button, month and day headers, and top paddings for items
 * with a dynamic top padding. Subclasses assemble rows with these helpers and then pass the list
 * through calculateTitleHeaderTopPaddings, because each padding depends on the item before it.
 * Labels and sizes come from context resources, and day labels are relative to clock.today.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.content.Context

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.HybridDeeplinksWidget
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation
import com.jaldavik.smob.android.R

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

abstract class TurnoverListBasePresentationConverter(
    protected val dateTimeFormatter: SFDateTimeFormatter,
    protected val clock: SFClock,
    protected val context: Context
) {

    fun quickLaunch(deeplinksWidget: HybridDeeplinksWidget) = listOf(TurnoverListPresentation.TurnoverListItem.QuickLaunch(deeplinksWidget))

    /**
     * Returning an empty list when include is false lets callers concatenate the result
     * unconditionally. The button gets the L and S spacing dimensions.
     */
    protected fun loadAllButton(include: Boolean): List<TurnoverListPresentation.TurnoverListItem> {
        return if (include) {
            return listOf(
                TurnoverListPresentation.TurnoverListItem.Button(
                context.getString(R.string.nbf_turnover_list_load_all_btn),
                context.resources.getDimensionPixelSize(R.dimen.nbf_spacing_L),
                context.resources.getDimensionPixelSize(R.dimen.nbf_spacing_S)
            ))

        } else {
            emptyList()
        }
    }

    /**
     * This method only calculates the top padding for items with a dynamic top padding. Other items are kept as they are
     */
    protected fun calculateTitleHeaderTopPaddings(items: List<TurnoverListPresentation.TurnoverListItem>) =
        items.mapIndexed { i, item ->
            if (item is TurnoverListPresentation.ItemWithDynamicTopPadding<*>) {
                // The first item always gets the padding. Later items get 0 if the previous item
                // is a MonthHeader, QuickLaunch or TitleHeader. For example, [MonthHeader, X,
                // Turnover, X] gives the first X 0 and the second X the day/month padding.
                if (i == 0) {
                    (item as TurnoverListPresentation.ItemWithDynamicTopPadding<*>).withTopPadding(getAsTitleHeaderPadding(true))
                } else {
                    item.withTopPadding(getAsTitleHeaderPadding(items[i - 1] !is TurnoverListPresentation.TurnoverListItem.MonthHeader
                            && items[i - 1] !is TurnoverListPresentation.TurnoverListItem.QuickLaunch
                            && items[i - 1] !is TurnoverListPresentation.TurnoverListItem.TitleHeader))
                }
            } else {
                item
            }
        }

    /**
     * Yields null for months in skipMonths, so callers must drop nulls when building the list.
     */
    protected fun monthHeader(yearMonth: YearMonth, skipMonths: List<YearMonth> = emptyList()): TurnoverListPresentation.TurnoverListItem? =
        TurnoverListPresentation.TurnoverListItem.MonthHeader(yearMonth)
            .takeIf { yearMonth !in skipMonths }

    /**
     * A null date gives a header with an empty title. A date equal to clock.today gets the today
     * label, and the day before gets the yesterday label: on the 10th, the 9th shows as yesterday,
     * while the 8th is formatted.
     */
    protected fun dayHeader(localDate: LocalDate?) = TurnoverListPresentation.TurnoverListItem.TitleHeader(
        when (localDate) {
            null -> ""
            clock.today -> context.getString(R.string.nbf_turnover_list_today)
            clock.today.minusDays(1) -> context.getString(R.string.nbf_turnover_list_yesterday)
            else -> dateTimeFormatter.format(localDate)
        }
    )

    /**
     * Returning Nothing lets this serve as a when branch or elvis fallback in any typed
     * expression.
     */
    protected fun throwNotSupported(): Nothing {
        error("Other turnovers than giro/credit/depot/blc are not supported")
    }

    /**
     * Without padding the value is 0 pixels rather than a smaller dimension.
     */
    protected fun getAsTitleHeaderPadding(withPadding: Boolean) =
        if (withPadding) context.resources.getDimensionPixelSize(R.dimen.nbf_turnover_list_day_month_padding) else 0
}
