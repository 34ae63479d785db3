/*
 * Builds a read-only view of a Konto for account widgets, reading its fields once at construction.
 * Two flags stay mutable, and toKonto writes them back onto the stored Konto with the same id. The
 * balance text and the category are derived from the values read here.
 */
package com.jaldavik.mobile.android.widgets.repositories.account

import android.content.Context
import com.jaldavik.mobile.android.base.lib.StringFormatUtils
import com.jaldavik.mobile.android.base.lib.UIBaseUtils
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Konto
import app.strings.O
import java.math.BigDecimal

class Account(konto: Konto) {
    val id: Long = konto.id
    val name: String = konto.accountName ?: ""
    val owner: String = konto.owner ?: ""
    val bankName: String = konto.benutzer?.bankname ?: ""
    val number: String
    /**
     * Bauspar turnover accounts use bausparSaldo, and all other accounts use saldo.
     */
    val balance: BigDecimal = if (konto.isBausparUmsatzKonto) konto.bausparSaldo else konto.saldo

    val newTurnovers: Int = konto.amountOfTurnovers

    /**
     * -1: not used
     */
    val scaDaysLeft: Int

    val isTanReleaseRequestAllowed: Boolean = konto.isGvAllowed("NTF")
    val isSparkasse: Boolean = konto.isSparkasse

    /**
     * A plain string comparison of the bank code against a fixed literal.
     */
    val isBWBank: Boolean = konto.bankCodeNumber == "60050101"

    val userName: String = konto.account.aktuellerBenutzer.benutzerKennung

    //refresh
    val lastUpdateDate: String

    val category: AccountCategory

    var isIncludedInTotalBalance: Boolean
    var isBroadcast: Boolean

    init {
        // Bauspar, credit card and depot accounts show a masked account number, and all others
        // show the formatted IBAN.
        number = if (konto.isBausparUmsatzKonto || konto.isKreditkartenUmsatzKonto || konto.isDepot) UIBaseUtils.maskAccountNumber(konto.accountNumber) else IbanFormatter.format(konto.iban)
        lastUpdateDate = konto.formattedRefreshDate
        // Falls back to -1 when either benutzer or its hbciBenutzer is null.
        scaDaysLeft = if (konto.benutzer != null && konto.benutzer.hbciBenutzer != null) konto.benutzer.hbciBenutzer.scaDaysLeft else -1
        category = AccountCategory.fromAccountType(konto.kontoart)
        isIncludedInTotalBalance = konto.isIncludeInTotalBalance
        isBroadcast = konto.isRundruf
    }

    /**
     * This must be declared after init because it reads lastUpdateDate, which is only assigned
     * there. Property initializers run in declaration order, so placing this earlier would read an
     * unassigned value.
     */
    val isBalanceAvailable: Boolean = lastUpdateDate.isNotEmpty()

    /**
     * An account with an empty lastUpdateDate gets the not-available text rather than a formatted
     * amount.
     */
    fun getBalanceText(context: Context): String {
        return if (isBalanceAvailable) {
            StringFormatUtils.formatDezimal(balance) + " " + context.getString(R.string.h2h_symbol_euro)
        } else {
            context.getString(R.string.nbf_balance_not_available)
        }
    }

    companion object {
        @JvmStatic
        fun Account.toKonto() = DataManager.getInstance().getKonto(id)?.apply {
            isIncludeInTotalBalance = this@toKonto.isIncludedInTotalBalance
            isRundruf = this@toKonto.isBroadcast
        }

        /**
         * The Sparkasse flag is checked before the bank code; a null bankCode falls through to the
         * generic icon.
         */
        fun getDefaultResourceIcon(isSparkasse: Boolean, bankCode: String?): Int {
            return if (isSparkasse) {
                R.drawable.nbf_logo_sparkasse
            } else if (bankCode == O.a(4705)) {
                R.drawable.nbf_logo_bw_more
            } else {
                R.drawable.nbf_ic_bank_s
            }
        }
    }
}
