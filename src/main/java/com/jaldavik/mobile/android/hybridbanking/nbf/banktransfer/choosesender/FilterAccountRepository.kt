/*
 * Supplies sender accounts for a transfer feature as a flow of lists, each account paired with the
 * filter result that ChooseSenderAccountViewMapper maps.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType

import kotlinx.coroutines.flow.Flow

interface FilterAccountRepository {
    fun getAccountsBy(
        mkaTransferFeature: AccountFeatureType
    ): Flow<List<Pair<FilterResult, HybridAccount>>>
}
