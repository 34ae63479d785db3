/*
 * Turns MKA domain turnovers (giro, credit, payment) into HybridTurnover values through a
 * type-dispatching entry point and one overload per class. Each overload copies sort id, booking
 * date and amount unchanged and keeps the domain object as backingTurnover. The account part of
 * the id comes from the turnover's own accountId, not from the passed HybridAccount.Id. isNew
 * compares the turnover's sort id with the latest read one. Search values always start from a
 * shared base list built by getSearchValues, and giro and payment then append type-specific
 * extras.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.icon.MkaIconId
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover

/**
 * The formatter renders booking dates and value dates in the search strings.
 */
class HybridTurnoverMkaFactory(
    private val sfDateTimeFormatter: SFDateTimeFormatter,
) {

    /**
     * As in the HBCI factory, smart casts route each branch to its typed overload, and unmapped
     * types throw IllegalStateException.
     */
    fun of(
        turnover: Turnover,
        accountId: HybridAccount.Id,
        latestReadSortId: Turnover.SortId?,
    ): HybridTurnover = when (turnover) {
        is GiroTurnover -> of(turnover, accountId, latestReadSortId)
        is CreditTurnover -> of(
            turnover,
            accountId,
            latestReadSortId,
        )
        is PaymentTurnover -> of(
            turnover,
            accountId,
            latestReadSortId,
        )
        else -> error("Unmapped mka turnover type passed into hybrid turnover factory.")
    }

    /**
     * isNew is true only when sortId is strictly greater than latestReadSortId, so an equal sort
     * id counts as read; with no latest read id, every turnover is new. The title takes
     * alternativeReceiver for a negative amount and alternativePayer otherwise. If that value is
     * null, or the amount is null, it falls back to name and then reference. For example, a
     * negative amount with no alternativeReceiver but a name shows the name. The subtitle is the
     * reference when a name exists, else turnoverMethod. The logo is always Logo.Id, with a null
     * image when logoId is null.
     */
    fun of(
        turnover: GiroTurnover,
        accountId: HybridAccount.Id,
        latestReadSortId: Turnover.SortId?,
    ) = HybridTurnover(
        id = HybridTurnover.Id.MkaId(
            turnoverId = turnover.id,
            accountId = turnover.accountId,
        ),
        accountId = accountId,
        backingTurnover = turnover,
        sortId = turnover.sortId,
        bookingDate = turnover.bookingDate,
        amount = turnover.amount,
        formattedAmount = null,
        isEarmarked = turnover.earmarked,
        isNew = latestReadSortId
            ?.let { turnover.sortId > it }
            ?: true,
        displayTitle = turnover
            .amount
            ?.let { if (it.isNegative) turnover.alternativeReceiver else turnover.alternativePayer }
            ?: turnover.name
            ?: turnover.reference,
        displaySubtitle = if (turnover.name == null) turnover.turnoverMethod else turnover.reference,
        searchValues = turnover.getSearchValues() + listOfNotNull(
            turnover.iban,
            turnover.bic,
            turnover.turnoverMethod,
            turnover.valueDate?.let { sfDateTimeFormatter.format(it) },
        ),
        iban = turnover.iban,
        logo = HybridTurnover.Logo.Id(imageId = turnover.logoId?.let { MkaIconId(it) }),
        type = HybridTurnover.Type.GIRO,
    )

    /**
     * The subtitle shows the reference only when a name exists. Without a name the reference
     * already serves as the title, so it is not repeated.
     */
    fun of(
        turnover: CreditTurnover,
        accountId: HybridAccount.Id,
        latestReadSortId: Turnover.SortId?,
    ) = HybridTurnover(
        id = HybridTurnover.Id.MkaId(
            turnoverId = turnover.id,
            accountId = turnover.accountId,
        ),
        accountId = accountId,
        backingTurnover = turnover,
        sortId = turnover.sortId,
        bookingDate = turnover.bookingDate,
        amount = turnover.amount,
        formattedAmount = null,
        isEarmarked = false,
        isNew = latestReadSortId
            ?.let { turnover.sortId > it }
            ?: true,
        displayTitle = turnover.name ?: turnover.reference,
        displaySubtitle = if (turnover.name == null) null else turnover.reference,
        searchValues = turnover.getSearchValues(),
        logo = HybridTurnover.Logo.None,
        type = HybridTurnover.Type.CREDIT,
    )

    /**
     * The title prefers the receiver's owner name, then the sender's, and is null if both are
     * missing. The subtitle prefers reference over name. Search adds the value date,
     * turnoverMethod, and the account and owner of both receiver and sender, with nulls dropped.
     */
    fun of(
        turnover: PaymentTurnover,
        accountId: HybridAccount.Id,
        latestReadSortId: Turnover.SortId?,
    ) = HybridTurnover(
        id = HybridTurnover.Id.MkaId(
            turnoverId = turnover.id,
            accountId = turnover.accountId,
        ),
        accountId = accountId,
        backingTurnover = turnover,
        sortId = turnover.sortId,
        bookingDate = turnover.bookingDate,
        amount = turnover.amount,
        formattedAmount = null,
        isEarmarked = false,
        isNew = latestReadSortId
            ?.let { turnover.sortId > it }
            ?: true,
        displayTitle = turnover.receiverAccountInfo?.ownerName ?: turnover.senderAccountInfo?.ownerName,
        displaySubtitle = turnover.reference ?: turnover.name,
        searchValues = turnover.getSearchValues() + listOfNotNull(
            turnover.valueDate?.let { sfDateTimeFormatter.format(it) },
            turnover.turnoverMethod,
            turnover.receiverAccountInfo?.ownerAccount,
            turnover.receiverAccountInfo?.ownerName,
            turnover.senderAccountInfo?.ownerAccount,
            turnover.senderAccountInfo?.ownerName,
        ),
        iban = turnover.iban,
        logo = HybridTurnover.Logo.Id(imageId = turnover.logoId?.let { MkaIconId(it) }),
        type = HybridTurnover.Type.PAYMENT,
    )

    /**
     * This is the base search list shared by every overload: name, reference, the amount formatted
     * to two decimals, and the formatted booking date. Null entries are left out.
     */
    private fun Turnover.getSearchValues(): List<String> = listOfNotNull(
        name,
        reference,
        amount?.format(false, 2),
        sfDateTimeFormatter.format(bookingDate),
    )
}
