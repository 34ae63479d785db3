/*
 * Declares two suspend queries that take the same BalanceQueryData. One yields a Balance and the
 * other yields AdvancedInformation, and each is wrapped in Result and DataResponse.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.account.AdvancedInformation
import com.jaldavik.mobile.android.mka.domain.model.account.Balance
import com.jaldavik.mobile.android.mka.domain.model.account.BalanceQueryData

interface AccountRepository {
    suspend fun getBalance(queryData: BalanceQueryData): Result<DataResponse<Balance>>

    suspend fun getAdvancedInformation(queryData: BalanceQueryData): Result<DataResponse<AdvancedInformation>>
}
