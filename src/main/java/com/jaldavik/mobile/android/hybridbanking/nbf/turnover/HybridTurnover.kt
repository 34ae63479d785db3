/*
 * Wraps a turnover from either of two sources in one shape, keeping the source object untyped in
 * backingTurnover next to ready-made display values such as title, subtitle, formatted amount and
 * logo. The sealed Id tells the sources apart and is Parcelable, so it can be written into a
 * Parcel. Ordering comes either from the natural compareTo on sortId or from displayComparator,
 * which also groups the turnovers by source.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import android.os.Parcelable
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.smob.android.icon.ImageId
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate
import app.strings.O

class HybridTurnover(
    val id: Id,
    val accountId: HybridAccount.Id,
    val backingTurnover: Any,
    val sortId: Turnover.SortId?,
    val bookingDate: LocalDate?,
    val amount: Amount?,
    val formattedAmount: String?,
    val isEarmarked: Boolean,
    val isNew: Boolean,
    val displayTitle: String?,
    val displaySubtitle: String?,
    val searchValues: List<String>,
    val iban: String? = null,
    val logo: Logo,
    val type: Type
) : Comparable<HybridTurnover> {

    enum class Type {
        GIRO,
        CREDIT,
        PAYMENT,
        DEPOT,
        BLC
    }

    sealed class Logo {
        object None : Logo()

        data class Id(val imageId: ImageId?) : Logo() {
            override fun toString(): String = O.a(12720) + imageId + ")"
        }
    }

    sealed class Id : Parcelable {
        @Parcelize
        class MkaId(val turnoverId: String, val accountId: String) : Id()

        @Parcelize
        class HbciId(val turnoverId: Long, val accountId: Long) : Id()
    }

    /**
     * Orders by sortId alone; if either side has no sortId, 0 is returned and the pair counts as
     * equal.
     */
    override fun compareTo(other: HybridTurnover): Int {
        val selfSortId = sortId
        val otherSortId = other.sortId
        return if (selfSortId != null && otherSortId != null) {
            selfSortId.compareTo(otherSortId)
        } else {
            0
        }
    }

    /**
     * Sorting a Boolean in descending order puts true first, so MkaId turnovers lead; within each
     * group a null sortId ranks lowest and so comes last.
     */
    companion object {
        // MKA turnovers first, then by sort id, newest first
        val displayComparator: Comparator<HybridTurnover> =
            compareByDescending<HybridTurnover> { it.id is Id.MkaId }
                .thenByDescending { it.sortId }
    }
}
