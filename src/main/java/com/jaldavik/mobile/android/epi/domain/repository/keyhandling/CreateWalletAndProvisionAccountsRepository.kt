/*
 * Declares a suspending call that sends a CreateWalletProvisionEpiAccountsRequest and yields the
 * matching response in a DataResponse inside kotlin.Result.
 */
package com.jaldavik.mobile.android.epi.domain.repository.keyhandling

import com.jaldavik.mobile.android.epi.domain.model.keyhandling.CreateWalletProvisionEpiAccountsRequest
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.CreateWalletProvisionEpiAccountsResponse
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

import kotlin.Result

interface CreateWalletAndProvisionAccountsRepository {
    /**
     * Takes no access token, unlike the submit, contact and payment repositories.
     */
    suspend fun createWalletAndProvisionAccounts(createWalletProvisionEpiAccountsRequest: CreateWalletProvisionEpiAccountsRequest): Result<DataResponse<CreateWalletProvisionEpiAccountsResponse>>
}
