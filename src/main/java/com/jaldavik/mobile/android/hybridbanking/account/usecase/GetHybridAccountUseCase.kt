/*
 * Builds a HybridAccount by pairing a locally stored mka Account with a matching HBCI Konto and
 * the mka account settings, then handing all three to HybridAccountFactory. The two overloads
 * differ in lookup: a plain string id requires the mka account, while a HybridAccount.Id variant
 * decides which sources are queried. Any exception is wrapped in a failed Result by runCatching.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccountFactory
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountSettingsUseCase
import com.jaldavik.smob.android.mkabridge.ObserveHbciAccountsUsecase
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.Konto
import kotlinx.coroutines.flow.firstOrNull

class GetHybridAccountUseCase(
    private val getMkaAccountLocalUseCase: GetAccountLocalUseCase,
    private val getHbciAccountsFlowUseCase: ObserveHbciAccountsUsecase,
    private val getAccountSettingsUseCase: GetAccountSettingsUseCase,
    private val hybridAccountFactory: HybridAccountFactory
) {

    suspend fun execute(accountId: String): Result<HybridAccount> {
        return runCatching {
            // A missing mka account throws here, which runCatching turns into Result.failure.
            val mkaAccount = getMkaAccountLocalUseCase.execute(accountId)
                ?: throw IllegalArgumentException("Could not find an mka account to the given accountId")
            // Only the first emission of the HBCI flow is read; if the flow emits nothing or no
            // Konto shares the mka matchingAccountId, null is passed on rather than failing.
            val hbciAccount =
                getHbciAccountsFlowUseCase.execute().firstOrNull()?.firstOrNull { hbciAccount ->
                    hbciAccount.matchingAccountId == mkaAccount.matchingAccountId
                }
            val settings = getAccountSettingsUseCase.execute(accountId)
            hybridAccountFactory.create(mkaAccount, hbciAccount, settings)
        }
    }

    suspend fun execute(accountId: HybridAccount.Id): Result<HybridAccount> {
        return runCatching {
            // Declared without initializers; each when branch assigns both exactly once, so the
            // vals compile.
            val hbciAccount: Konto?
            val mkaAccount: Account?

            when (accountId) {
                is HybridAccount.Id.MkaId -> {
                    hbciAccount = null
                    mkaAccount = getMkaAccountLocalUseCase.execute(accountId.accountId)
                }
                is HybridAccount.Id.HbciId -> {
                    mkaAccount = null
                    hbciAccount = getHbciAccountsFlowUseCase.execute()
                        .firstOrNull()?.find {
                            it.matchingAccountId == accountId.matchingAccountId
                        }
                }
                is HybridAccount.Id.HybridId -> {
                    hbciAccount = getHbciAccountsFlowUseCase.execute()
                        .firstOrNull()?.find {
                            it.matchingAccountId == accountId.matchingAccountId
                        }
                    // Unlike the string overload, a null mka result here does not throw.
                    mkaAccount = getMkaAccountLocalUseCase.execute(accountId.mkaAccountId)
                }
            }
            // Settings are fetched only when an mka account exists, so HbciId lookups always pass
            // null settings.
            val settings = mkaAccount?.let { getAccountSettingsUseCase.execute(it.accountId) }
            hybridAccountFactory.create(
                mkaAccount = mkaAccount,
                hbciAccount = hbciAccount,
                accountSetting = settings
            )
        }
    }
}
