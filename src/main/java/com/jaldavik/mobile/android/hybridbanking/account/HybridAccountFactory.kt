package com.jaldavik.mobile.android.hybridbanking.account

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.domain.model.account.AccountSetting
import com.jaldavik.mobile.android.mka.domain.usecase.BankListUseCases
import com.jaldavik.smob.android.model.Konto

/**
 * Builds a [HybridAccount] from an mka account, an hbci account or both; whether the account's
 * bank is a Sparkasse comes from the bank list (a bank it doesn't know counts as none).
 */
class HybridAccountFactory(private val bankListUseCases: BankListUseCases) {

    suspend fun create(mkaAccount: Account?, hbciAccount: Konto?, accountSetting: AccountSetting?): HybridAccount {
        val bankCode = mkaAccount?.matchingBankCode ?: hbciAccount?.account?.blz
        val isSparkasse = bankCode?.let { bankListUseCases.findBankForBankCode(it)?.isSparkasse } ?: false
        return HybridAccount.of(mkaAccount, hbciAccount, isSparkasse, accountSetting)
    }
}
