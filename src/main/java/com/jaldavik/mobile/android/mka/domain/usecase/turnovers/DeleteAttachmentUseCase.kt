/*
 * Deletes one attachment from a turnover, then drops it from the locally stored copy of that
 * turnover. The account-id overload looks up the Account and passes it to the Account overload.
 * That overload loads the local turnover and deletes the attachment through its pfmTurnoverId.
 * Only on success does it save a filtered copy through the repository matching the turnover's
 * subtype. Every thrown error, including a missing account, turnover or pfmTurnoverId, comes back
 * as Result.failure instead of escaping.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository

class DeleteAttachmentUseCase(
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase,
    private val turnoverMiscRepo: TurnoverMiscRepository,
    private val giroRepo: GiroTurnoversRepositoryLocal,
    private val creditRepo: CreditTurnoversRepositoryLocal,
    private val paymentRepo: PaymentTurnoversRepositoryLocal
) {
    suspend fun execute(
        accountId: String,
        turnoverId: String,
        attachmentId: String,
    ): Result<DataResponse<Unit>> = runCatching {
        // A null account is thrown as MkaError.Unknown so runCatching turns it into a failed
        // Result.
        val account = getAccountLocalUseCase.execute(accountId) ?: throw MkaError.Unknown(
            "Could not load account $accountId"
        )
        execute(account, turnoverId, attachmentId)
    }.getOrElse { Result.failure(it) }

    suspend fun execute(
        account: Account,
        turnoverId: String,
        attachmentId: String,
    ): Result<DataResponse<Unit>> =
        runCatching {
            // getOrThrow rethrows a failed load, so it ends in the same failure path as the other
            // errors.
            val turnover = loadLocalTurnoverByIdUseCase.execute(account, turnoverId).getOrThrow()
            val pfmTurn = turnover.pfmTurnoverId
                ?: throw MkaError.Unknown("The turnover  $turnoverId does not have a pfmTurnoverId")
            // The local turnover is only updated once the attachment was deleted successfully
            turnoverMiscRepo.deleteAttachment(
                accountId = account.accountId,
                pfmTurnoverId = pfmTurn,
                attachmentId = attachmentId
            ).onSuccess {
                // Filters by id, so deleting attachment b from [a, b, c] stores [a, c]; a null
                // document list stays null.
                val newTurnover = turnover.copy(
                    newAttachedDocuments = turnover.attachedDocuments?.filterNot { it.id == attachmentId }
                )

                // If saving throws, the whole call reports failure even though the attachment was
                // already deleted.
                saveTurnover(newTurnover)
            }
        }.getOrElse { Result.failure(it) }

    private suspend fun saveTurnover(turnover: Turnover) {
        // Any Turnover subtype other than these three matches no branch and is not saved.
        when (turnover) {
            is GiroTurnover -> giroRepo.save(listOf(turnover))
            is CreditTurnover -> creditRepo.save(listOf(turnover))
            is PaymentTurnover -> paymentRepo.save(listOf(turnover))
        }
    }
}
