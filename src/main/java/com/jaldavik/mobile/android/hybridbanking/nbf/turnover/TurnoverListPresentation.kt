/*
 * Holds the display models for a turnover list screen: the data shown for one account, the row
 * kinds the list can contain, and an interface for rows whose top padding can be changed. Rows
 * that implement the interface return a new copy with the new padding rather than changing the
 * existing row.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.HybridDeeplinksWidget
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbf.ExpandableGroup
import com.jaldavik.mobile.android.widgets.MaintenanceWidget
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.utils.NbfListItemPosition
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class TurnoverListPresentation {

    data class AccountIdentifier(
        val name: String,
        val balance: String,
        val balanceDate: String?,
        val logoId: ImageId,
        val fallbackIconId: ImageId.ResourceId
    )

    /**
     * Because the class is sealed, every row is one of the subclasses below, so a `when` over a
     * row can cover all cases without an else branch.
     */
    sealed class TurnoverListItem {
        class QuickLaunch(val deeplinksWidget: HybridDeeplinksWidget) : TurnoverListItem()
        class Notification(val maintenanceWidget: MaintenanceWidget) : TurnoverListItem()
        data class TitleHeader(val title: String, override val topPadding: Int = 0) : TurnoverListItem(),
            ItemWithDynamicTopPadding<TitleHeader> {
            /**
             * The data class copy keeps the title and replaces only the padding, so the original
             * header is left unchanged.
             */
            override fun withTopPadding(padding: Int): TitleHeader = copy(topPadding = padding)
        }

        data class GroupHeader(
            val title: String,
            override val count: Int,
            val showIcon: Boolean,
            val balance: String?,
            override var expanded: Boolean,
            val hasNewTurnovers: Boolean,
            val topMargin: Int = 0
        ) : TurnoverListItem(), ExpandableGroup

        data class Turnover(
            val id: HybridTurnover.Id,
            val title: String?,
            val subtitle: String?,
            val formattedAmount: String?,
            val amount: Amount?,
            val date: LocalDate?,
            val isNew: Boolean,
            val isEarmarked: Boolean,
            val logo: HybridTurnover.Logo,
            val listItemPosition: NbfListItemPosition
        ) : TurnoverListItem()

        data class MonthHeader(val yearMonth: YearMonth, override val topPadding: Int = 0) : TurnoverListItem(),
            ItemWithDynamicTopPadding<MonthHeader> {
            /**
             * This works the same way as TitleHeader: it returns a copy with only the padding
             * replaced.
             */
            override fun withTopPadding(padding: Int): MonthHeader = copy(topPadding = padding)
        }

        /**
         * This is a single shared instance with no data, so any two Empty rows are identical.
         */
        object Empty : TurnoverListItem()

        data class NoSearchResult(val searchQuery: String) : TurnoverListItem()
        /**
         * These paddings are fixed at construction, because Button does not implement
         * ItemWithDynamicTopPadding.
         */
        data class Button(val title: String, val topPadding: Int = 0, val bottomPadding: Int = 0) : TurnoverListItem()
    }

    /**
     * The type bound lets withTopPadding return the implementing subclass itself, so callers keep
     * the concrete type without casting.
     */
    interface ItemWithDynamicTopPadding<T : TurnoverListItem> {
        val topPadding: Int
        fun withTopPadding(padding: Int): T
    }
}
