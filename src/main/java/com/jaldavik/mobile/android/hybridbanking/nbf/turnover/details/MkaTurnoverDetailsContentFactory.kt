/*
 * Turns a turnover into an ordered list of titled detail groups, each a list of title/detail rows,
 * for a detail screen. The public entry point checks the turnover's runtime type and passes it to
 * one of three private builders, each fitted to that subtype. Every builder makes new groups, adds
 * them to the result list, and only then fills them. This works because the list holds references
 * to the group objects, so rows added later still appear. Labels come from the injected context's
 * string resources and dates from the injected formatter; nothing else is kept between calls.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import android.content.Context
import com.jaldavik.mobile.android.banking.SharedDetailGroup
import com.jaldavik.mobile.android.banking.SharedDetailItem
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ForeignInstituteContractInfo
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.presentation.utils.IbanUtils
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.lib.MessageUtils
import com.jaldavik.smob.android.transfer.BicValidator

/**
 * Holds only the context for string lookup and the date formatter; each build call returns fresh,
 * unshared lists.
 */
class MkaTurnoverDetailsContentFactory(
  private val context: Context,
  private val dateTimeFormatter: SFDateTimeFormatter
) {

    /**
     * Picks the builder by the subtype of turnover. Only a payment turnover uses
     * foreignInstituteContract, and only a giro turnover uses mkaAccount. A null turnover or any
     * other subtype reaches error() and throws IllegalStateException; for null, the message names
     * the class as "null".
     */
    fun buildTurnoverDetails(
        turnover: Turnover?,
        foreignInstituteContract: ForeignInstituteContractInfo? = null,
        mkaAccount: Account?
    ): ArrayList<SharedDetailGroup> {
        return when (turnover) {
            is GiroTurnover -> buildGiroTurnoverDetails(turnover, mkaAccount)
            is CreditTurnover -> buildCreditCardTurnoverDetails(turnover)
            is PaymentTurnover -> buildPaymentTurnoverDetails(
                turnover,
                foreignInstituteContract
            )
            else -> error("Turnovertype not supported: ${turnover?.javaClass}")
        }
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun buildCreditCardTurnoverDetails(turnover: CreditTurnover): ArrayList<SharedDetailGroup> {
        // Returns two groups in this order: the titled details group, then the additional group,
        // whose title is set further down before its first row.
        val shareDetailsGroups = arrayListOf<SharedDetailGroup>()
        val paymentsGroup = SharedDetailGroup()
        val additionalGroup = SharedDetailGroup()

        paymentsGroup.groupTitle = context.getString(R.string.nbf_turnover_details_section_details)
        shareDetailsGroups.add(paymentsGroup)
        shareDetailsGroups.add(additionalGroup)

        // 1. Buchungstag
        paymentsGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.umsatz_details_datum)
                itemDetail = dateTimeFormatter.format(turnover.bookingDate)
            }
        )

        // 2. Belegdatum
        paymentsGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle =
                    context.resources.getString(R.string.umsatz_kk_details_belegdatum)
                // A missing document date leaves the detail null, but the row is still added.
                itemDetail = turnover.documentDate?.let { dateTimeFormatter.format(it) }
            }
        )

        // 3. Beschreibung
        additionalGroup.groupTitle =
            context.getString(R.string.nbf_turnover_details_section_additional)
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle =
                    context.resources.getString(R.string.umsatz_kk_details_txbeschreibung)
                // Collapses each run of two or more space characters into one, then trims any
                // leading or trailing character at or below ' ', which includes control
                // characters. Example: "  CARD   SHOP  " becomes "CARD SHOP". Only the space
                // character is collapsed, so runs of tabs inside the text stay as they are.
                itemDetail =
                    turnover.reference?.replace("( ){2,}".toRegex(), " ")?.trim { it <= ' ' }
            }
        )

        // True only when the original amount's currency is non-null and differs from the booked
        // currency. If the original currency is null, the elvis falls back to the booked currency
        // and the comparison gives false. Traced: booked EUR with original USD gives true; booked
        // EUR with original null gives false; booked null with original USD gives true; both null
        // gives false.
        val showOriginalAmount =
            turnover.amount?.currency != (
                turnover.originalAmount?.currency
                    ?: turnover.amount?.currency
                )

        // 4. Originalbetrag
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle =
                    context.resources.getString(R.string.umsatz_kk_details_originalbetrag)
                // Builds "<value> <symbol>", where the symbol is whatever the lookup returns for
                // the original ISO code. Example: value 12.5 in USD gives "12.5 " followed by that
                // lookup's result.
                itemDetail =
                    if (showOriginalAmount) {
                        "${turnover.originalAmount?.value} " +
                            MessageUtils.getCurrencyCharForISOCode(
                                turnover.originalAmount?.currency
                            )
                    } else {
                        null
                    }
            }
        )

        // 5. Abgerechnet
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.umsatz_kk_details_abgerechnet)
                // The booked flag is shown with the yes/no texts that dialog buttons also use.
                itemDetail =
                    if (turnover.booked) {
                        context.resources.getString(R.string.dialog_button_text_ja)
                    } else {
                        context.resources.getString(R.string.dialog_button_text_nein)
                    }
            }
        )

        // 6. Umrechnungskurs
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle =
                    context.resources.getString(R.string.umsatz_kk_details_umrechnungskurs)
                // Uses the same condition as the original-amount row, so the rate and the original
                // amount always appear together or are both null.
                itemDetail = if (showOriginalAmount) turnover.exchangeRate else null
            }
        )

        return shareDetailsGroups
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun buildGiroTurnoverDetails(
        turnover: GiroTurnover,
        mkaAccount: Account?
    ): ArrayList<SharedDetailGroup> {
        // Returns the titled details group first and the titled additional group second; both
        // titles are set before any row is added.
        val shareDetailsGroups = arrayListOf<SharedDetailGroup>()
        val paymentsGroup = SharedDetailGroup()
        val additionalGroup = SharedDetailGroup()

        paymentsGroup.groupTitle = context.getString(R.string.nbf_turnover_details_section_details)
        additionalGroup.groupTitle =
            context.getString(R.string.nbf_turnover_details_section_additional)
        shareDetailsGroups.add(paymentsGroup)
        shareDetailsGroups.add(additionalGroup)

        // 1. Buchungstag
        paymentsGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.umsatz_details_datum)
                itemDetail = dateTimeFormatter.format(turnover.bookingDate)
            }
        )

        // 2. Valuta
        paymentsGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.umsatz_details_valuta)
                itemDetail = turnover.valueDate?.let { dateTimeFormatter.format(it) }
            }
        )

        // 3. Name
        if (!turnover.name.isNullOrEmpty()) {
            // This row is added only when a non-empty name is present.
            paymentsGroup.groupItems.add(
                SharedDetailItem().apply {
                    itemTitle = context.resources.getString(R.string.name_hint)
                    itemDetail = turnover.name
                }
            )
        }

        // 4. Verwendungszweck
        paymentsGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.umsatz_details_vwz)
                itemDetail =
                    turnover.reference?.replace("( ){2,}".toRegex(), " ")?.trim { it <= ' ' }
            }
        )

        // 5. IBAN/Kontonummer beziehungsweise BIC/Bankleitzahl
        turnover.iban?.let { iban ->
            paymentsGroup.groupItems.add(
                SharedDetailItem().apply {
                    // A value longer than 10 characters gets the IBAN label and grouped
                    // formatting; 10 characters or fewer gets the account-number label and is
                    // shown raw. A null iban skips this row entirely. An empty string still adds a
                    // row, with the account-number label and an empty detail.
                    itemTitle = when {
                        iban.length > 10 -> context.resources.getString(
                            R.string.umsatz_details_iban
                        )
                        else -> context.resources.getString(
                            R.string.umsatz_details_kontonummer
                        )
                    }
                    itemDetail = when {
                        iban.length > 10 -> IbanFormatter.format(turnover.iban)
                        else -> iban
                    }
                }
            )
        }
        // The BIC/bank-code row is always added, even when bic is null.
        paymentsGroup.groupItems.add(
            SharedDetailItem().apply {
                // Any bic starting with a letter gets the BIC label. A bic starting with a digit
                // or any other character, or a null bic, yields false or null and falls through to
                // the bank-code label.
                itemTitle = when (turnover.bic?.let { it.matches("^[a-zA-Z].*".toRegex()) }) {
                    true -> context.resources.getString(R.string.umsatz_details_bic)
                    else -> context.resources.getString(R.string.umsatz_details_bankleitzahl)
                }
                itemDetail = turnover.bic
            }
        )

        // 6. Auftraggeber
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                // Shows the user's own account, taken from mkaAccount rather than from the
                // turnover: its name as the detail and its formatted IBAN as the subtitle. With no
                // account, the detail is null and the formatter receives an empty string.
                itemTitle = context.resources.getString(R.string.nbf_debit_turnover_detail)
                itemDetail = mkaAccount?.name
                itemSubtitle = IbanUtils.format(mkaAccount?.iban.orEmpty())
            }
        )

        // 7. Zahlungsempfänger
        if (!turnover.alternativeReceiver.isNullOrEmpty()) {
            // The alternative receiver appears only when non-empty. The alternative payer row
            // below is always added, even when null.
            additionalGroup.groupItems.add(
                SharedDetailItem().apply {
                    itemTitle =
                        context.resources.getString(R.string.abweichender_zahlungsempfaenger)
                    itemDetail = turnover.alternativeReceiver
                }
            )
        }

        // 8. Zahlungspflichtiger
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle =
                    context.resources.getString(R.string.abweichender_zahlungspflichtiger)
                itemDetail = turnover.alternativePayer
            }
        )

        // 9. Umsatzart
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                // This row and the remaining rows copy turnover fields one to one and are added
                // whether or not the field is null.
                itemTitle = context.resources.getString(R.string.umsatzart)
                itemDetail = turnover.turnoverMethod
            }
        )

        // 10. Kundenreferenz
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.kundenreferenz)
                itemDetail = turnover.customerReference
            }
        )

        // 11. Gläubiger-ID
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.glaeubiger_id)
                itemDetail = turnover.creditorId
            }
        )

        // 12. Mandatsreferenz
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.mandatsreferenz)
                itemDetail = turnover.mandateReference
            }
        )

        // 13. Ende-zu-Ende-Referenz
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.end_to_end_referenz)
                itemDetail = turnover.endToEndReference
            }
        )

        // 14. Einreicherreferenz
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(
                    R.string.nbf_turnover_details_collectors_reference
                )
                itemDetail = turnover.collectorsReference
            }
        )

        return shareDetailsGroups
    }

    @Suppress("LongMethod")
    private fun buildPaymentTurnoverDetails(
        turnover: PaymentTurnover,
        foreignInstituteContract: ForeignInstituteContractInfo? = null
    ): ArrayList<SharedDetailGroup> {
        // Returns three groups in this order: the titled details group, an untitled group holding
        // only the end-to-end reference, and the titled additional group, which is appended at the
        // end.
        val shareDetailsGroups = arrayListOf<SharedDetailGroup>()
        val paymentsGroup = SharedDetailGroup()
        val additionalGroup = SharedDetailGroup()

        paymentsGroup.groupTitle = context.getString(R.string.nbf_turnover_details_section_details)
        shareDetailsGroups.add(paymentsGroup)
        shareDetailsGroups.add(additionalGroup)

        // 1. Buchungstag
        paymentsGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.umsatz_details_datum)
                itemDetail = dateTimeFormatter.format(turnover.bookingDate)
            }
        )

        // 2. Valuta
        paymentsGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.umsatz_details_valuta)
                itemDetail = turnover.valueDate?.let { dateTimeFormatter.format(it) }
            }
        )

        // 3. Beschreibung
        paymentsGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.umsatz_details_vwz)
                itemDetail = turnover.reference?.replace("( ){2,}".toRegex(), " ")?.trim { it <= ' ' }
            }
        )

        // 4. Name
        paymentsGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.umsatz_details_name_or_company)
                // Prefers the receiver's owner name and falls back to the sender's; if both are
                // absent, the detail is null.
                itemDetail = turnover.receiverAccountInfo?.ownerName
                    ?: turnover.senderAccountInfo?.ownerName
            }
        )

        // 5. IBAN/Kontonummer
        if (!turnover.iban.isNullOrEmpty()) {
            // Added only for a non-null, non-empty iban. The label and the formatting use separate
            // tests: the label depends on IbanFormatter.isIban, while formatting depends on length
            // above 10. A value longer than 10 characters that isIban rejects therefore gets the
            // account-number label with formatted text.
            paymentsGroup.groupItems.add(
                SharedDetailItem().apply {
                    itemTitle = when {
                        IbanFormatter.isIban(turnover.iban) -> context.resources.getString(
                            R.string.umsatz_details_iban
                        )
                        else -> context.resources.getString(
                            R.string.umsatz_details_kontonummer
                        )
                    }
                    // The non-null assertion relies on the isNullOrEmpty check of the enclosing
                    // if.
                    itemDetail = if (turnover.iban!!.length > 10) {
                        IbanFormatter.format(turnover.iban)
                    } else {
                        turnover.iban
                    }
                }
            )
        }

        // 6. BIC/Bankleitzahl
        paymentsGroup.groupItems.add(
            SharedDetailItem().apply {
                // The BIC label needs the validator to return CONFIRMED; every other probability
                // result shows the bank-code label. This row is added even when bic is null.
                itemTitle =
                    when (BicValidator.validate(turnover.bic) == BicValidator.BicProbability.CONFIRMED) {
                        true -> context.resources.getString(
                            R.string.umsatz_details_bic
                        )
                        else -> context.resources.getString(
                            R.string.umsatz_details_bankleitzahl
                        )
                    }
                itemDetail = turnover.bic
            }
        )

        // 7. Ende-zu-Ende-Referenz
        additionalGroup.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.end_to_end_referenz)
                itemDetail = turnover.endToEndReference
            }
        )

        // A separate group holds the contract and turnover-method rows, so they follow the
        // untitled end-to-end group in the result.
        val additionalsGroupPayments = SharedDetailGroup()
        additionalsGroupPayments.groupTitle =
            context.getString(R.string.nbf_turnover_details_section_additional)

        // 8. Vertrag
        additionalsGroupPayments.groupItems.add(
            SharedDetailItem().apply {
                // A negative amount value picks the debit title, and zero or positive picks the
                // credit title; for example, -25 reads as debit and 25 or 0 as credit. Both amount
                // and its value must be non-null, otherwise the assertion throws
                // NullPointerException.
                itemTitle = if (turnover.amount?.value!! < 0) {
                    context.getString(R.string.nbf_debit_turnover_detail)
                } else {
                    context.getString(R.string.nbf_credit_turnover_detail)
                }
                // The foreign institute's name and login name form the detail and subtitle; with
                // no contract, both are null.
                itemDetail = foreignInstituteContract?.instituteName
                itemSubtitle = foreignInstituteContract?.loginName
            }
        )

        // 9. Umsatzart
        additionalsGroupPayments.groupItems.add(
            SharedDetailItem().apply {
                itemTitle = context.resources.getString(R.string.umsatzart)
                itemDetail = turnover.turnoverMethod
            }
        )
        // Appended last, after the untitled group, which makes it the third group in the result.
        shareDetailsGroups.add(additionalsGroupPayments)

        return shareDetailsGroups
    }
}
