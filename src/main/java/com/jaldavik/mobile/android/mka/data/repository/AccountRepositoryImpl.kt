/*
 * Fetches an account's balance and its extended details from the remote account service. Both
 * calls send the same five fields from a BalanceQueryData: the account id, three foreign-institute
 * login names and a PIN. Each service call is passed to the shared request executor as a lambda,
 * together with a mapper from the returned DTO to the domain model. The result comes back as a
 * Result of DataResponse. Only the details call guards its conversion and turns any exception into
 * an MkaError.Unknown.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.data.api.AccountService
import com.jaldavik.mobile.android.mka.data.model.account.BalanceDto
import com.jaldavik.mobile.android.mka.domain.model.account.AdvancedInformation
import com.jaldavik.mobile.android.mka.domain.model.account.Balance
import com.jaldavik.mobile.android.mka.domain.model.account.BalanceQueryData
import com.jaldavik.mobile.android.mka.domain.repository.AccountRepository

class AccountRepositoryImpl(
    private val service: AccountService,
    private val mkaRequestExecutor: MkaRequestExecutor
) : AccountRepository {

    /**
     * The mapper here is a plain method reference, so a failure in BalanceDto conversion is not
     * rewrapped in this class; it surfaces however the executor treats mapper exceptions.
     */
    override suspend fun getBalance(queryData: BalanceQueryData): Result<DataResponse<Balance>> {
        return mkaRequestExecutor.doRequest(
            request = {
                service.getBalance(
                    accountId = queryData.accountId,
                    foreignInstituteLoginName1 = queryData.foreignInstituteLoginName1,
                    foreignInstituteLoginName2 = queryData.foreignInstituteLoginName2,
                    foreignInstituteLoginName3 = queryData.foreignInstituteLoginName3,
                    foreignInstitutePin = queryData.foreignInstitutePin
                )
            },
            mapper = BalanceDto::toDomainModel
        )
    }

    /**
     * Sends the same query fields as getBalance, but to the service's advanced-information
     * endpoint.
     */
    override suspend fun getAdvancedInformation(queryData: BalanceQueryData): Result<DataResponse<AdvancedInformation>> {
        return mkaRequestExecutor.doRequest(
            request = {
                service.getAdvancedInformation(
                    accountId = queryData.accountId,
                    foreignInstituteLoginName1 = queryData.foreignInstituteLoginName1,
                    foreignInstituteLoginName2 = queryData.foreignInstituteLoginName2,
                    foreignInstituteLoginName3 = queryData.foreignInstituteLoginName3,
                    foreignInstitutePin = queryData.foreignInstitutePin
                )
            },
            mapper = {
                try {
                    it.toDomainModel()
                } catch (e: Exception) {
                    // Any Exception from the conversion is rethrown as MkaError.Unknown. It keeps
                    // the message as a string, so a null message becomes the text "null", and
                    // passes the original's cause rather than the caught exception itself. The 4
                    // is passed through as given.
                    throw MkaError.Unknown(e.message.toString(), e.cause, 4)
                }
            }
        )
    }

}
