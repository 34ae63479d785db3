/*
 * Turns the pairs of filter result and account from the repository into data for the choose-sender
 * screen. Accounts marked Ok become list entries in input order. NotSupported accounts are left
 * out of the list and can only change the legal disclaimer text.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender

import android.content.Context

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.accountlist.AccountItemView
import com.jaldavik.smob.android.R

class ChooseSenderAccountViewMapper(private val context: Context) {
    fun map(
        filteredResults: List<Pair<FilterResult, HybridAccount>>
    ): ChooseSenderViewData {
        val entries = mutableListOf<AccountItemView.Entry>()
        // Starts from the defaults, with no loading, the default disclaimer and no items; the
        // items are only put in after the loop.
        var filterState = ChooseSenderViewData()
        // An SMS_TAN result sets the disclaimer. A later OTHER
        // keeps an earlier SMS_TAN text.
        filteredResults.forEach { (result, account) ->
            when (result) {
                is FilterResult.NotSupported ->
                    filterState = filterState.copy(
                        legalDisclaimerText = when (result.reason) {
                            FilterResult.Reason.SMS_TAN -> context.getString(R.string.nbf_turnover_sender_account_sms_tan)
                            // If no SMS_TAN result has come, the disclaimer stays at its default.
                            FilterResult.Reason.OTHER -> filterState.legalDisclaimerText
                        }
                    )
                FilterResult.Ok -> {
                    // A missing IBAN becomes an empty string. The currency is taken from the EUR
                    // balance, so it is null when that balance is null.
                    entries.add(
                        AccountItemView.Entry(
                            accountId = account.id.hbciAccountIdOrNull.toString(),
                            accountName = account.name,
                            accountOwner = account.owner,
                            accountIban = account.iban ?: "",
                            accountSaldo = account.balanceEUR,
                            accountEarmarkedSaldo = account.unbookedTurnoverBalance,
                            accountCurrency = account.balanceEUR?.currency,
                            accountLogoId = account.logoId
                        )
                    )
                }
            }
        }
        // The entries are set once in the returned copy, and isLoading keeps its default false.
        return filterState.copy(items = entries)
    }
}
