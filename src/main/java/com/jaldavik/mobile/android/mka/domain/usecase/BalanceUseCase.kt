/*
 * Builds a BalanceQueryData from an account id and an optional foreign-institute login, then asks
 * AccountRepository for the balance.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.account.Balance
import com.jaldavik.mobile.android.mka.domain.model.account.BalanceQueryData
import com.jaldavik.mobile.android.mka.domain.model.account.ForeignInstituteLogin
import com.jaldavik.mobile.android.mka.domain.repository.AccountRepository

class BalanceUseCase(private val repository: AccountRepository) {

    suspend fun getBalance(accountId: String, foreignLoginData: ForeignInstituteLogin? = null): Result<DataResponse<Balance>> {
        // When foreignLoginData is null, the safe calls make all four foreign fields null. For
        // example, getBalance("123") queries with only accountId "123".
        val balanceQueryData = BalanceQueryData(
            accountId = accountId,
            foreignInstituteLoginName1 = foreignLoginData?.loginName1,
            foreignInstituteLoginName2 = foreignLoginData?.loginName2,
            foreignInstituteLoginName3 = foreignLoginData?.loginName3,
            foreignInstitutePin = foreignLoginData?.pin
        )
        // The repository's Result is returned as is, with no error mapping here.
        return repository.getBalance(balanceQueryData)
    }
}
