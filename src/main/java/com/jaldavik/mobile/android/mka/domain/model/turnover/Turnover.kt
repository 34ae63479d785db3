/*
 * Base model for a turnover whose natural order is booking date, then sortIndex, through the
 * nested SortId. displayComparator reverses that order to list the newest first. Subclasses
 * implement copy to return updated instances.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import com.jaldavik.mobile.android.Maybe
import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

abstract class Turnover(
    val id: String,
    val accountId: String,
    val pfmTurnoverId: String?,
    val reference: String?,
    val bookingDate: LocalDate,
    val amount: Amount?,
    val name: String?,
    val attachedNote: AttachedNote?,
    val attachedPublicNote: AttachedNote?,
    val partTurnovers: List<PartTurnover>?,
    val attachedDocuments: List<AttachedDocument>?,
    val sortIndex: Int
) : Comparable<Turnover> {

    data class SortId(val date: LocalDate, val index: Int) :

        Comparable<SortId> {

        companion object {
            fun of(turnover: Turnover) = SortId(turnover.bookingDate, turnover.sortIndex)
        }

        override fun compareTo(other: SortId): Int = compareValuesBy(this, other, { it.date }, { it.index })

    }

    /**
     * Computed once at construction from the read-only bookingDate and sortIndex, so it stays in
     * step with them.
     */
    val sortId = SortId.of(this)

    override fun compareTo(other: Turnover) = sortId.compareTo(other.sortId)

    companion object {

        // Sorts by SortId in descending order, so later dates come first and, on the same date,
        // the higher index comes first.
        val displayComparator: Comparator<Turnover> = compareByDescending { it.sortId }

    }

    abstract fun copy(
        newPartTurnovers: List<PartTurnover>? = null,
        newAttachedNote: Maybe<AttachedNote?>? = null,
        newAttachedDocuments: List<AttachedDocument>? = null
    ): Turnover

}
