/*
 * Keeps the account-assistant result for one bank login in memory. setup fetches that login's
 * accounts, keeps only those with status NEW, and turns each into a MatchingAccountId set. The
 * result is stored together with the login data until clear sets it back to null.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.shared

import com.jaldavik.mobile.android.AccountAssistantProvider
import com.jaldavik.smob.android.accountassistant.AccountAssistant
import com.jaldavik.smob.android.accountassistant.DefaultAccountStatusDbAdapter
import com.jaldavik.smob.android.mkabridge.MatchingAccountId

class AccountAssistantRepository(
    accountAssistantProvider: AccountAssistantProvider
) {

    /**
     * The provider acts as a Kotlin property delegate, so the assistant is fetched through it when
     * the property is read.
     */
    private val accountAssistant: AccountAssistant by accountAssistantProvider

    /**
     * This is null before setup and after clear, and only this class can set it.
     */
    var accountAssistantData: AccountAssistantData? = null
        private set

    fun setup(bankCode: String, loginName: String, customerId: String?) {
        // toSet removes duplicates, so two NEW entries with the same account number and blz become
        // one. If no account is NEW, the data is still stored, with an empty set.
        val matchingIds = accountAssistant.getNewAccounts(bankCode, loginName, customerId)
            .filter { it.accountStatus == DefaultAccountStatusDbAdapter.AccountStatus.NEW }
            .map {
                MatchingAccountId(it.accountNumber, it.blz)
            }
            .toSet()
        accountAssistantData = AccountAssistantData(
            bankCode = bankCode,
            loginName = loginName,
            customerId = customerId,
            accounts = matchingIds
        )
    }

    fun clear() {
        accountAssistantData = null
    }

    data class AccountAssistantData(
        val bankCode: String,
        val loginName: String,
        val customerId: String?,
        val accounts: Set<MatchingAccountId>
    )
}
