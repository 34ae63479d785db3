/*
 * Declares the suspend operations for foreign institutes: updating consent, checking a bank code
 * or account, checking order status, searching institutes and fetching accounts. Each call returns
 * its outcome inside a Result, so failures come back as values instead of being thrown. The two
 * account-fetching calls can return either the requested accounts or a list of security methods,
 * and the sealed result type carries that choice.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute

import com.google.gson.JsonObject
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.AvailableAccount
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.CheckOrderRequest
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstitutePushTan2StatusType
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.GetAccountsQueryData
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.GetAvailableAccountsQueryData
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.LoginDataDefinitions
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.SearchDetails
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.UpdateConsentRequest

interface ForeignInstituteRepository {

    /**
     * Callers must handle both cases: Success holds the requested data, while SecurityMethods
     * holds a list of security methods instead, and its type parameter only lines it up with
     * Success.
     */
    sealed class ForeignInstituteScaReadyResult<T : Any> {
        class Success<T : Any>(val dataResponse: DataResponse<T>) : ForeignInstituteScaReadyResult<T>()
        class SecurityMethods<T : Any>(val dataResponse: DataResponse<List<SecurityMethod>>) :
            ForeignInstituteScaReadyResult<T>()
    }

    suspend fun updateConsent(r: UpdateConsentRequest): Result<DataResponse<JsonObject>>

    suspend fun check(bankCode: String): Result<DataResponse<LoginDataDefinitions>>

    suspend fun checkAccount(accountId: String): Result<DataResponse<LoginDataDefinitions>>

    suspend fun checkOrder(checkOrderRequest: CheckOrderRequest): Result<DataResponse<ForeignInstitutePushTan2StatusType>>

    suspend fun search(searchtext: String): Result<DataResponse<List<SearchDetails>>>

    /**
     * The result is either Success with the account list or SecurityMethods, which carries no
     * accounts.
     */
    suspend fun getAccountsOrSecurityMethods(getAccountsQueryData: GetAccountsQueryData): Result<ForeignInstituteScaReadyResult<List<Account>>>

    suspend fun getAvailableAccountsOrSecurityMethods(queryData: GetAvailableAccountsQueryData): Result<ForeignInstituteScaReadyResult<List<AvailableAccount>>>

}
