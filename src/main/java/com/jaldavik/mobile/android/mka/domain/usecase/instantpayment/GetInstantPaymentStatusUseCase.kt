/*
 * Looks up the status of an instant payment order. It first resolves the security method to get
 * the TAN medium name, then builds a status query from the account, order and optional
 * foreign-institute login, and hands that query to the repository.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.instantpayment

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.domain.model.account.ForeignInstituteLogin
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentStatusQueryData
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentStatusResponse
import com.jaldavik.mobile.android.mka.domain.repository.InstantPaymentRepository

class GetInstantPaymentStatusUseCase(
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver,
    private val repository: InstantPaymentRepository,
) {

    suspend fun execute(
        accountId: String,
        orderId: String,
        foreignLoginData: ForeignInstituteLogin? = null,
    ): Result<DataResponse<InstantPaymentStatusResponse>> {
        // runCatching turns any exception into a failed Result, including one rethrown by
        // getOrThrow from the resolver or the repository, so callers never see a thrown error.
        return runCatching {
            // If the resolver fails, no query is built and the repository is never called.
            val securityResult = securityMethodSelectionResolver.resolve().getOrThrow()
            // Without foreign login data, all four foreign-institute fields stay null.
            val queryData = InstantPaymentStatusQueryData(
                accountId = accountId,
                orderId = orderId,
                tanMediumName = securityResult.tanMediumName,
                foreignInstituteLoginName1 = foreignLoginData?.loginName1,
                foreignInstituteLoginName2 = foreignLoginData?.loginName2,
                foreignInstituteLoginName3 = foreignLoginData?.loginName3,
                foreignInstitutePin = foreignLoginData?.pin,
            )
            repository.status(queryData).getOrThrow()
        }
    }
}
