/*
 * Fetches one account's scheduled transfers from the remote repository and, only when that fetch
 * succeeds, replaces the locally stored copy for that account. The TAN medium is resolved first
 * because its name goes into the inventory request.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.model.transfer.InventoryRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransfer
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepository
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepositoryLocal

class RefreshScheduledTransferInventoryUseCase(
    private val scheduledTransferRepository: ScheduledTransferRepository,
    private val scheduledTransferRepositoryLocal: ScheduledTransferRepositoryLocal,
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver,
) {

    suspend fun execute(
        accountId: String,
        loginData: ForeignInstituteLoginData?,
    ): Result<DataResponse<List<ScheduledTransfer>>> = runCatching {
        // If the security method cannot be resolved, getOrThrow throws and runCatching turns that
        // into a failed Result before any remote call.
        val tanMediumName = securityMethodSelectionResolver.resolve().getOrThrow().tanMediumName
        val result = scheduledTransferRepository.getInventory(
            InventoryRequest(
                accountId = accountId,
                tanMediumName = tanMediumName,
                foreignInstituteLoginData = loginData,
            ),
        )

        // This return leaves execute with the repository's own Result, so a failed fetch comes
        // back unchanged and the local store is untouched.
        return result.onSuccess { response ->
            scheduledTransferRepositoryLocal.deleteByAccountId(accountId)
            scheduledTransferRepositoryLocal.save(accountId, response.data)
        }
    }
}
