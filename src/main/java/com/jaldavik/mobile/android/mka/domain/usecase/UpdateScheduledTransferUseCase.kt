/*
 * Sends an edited scheduled transfer to the remote repository and, once that succeeds, stores it
 * in the local repository. execute first resolves the security method selection. It then maps the
 * transfer's fields and the caller's account id into an update request, sends that request and
 * returns the remote result. Any exception thrown along the way comes back as a failed Result
 * instead of propagating.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransfer
import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransferUpdateRequest
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepository
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepositoryLocal

class UpdateScheduledTransferUseCase(
    private val scheduledTranferRepository: ScheduledTransferRepository,
    private val scheduledTransferRepositoryLocal: ScheduledTransferRepositoryLocal,
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver
) {

    suspend fun execute(transfer: ScheduledTransfer, accountId: String): Result<DataResponse<Unit>> {
        return runCatching {
            // getOrThrow turns a failed resolution into an exception, which runCatching converts
            // to a failure, so no request is sent.
            val securityMethodSelection = securityMethodSelectionResolver.resolve().getOrThrow()
            val request = ScheduledTransferUpdateRequest(
                tanMediumId = securityMethodSelection.tanMediumName,
                standingOrderId = transfer.id,
                accountId = accountId,
                iban = transfer.iban,
                bic = transfer.bic,
                beneficiaryName = transfer.beneficiary,
                executionDate = transfer.executionDate,
                amount = transfer.amount,
                purpose = transfer.reference
            )
            val result = scheduledTranferRepository.update(request)
            // Only keep the local copy in sync once the remote update succeeded
            if (result.isSuccess) {
                // If save throws, the call reports failure even though the remote update already
                // went through.
                scheduledTransferRepositoryLocal.save(accountId, transfer)
            }
            // A remote failure is returned as it is, not rethrown.
            result
        }.getOrElse { Result.failure(it) }
    }
}
