/*
 * Turns every account list emitted by GetHybridAccountsUseCase into a list pairing each account
 * with a FilterResult for the given transfer feature. The checks run in a fixed order: a mobile
 * TAN method rejects first, then non-MkaId accounts with the feature enabled pass, and all others
 * are rejected as OTHER.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender

import com.jaldavik.mobile.android.hybridbanking.account.AccountFeatureManager
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Provides [HybridAccount]s as [Flow]s, each paired with its [FilterResult] for a certain NBF feature.
 *
 * @property getHybridAccountsUseCase fetches and provides all accounts
 * @property accountFeatureManager gives information about an [HybridAccount]s features
 */
class FilterAccountRepositoryImpl(
    private val getHybridAccountsUseCase: GetHybridAccountsUseCase,
    private val accountFeatureManager: AccountFeatureManager
) : FilterAccountRepository {
    override fun getAccountsBy(mkaTransferFeature: AccountFeatureType): Flow<List<Pair<FilterResult, HybridAccount>>> {
        // Each new emission is mapped again, and List.map keeps the accounts' order and count.
        return getHybridAccountsUseCase.execute().map { accounts ->
            accounts.map { account ->
                val result = when {
                    // This check comes first, so an account with a mobile TAN method reports
                    // SMS_TAN even when the feature is enabled.
                    accountFeatureManager.hasMobileTanMethod(account.id) -> FilterResult.NotSupported(FilterResult.Reason.SMS_TAN)
                    // MkaId accounts never reach Ok, whatever isEnabled returns.
                    account.id !is HybridAccount.Id.MkaId && accountFeatureManager.isEnabled(account.id, mkaTransferFeature) -> FilterResult.Ok
                    else -> FilterResult.NotSupported(FilterResult.Reason.OTHER)
                }
                result to account
            }
        }
    }
}
