/*
 * Turns HBCI list DTOs for giro, credit, depot and BLC turnovers into HybridTurnover values. The
 * untyped entry point checks the runtime type and hands off to one overload per DTO class. Each
 * overload builds the id from the DTO's turnover id and the Konto's id, keeps the DTO as
 * backingTurnover, and fills in a title, a subtitle and a flat list of search strings. Dated kinds
 * parse bookingDate with LocalDate.parse, which expects ISO yyyy-MM-dd and throws
 * DateTimeParseException otherwise, and use that date with index 0 as sort id. The depot kind has
 * no date, sort id or amount and passes a preformatted value instead.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.banking.IListDto
import com.jaldavik.mobile.android.banking.blcturnover.BLCTurnoverListDto
import com.jaldavik.mobile.android.banking.creditturnover.CreditTurnoverListDto
import com.jaldavik.mobile.android.banking.depotturnover.DepotTurnoverListDto
import com.jaldavik.mobile.android.banking.depotturnover.UiUtils as DepotUiUtils
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto
import com.jaldavik.mobile.android.banking.giroturnover.UiUtils
import com.jaldavik.mobile.android.base.app.AppUtils
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.extensions.amountAsAmount
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.utils.FormatUtils
import org.threeten.bp.LocalDate

/**
 * The injected formatter is the only state; it renders booking dates as search strings, so one
 * instance can map any number of turnovers.
 */
class HybridTurnoverHbciFactory(
    private val sfDateTimeFormatter: SFDateTimeFormatter,
) {

    /**
     * Inside each branch the smart cast makes Kotlin pick the more specific overload, so the call
     * does not recurse into this method. Any other IListDto subtype throws IllegalStateException
     * through error(), so a new DTO class needs both an overload and a branch here.
     */
    fun of(turnover: IListDto, accountId: HybridAccount.Id, account: Konto): HybridTurnover = when (turnover) {
        is GiroTurnoverListDto -> of(turnover, accountId, account)
        is CreditTurnoverListDto -> of(turnover, accountId, account)
        is DepotTurnoverListDto -> of(turnover, accountId, account)
        is BLCTurnoverListDto -> of(turnover, accountId, account)
        else -> error("Unmapped hbci listDto type passed into hybrid turnover factory.")
    }

    /**
     * For the subtitle, the purpose text (vwz) is a candidate only when hasNameToShow is true;
     * otherwise "" takes its place. firstOrNull then keeps the first non-empty candidate, so the
     * transaction type is used as a fallback, and the subtitle is null if both are empty.
     * listOfNotNull drops null search values but keeps empty strings and duplicates such as name.
     * The IBAN comes from payeeIban when amount is below zero and from remitterIban otherwise, so
     * an amount of 0 takes the remitter side. The logo becomes Logo.Id with no image only when the
     * account id yields an mka id.
     */
    fun of(turnover: GiroTurnoverListDto, accountId: HybridAccount.Id, account: Konto) = HybridTurnover(
        id = HybridTurnover.Id.HbciId(
            turnoverId = turnover.id,
            accountId = account.id,
        ),
        accountId = accountId,
        backingTurnover = turnover,
        sortId = Turnover.SortId(
            date = LocalDate.parse(turnover.bookingDate),
            index = 0,
        ),
        bookingDate = LocalDate.parse(turnover.bookingDate),
        amount = turnover.amountAsAmount(account),
        formattedAmount = null,
        isEarmarked = turnover.isEarmarked,
        isNew = turnover.isNewTurnover,
        displayTitle = UiUtils.getTitle(turnover),
        displaySubtitle = listOf(
            if (UiUtils.hasNameToShow(turnover)) turnover.vwz else "",
            UiUtils.getTransactionType(turnover, account),
        ).firstOrNull { it.isNotEmpty() },
        searchValues = listOfNotNull(
            turnover.name,
            turnover.vwz,
            turnover.name,
            turnover.remitter,
            turnover.payee,
            turnover.payeeDivergent,
            sfDateTimeFormatter.format(LocalDate.parse(turnover.bookingDate)),
            turnover.amountAsAmount(account)?.format(false, 2),
            UiUtils.getTransactionType(turnover, account),
        ),
        iban = with(turnover) { if (turnover.amount < 0L) payeeIban else remitterIban },
        logo = accountId.mkaIdOrNull?.let { HybridTurnover.Logo.Id(imageId = null) } ?: HybridTurnover.Logo.None,
        type = HybridTurnover.Type.GIRO,
    )

    /**
     * Credit mapping keeps only the title, the formatted booking date and the two-decimal amount
     * for search. isEarmarked is always false, and the subtitle is always null. If amountAsAmount
     * returns null, the amount simply drops out of the search values.
     */
    fun of(turnover: CreditTurnoverListDto, accountId: HybridAccount.Id, account: Konto) = HybridTurnover(
        id = HybridTurnover.Id.HbciId(
            turnoverId = turnover.id,
            accountId = account.id,
        ),
        accountId = accountId,
        backingTurnover = turnover,
        sortId = Turnover.SortId(
            date = LocalDate.parse(turnover.bookingDate),
            index = 0,
        ),
        bookingDate = LocalDate.parse(turnover.bookingDate),
        amount = turnover.amountAsAmount(account),
        formattedAmount = null,
        isEarmarked = false,
        isNew = turnover.isNewTurnover,
        displayTitle = turnover.title,
        displaySubtitle = null,
        searchValues = listOfNotNull(
            turnover.title,
            sfDateTimeFormatter.format(LocalDate.parse(turnover.bookingDate)),
            turnover.amountAsAmount(account)?.format(false, 2),
        ),
        logo = accountId.mkaIdOrNull?.let { HybridTurnover.Logo.Id(imageId = null) } ?: HybridTurnover.Logo.None,
        type = HybridTurnover.Type.CREDIT,
    )

    /**
     * Depot positions carry no booking date, so sortId, bookingDate and amount are null and isNew
     * is always false. formattedAmount passes nominalerWert through unchanged. postenId serves as
     * the turnover id. The title is first trimmed by AppUtils.trim and then by
     * trimToFitClientText. Both this trimmed title and the raw title go into search, alongside the
     * piece-count/price subtitle and its parts. The logo is always None, whatever the account id.
     */
    fun of(turnover: DepotTurnoverListDto, accountId: HybridAccount.Id, account: Konto) = HybridTurnover(
        id = HybridTurnover.Id.HbciId(
            turnoverId = turnover.postenId,
            accountId = account.id,
        ),
        accountId = accountId,
        backingTurnover = turnover,
        sortId = null,
        bookingDate = null,
        amount = null,
        formattedAmount = turnover.nominalerWert,
        isEarmarked = false,
        isNew = false,
        displayTitle = FormatUtils.trimToFitClientText(AppUtils.trim(turnover.title)),
        displaySubtitle = DepotUiUtils.getStueckzahlKurs(turnover.anzahl, turnover.aktKurs),
        searchValues = listOfNotNull(
            FormatUtils.trimToFitClientText(AppUtils.trim(turnover.title)),
            DepotUiUtils.getStueckzahlKurs(turnover.anzahl, turnover.aktKurs),
            turnover.aktKurs,
            turnover.anzahl,
            turnover.nominalerWert,
            turnover.title,
            turnover.boersenPlatz,
            turnover.kennnummer,
            turnover.lastChangeDate,
        ),
        logo = HybridTurnover.Logo.None,
        type = HybridTurnover.Type.DEPOT,
    )

    /**
     * The BLC mapping follows the credit shape with buchungsText as the title, but isNew is always
     * false and the logo is always None.
     */
    fun of(turnover: BLCTurnoverListDto, accountId: HybridAccount.Id, account: Konto) = HybridTurnover(
        id = HybridTurnover.Id.HbciId(
            turnoverId = turnover.id,
            accountId = account.id,
        ),
        accountId = accountId,
        backingTurnover = turnover,
        sortId = Turnover.SortId(
            date = LocalDate.parse(turnover.bookingDate),
            index = 0,
        ),
        bookingDate = LocalDate.parse(turnover.bookingDate),
        amount = turnover.amountAsAmount(account),
        formattedAmount = null,
        isEarmarked = false,
        isNew = false,
        displayTitle = turnover.buchungsText,
        displaySubtitle = null,
        searchValues = listOfNotNull(
            turnover.buchungsText,
            sfDateTimeFormatter.format(LocalDate.parse(turnover.bookingDate)),
            turnover.amountAsAmount(account)?.format(false, 2),
        ),
        logo = HybridTurnover.Logo.None,
        type = HybridTurnover.Type.BLC,
    )
}
