/*
 * Deletes a note attached to a turnover. It resolves the account, loads the local turnover and
 * asks TurnoverMiscRepository to delete the attachment by the turnover's pfmTurnoverId. Only if
 * that succeeds does it write the turnover back, with newAttachedNote cleared, to the repository
 * matching its subtype. Failures along the way come back as a failed Result rather than being
 * thrown.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.Maybe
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

class DeleteNoteUseCase(
    private val loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase,
    private val giroRepo: GiroTurnoversRepositoryLocal,
    private val creditRepo: CreditTurnoversRepositoryLocal,
    private val paymentRepo: PaymentTurnoversRepositoryLocal,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val turnoverMiscRepository: TurnoverMiscRepository
) {
    suspend fun execute(
        accountId: String,
        turnoverId: String,
        noteId: String
    ): Result<DataResponse<Unit>> {
        // runCatching is inline, so the return inside it leaves this function directly and hands
        // back the inner call's Result unwrapped, not nested in another Result.
        return runCatching {
            val account = getAccountLocalUseCase.execute(accountId)
                ?: throw MkaError.Unknown("Could not load account $accountId")

            return execute(account, turnoverId, noteId)
        }
    }

    suspend fun execute(
        account: Account,
        turnoverId: String,
        noteId: String
    ): Result<DataResponse<Unit>> {
        return runCatching {
            // getOrThrow rethrows a load failure, which runCatching turns into a failed Result.
            val turnover = loadLocalTurnoverByIdUseCase.execute(account, turnoverId).getOrThrow()
            // The remote deletion is keyed by pfmTurnoverId, so a turnover without one fails
            // before any repository call.
            val pfmTurnoverId = turnover.pfmTurnoverId
                ?: throw MkaError.Unknown(message = "The turnover  $turnoverId does not have a pfmTurnoverId")

            // Clear the note on the local turnover only once the remote deletion succeeded
            return turnoverMiscRepository.deleteAttachment(account.accountId, pfmTurnoverId, noteId)
                .onSuccess {
                    // This runs inside the runCatching block, so an exception from saving also
                    // ends as a failed Result even though the remote deletion already succeeded.
                    saveTurnover(
                        turnover.copy(
                            newAttachedNote = Maybe.None()
                        )
                    )
                }
        }
    }

    /**
     * Turnovers that are not giro, credit or payment are not saved at all, and this still returns
     * normally.
     */
    private suspend fun saveTurnover(turnover: Turnover) {
        when (turnover) {
            is GiroTurnover -> giroRepo.save(listOf(turnover))
            is CreditTurnover -> creditRepo.save(listOf(turnover))
            is PaymentTurnover -> paymentRepo.save(listOf(turnover))
            else -> Unit
        }
    }
}
