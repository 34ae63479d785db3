/*
 * Deletes a scheduled transfer remotely, then removes it from local storage. The security method
 * is resolved first because its TAN medium name goes into the request, together with the account
 * and any foreign institute login data.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.model.transfer.InventoryRequest
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepository
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepositoryLocal

internal class DeleteScheduledTransferUseCase(
    private val scheduledTransferRepository: ScheduledTransferRepository,
    private val scheduledTransferRepositoryLocal: ScheduledTransferRepositoryLocal,
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver,
) {

    suspend fun execute(
        accountId: String,
        scheduledTransferId: String,
        foreignInstituteLoginData: ForeignInstituteLoginData? = null,
    ): Result<DataResponse<Unit>> = runCatching {
        // getOrThrow turns a failed resolution into an exception that runCatching catches, so no
        // delete request is sent in that case.
        val tanMedium = securityMethodSelectionResolver.resolve().getOrThrow()
        val request = InventoryRequest(
            accountId = accountId,
            tanMediumName = tanMedium.tanMediumName,
            foreignInstituteLoginData = foreignInstituteLoginData
        )
        // The local entry is removed only after the remote delete succeeds; a remote failure is
        // rethrown by getOrThrow and returned as a failed Result, with local data unchanged.
        scheduledTransferRepository.delete(scheduledTransferId, request)
            .onSuccess { scheduledTransferRepositoryLocal.deleteById(scheduledTransferId) }
            .getOrThrow()
    }
}
