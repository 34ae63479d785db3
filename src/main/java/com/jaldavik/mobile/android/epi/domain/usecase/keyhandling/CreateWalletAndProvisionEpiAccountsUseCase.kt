/*
 * Provisions a wallet together with the user's chosen accounts: execute copies all of its
 * arguments unchanged into one CreateWalletProvisionEpiAccountsRequest and passes it to the
 * repository in a single call, returning that call's Result as is.
 */
package com.jaldavik.mobile.android.epi.domain.usecase.keyhandling

import com.jaldavik.mobile.android.epi.domain.model.AccountWithDisplayName
import com.jaldavik.mobile.android.epi.domain.model.Host
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.CreateWalletProvisionEpiAccountsRequest
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.CreateWalletProvisionEpiAccountsResponse
import com.jaldavik.mobile.android.epi.domain.repository.keyhandling.CreateWalletAndProvisionAccountsRepository
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

/**
 * Keeps no state besides the repository, so one instance can serve repeated calls.
 */
public class CreateWalletAndProvisionEpiAccountsUseCase(
    private val createWalletAndProvisionAccountsRepository: CreateWalletAndProvisionAccountsRepository
) {
    public suspend fun execute(
        walletPublicKey: String,
        host: Host,
        chosenAccounts: List<AccountWithDisplayName>,
        scaMethod: String,
        phoneNumber: String,
        scaConnectionName: String
    ): Result<DataResponse<CreateWalletProvisionEpiAccountsResponse>> {

        val request = CreateWalletProvisionEpiAccountsRequest(
            walletPublicKey = walletPublicKey,
            host = host,
            chosenAccounts = chosenAccounts,
            scaMethod = scaMethod,
            phoneNumber = phoneNumber,
            scaConnectionName = scaConnectionName
        )

        // No checks happen here; an empty account list or blank strings reach the repository
        // exactly as given.
        return createWalletAndProvisionAccountsRepository.createWalletAndProvisionAccounts(request)
    }
}
