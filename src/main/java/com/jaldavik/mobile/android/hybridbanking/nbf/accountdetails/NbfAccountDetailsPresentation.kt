/*
 * Builds the ordered rows of an account details screen from a Konto. createPresentationData picks
 * detail rows by account kind: depot accounts get name, number, owner and account type;
 * building-savings turnover accounts get name, owner, contract number and contract details; all
 * other accounts get name, owner, IBAN or account number, and BIC. The detail rows are then given
 * list positions based on their place in that block. Non-depot accounts also get a placeholder,
 * then a two-row group of turnover actions. The sealed NbfAccountDetailsItem hierarchy is the row
 * model, and DetailItemType marks the name, owner and action rows.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.jaldavik.mobile.android.base.lib.UIBaseUtils
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation.DetailItemType.ACCOUNT_NAME
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation.DetailItemType.DELETE_TURNOVER
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation.DetailItemType.LOAD_TURNOVER
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation.DetailItemType.OWNER
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation.DetailItemType.TURNOVER_DATE_RANGE
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation.NbfAccountDetailsItem.Action
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation.NbfAccountDetailsItem.Details
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation.NbfAccountDetailsItem.Placeholder
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.HybridDeeplinksWidget
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.lib.MessageUtils
import com.jaldavik.smob.android.lib.SepaUtils
import com.jaldavik.smob.android.lib.UIUtils
import com.jaldavik.smob.android.model.BausparKontodetails
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.utils.NbfListItemPosition

class NbfAccountDetailsPresentation {
    companion object {
        /**
         * Detail rows are gathered first and positioned only at the end, because nullable builders
         * make the final row count vary by account.
         */
        fun createPresentationData(account: Konto, resources: Resources): List<NbfAccountDetailsItem> {
            val accountInfoItems: MutableList<Details> = ArrayList()

            // Depot rows come from a separate builder with its own order, where the IBAN or number
            // row comes before the owner.
            if (account.isDepot) {
                accountInfoItems.addAll(detailsForDepotAccount(account, resources))
            } else {
                accountInfoItems.add(createAccountName(account, resources))

                accountInfoItems.add(createAccountOwner(account, resources))
                if (account.isBausparUmsatzKonto) {
                    // The contract number row is left out when no contract entry or contract
                    // number exists, so the block can be shorter than the type and value rows that
                    // follow.
                    createBlcAccountNumber(account, resources)?.let { accountInfoItems.add(it) }
                    addBlcDetails(account, resources, accountInfoItems)
                } else {
                    // When the IBAN builder finds neither a valid IBAN nor an account number, no
                    // number row is added. The BIC row is always added and shows an empty value
                    // when bic is null.
                    createIbanItem(account, resources)?.let { accountInfoItems.add(it) }
                    accountInfoItems.add(
                        Details(
                            resources.getString(R.string.bic),
                            account.bic ?: "",
                            longPressEnabled = true,
                        ),
                    )
                }
            }

            // Depots get no placeholder and no turnover actions, so their list ends after the
            // detail rows.
            val placeholder = if (account.isDepot) {
                emptyList()
            } else {
                listOf(Placeholder, createLoadTurnoversItem(resources), createDeleteTurnoversItem(resources))
            }

            // Each Details row is copied with a position computed from its index and the block
            // size. For example, a current account with a valid IBAN has four rows (name, owner,
            // IBAN, BIC), which get fromPosition(0..3, 4, true). Action rows are not in this block
            // and keep the fixed positions set by their builders.
            val accountInfo = accountInfoItems.mapIndexed { index: Int, details: Details ->
                details.copy(
                    listItemPosition = NbfListItemPosition.fromPosition(index, accountInfoItems.size, true),
                )
            }
            // The final order is the detail rows, then Placeholder, then the load action, then the
            // delete action.
            return accountInfo + placeholder
        }

        /**
         * listOfNotNull drops only the number row, which is the only nullable one here. A depot
         * without a usable number therefore shows three rows.
         */
        private fun detailsForDepotAccount(
            account: Konto,
            resources: Resources,
        ): List<Details> = listOfNotNull(
            createAccountName(account, resources),
            createIbanItem(account, resources),
            createAccountOwner(account, resources),
            createAccountType(account, resources),
        )

        private fun addBlcDetails(
            account: Konto,
            resources: Resources,
            accountInfoItems: MutableList<Details>,
        ) {
            // Without a contract details map, neither the type row nor the contract value rows are
            // added.
            val details = account.bausparKontodetails ?: return
            // Keys are checked in priority order 1, 2, 3, and the first key present wins. It
            // supplies both the entry and the label for the type row. For example, keys {2, 3}
            // give entry 2 with the kreditkonto label.
            val (bsparKontodetails, textId) = if (details.keys.contains(1)) {
                details[1] to R.string.sparkonto
            } else if (details.keys.contains(2)) {
                details[2] to R.string.kreditkonto
            } else if (details.keys.contains(3)) {
                details[3] to R.string.darlehenskonto
            } else {
                null to null
            }
            // A matching key that maps to a null entry adds nothing, the same as having no
            // matching key.
            if (textId != null && bsparKontodetails != null) {
                accountInfoItems.add(
                    Details(
                        title = resources.getString(R.string.nbf_account_details_blc_type),
                        value = resources.getString(textId),
                        longPressEnabled = true,
                    ),
                )
                // The contract values are listed directly under the type row, in the order set by
                // createBlcDetailValues.
                accountInfoItems.addAll(createBlcDetailValues(resources, bsparKontodetails))
            }
        }

        /**
         * Every value goes through addItem, so null or empty fields produce no row. The rows that
         * are added keep the fixed order written below.
         */
        private fun createBlcDetailValues(resources: Resources, details: BausparKontodetails): List<Details> {
            val values: MutableList<Details> = ArrayList()

            // The balance row needs a currency, but the date row does not. Both rows appear only
            // when a balance object exists.
            details.kontostand?.let { _ ->
                if (details.kontostand.waehrung != null) {
                    addItem(
                        values,
                        resources.getString(R.string.kontostand),
                        MessageUtils.formatSaldo(details.kontostand),
                    )
                }

                if (details.kontostand.datum != null) {
                    addItem(
                        values,
                        resources.getString(R.string.datum),
                        details.kontostand.datum.toString(),
                    )
                }
            }
            addItem(
                values,
                resources.getString(R.string.vertragsinhaber),
                details.namenszeileVertragsinhaber,
            )
            addItem(
                values,
                resources.getString(R.string.vertragsinhaberkennzeichen),
                details.vertragsinhaberKennzeichen,
            )
            // For a contract state code other than 1, 2 or 3, blcAccountType returns an empty
            // string, which addItem then drops.
            addItem(
                values,
                resources.getString(R.string.vertragszustand),
                blcAccountType(resources, details.bausparvertragszustand),
            )
            addItem(values, resources.getString(R.string.mixkettennummer), details.mixkettennummer)
            addItem(values, resources.getString(R.string.tarifname), details.bauspartarifname)
            addItem(values, resources.getString(R.string.tarifcode), details.bauspartarifcode)
            // Amounts are formatted only when present, so a missing sum produces no row instead of
            // a formatted empty value.
            details.bausparsumme?.let { bausparsumme ->
                addItem(
                    values,
                    resources.getString(R.string.bausparsumme),
                    MessageUtils.formatBetrag1(bausparsumme),
                )
            }
            details.kontosumme?.let { kontosumme ->
                addItem(
                    values,
                    resources.getString(R.string.kontosumme),
                    MessageUtils.formatBetrag1(kontosumme),
                )
            }
            addItem(values, resources.getString(R.string.kreditbezeichnung), details.kreditbezeichnung)
            addItem(values, resources.getString(R.string.bemerkungen), details.bemerkungenKurz)

            return values
        }

        /**
         * Rows added here can always be long-pressed and have no DetailItemType. They keep the
         * default position until createPresentationData sets it.
         */
        private fun addItem(values: MutableList<Details>, title: String?, content: String?) {
            if (title.isNullOrEmpty() || content.isNullOrEmpty()) return
            values.add(Details(title, content, true, null))
        }

        // Contract state codes: 1 = savings, 2 = credit, 3 = loan account
        private fun blcAccountType(resources: Resources, type: Int): String = when (type) {
            1 -> resources.getString(R.string.sparkonto)
            2 -> resources.getString(R.string.kreditkonto)
            3 -> resources.getString(R.string.darlehenskonto)
            else -> ""
        }

        private fun createBlcAccountNumber(account: Konto, resources: Resources): Details? {
            val details = account.bausparKontodetails ?: return null

            // The contract number is looked up in the order 1, 2, 3, the same order used in
            // addBlcDetails, so when several keys exist it comes from the same entry as the type
            // and values shown below it.
            val blcDetails = if (details.keys.contains(1)) {
                details[1]
            } else if (details.keys.contains(2)) {
                details[2]
            } else if (details.keys.contains(3)) {
                details[3]
            } else {
                null
            }
            // Returns null when the chosen entry has no contract number, so createPresentationData
            // skips the row.
            val accountNumber = blcDetails?.vertragsnummer ?: return null

            return Details(
                title = resources.getString(R.string.vertragsnummer),
                value = accountNumber,
                longPressEnabled = true,
            )
        }

        /**
         * Load and delete form their own two-row group: load is position 0 of 2 and delete is
         * position 1 of 2.
         */
        private fun createLoadTurnoversItem(resources: Resources): Action = Action(
            title = resources.getString(R.string.nbf_account_details_load_turnovers),
            type = LOAD_TURNOVER,
            iconLeft = R.drawable.nbf_ic_calendar_next_arrow_circle_s,
            listItemPosition = NbfListItemPosition.fromPosition(0, 2),
        )

        private fun createDeleteTurnoversItem(resources: Resources): Action = Action(
            title = resources.getString(R.string.nbf_account_details_delete_turnovers),
            type = DELETE_TURNOVER,
            iconLeft = R.drawable.nbf_ic_delete_s,
            listItemPosition = NbfListItemPosition.fromPosition(1, 2),
        )

        /**
         * This is public and is not called by createPresentationData. It builds a stand-alone
         * single-row group at position 0 of 1.
         */
        fun createTurnoverDateRangeItem(resources: Resources): Action = Action(
            title = resources.getString(R.string.nbf_account_details_turnovers_date_range),
            type = TURNOVER_DATE_RANGE,
            iconLeft = R.drawable.nbf_ic_calendar_s,
            listItemPosition = NbfListItemPosition.fromPosition(0, 1),
        )

        /**
         * Depot owners get their own title, cannot be long-pressed and carry no type. Every other
         * owner row is long-pressable and tagged OWNER. A null owner is shown as an empty string.
         */
        private fun createAccountOwner(account: Konto, resources: Resources): Details {
            val title = if (account.isDepot) {
                resources.getString(R.string.nbf_account_details_depot_owner)
            } else {
                resources.getString(R.string.konto_details_inhaber)
            }
            return Details(
                title = title,
                value = account.owner ?: "",
                longPressEnabled = !account.isDepot,
                type = if (account.isDepot) null else OWNER,
            )
        }

        /**
         * The account type label is a string resource id chosen by UIUtils from kontoart. It is
         * shown without long press.
         */
        private fun createAccountType(account: Konto, resources: Resources): Details = Details(
            title = resources.getString(R.string.kontoart),
            value = resources.getString(UIUtils.getKontoartTitle(account.kontoart)),
            longPressEnabled = false,
        )

        /**
         * Both when blocks test the same conditions in the same order, so the title and the value
         * always come from the same case. Depots and credit card accounts show a masked account
         * number. Other accounts show the IBAN when its format is valid, otherwise the plain
         * account number. For example, an invalid IBAN with account number present gives the
         * umsatz_details_kontonummer title with the unmasked number.
         */
        private fun createIbanItem(account: Konto, resources: Resources): Details? {
            val title = when {
                account.isDepot -> resources.getString(R.string.konto_details_depotnummer)
                account.isKreditkartenUmsatzKonto -> resources.getString(R.string.konto_details_kreditkartennummer)
                SepaUtils.validateIbanFormat(account.iban) -> resources.getString(R.string.iban)
                account.accountNumber != null -> resources.getString(R.string.umsatz_details_kontonummer)
                else -> null
            } ?: return null
            val value = when {
                account.isDepot -> UIBaseUtils.maskAccountNumber(account.accountNumber)
                account.isKreditkartenUmsatzKonto -> UIBaseUtils.maskAccountNumber(account.accountNumber)
                SepaUtils.validateIbanFormat(account.iban) -> account.iban
                account.accountNumber != null -> account.accountNumber
                else -> null
            } ?: return null

            return Details(
                title = title,
                value = value,
                longPressEnabled = true,
            )
        }

        /**
         * The name row is always present and long-pressable and is tagged ACCOUNT_NAME for both
         * depots and other accounts. A null name becomes an empty string.
         */
        private fun createAccountName(account: Konto, resources: Resources): Details {
            val title: String = if (account.isDepot) {
                resources.getString(R.string.nbf_account_details_depot_name)
            } else {
                resources.getString(R.string.nbf_account_details_account_name)
            }
            return Details(
                title = title,
                value = account.accountName ?: "",
                longPressEnabled = true,
                type = ACCOUNT_NAME,
            )
        }
    }

    /**
     * In this file, ACCOUNT_NAME and OWNER tag detail rows, and the other three tag action rows.
     */
    enum class DetailItemType {
        ACCOUNT_NAME,
        OWNER,
        LOAD_TURNOVER,
        DELETE_TURNOVER,
        TURNOVER_DATE_RANGE,
    }

    /**
     * createPresentationData produces only Details, Placeholder and Action items.
     */
    sealed class NbfAccountDetailsItem {
        class QuickLaunch(
            val deeplinksWidget: HybridDeeplinksWidget,
        ) : NbfAccountDetailsItem()

        object Placeholder : NbfAccountDetailsItem()

        class Header(
            val title: String,
        ) : NbfAccountDetailsItem()

        /**
         * The default position FIRST applies only until createPresentationData replaces it by
         * index.
         */
        data class Details(
            val title: String,
            val value: String,
            val longPressEnabled: Boolean,
            val type: DetailItemType? = null,
            val listItemPosition: NbfListItemPosition = NbfListItemPosition.FIRST,
        ) : NbfAccountDetailsItem()

        /**
         * Actions always carry a type and an icon, and their position is fixed by the builder that
         * creates them.
         */
        data class Action(
            val title: String,
            val type: DetailItemType,
            @DrawableRes val iconLeft: Int,
            val listItemPosition: NbfListItemPosition,
        ) : NbfAccountDetailsItem()
    }
}
