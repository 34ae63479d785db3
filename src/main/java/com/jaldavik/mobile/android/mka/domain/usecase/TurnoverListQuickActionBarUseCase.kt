/*
 * Works out which quick-action bar items a turnover list shows, based on the features of either
 * one account or all stored accounts. Feature types from every chosen account are merged into one
 * set. Each item is added when a matching feature is present, and account details are added in
 * every case.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.model.QuickActionBarItemType

class TurnoverListQuickActionBarUseCase constructor(
    private val repo: AccountRepositoryLocal?
) {

    /**
     * A null repository throws IllegalArgumentException. With no accountId, all accounts are read;
     * an unknown accountId gives an empty list, which still leaves ACCOUNT_DETAILS in the result.
     */
    suspend fun getItemTypes(accountId: String? = null): Collection<QuickActionBarItemType> =
        (repo ?: throw IllegalArgumentException()).let { repo ->
            (if (accountId == null) repo.loadAccounts()
            else repo.loadAccountById(accountId)?.let { listOf(it) } ?: emptyList())
                .let { accounts ->
                    mutableSetOf<QuickActionBarItemType>().apply {
                        // Example: one account with BANK_TRANSFER and another with
                        // STANDING_ORDER_CREATE give the set {BANK_TRANSFER,
                        // STANDING_ORDER_CREATE}, so the result is BANK_TRANSFER, BANKING and
                        // ACCOUNT_DETAILS.
                        accounts
                            .fold(mutableListOf<AccountFeatureType>()) { result, account ->
                                result.addAll(account.featureList.map { it.type })
                                result
                            }
                            .toSet()
                            .let { accountFeatures ->
                                if (accountFeatures.contains(AccountFeatureType.BANK_TRANSFER))
                                    add(QuickActionBarItemType.BANK_TRANSFER)

                                if (accountFeatures.contains(AccountFeatureType.INTERNAL_TRANSFER))
                                    add(QuickActionBarItemType.INTERNAL_TRANSFER)

                                // BANKING is added for any transfer, scheduled-transfer or
                                // standing-order feature, including read-only inventory features.
                                if (accountFeatures.any {
                                        it == AccountFeatureType.BANK_TRANSFER ||
                                                it == AccountFeatureType.INTERNAL_TRANSFER ||
                                                it == AccountFeatureType.SCHEDULED_BANK_TRANSFER_READ_INVENTORY ||
                                                it == AccountFeatureType.SCHEDULED_BANK_TRANSFER_CREATE ||
                                                it == AccountFeatureType.STANDING_ORDER_READ_INVENTORY ||
                                                it == AccountFeatureType.STANDING_ORDER_CREATE
                                    })
                                    add(QuickActionBarItemType.BANKING)

                                add(QuickActionBarItemType.ACCOUNT_DETAILS)
                            }
                    }
                }
        }
}
