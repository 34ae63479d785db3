/*
 * Changes the note attached to a turnover through TurnoverMiscRepository and, if that succeeds,
 * writes the new note into the local copy of the turnover. The overload taking an account id looks
 * up the account locally and then delegates to the overload taking an Account. That overload loads
 * the turnover, requires its pfmTurnoverId, sends the request and saves the updated copy. Thrown
 * errors are caught and returned as Result.failure instead of propagating.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.Maybe
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.AttachedNote
import com.jaldavik.mobile.android.mka.domain.model.turnover.ChangeNoteRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository

class ChangeNoteUseCase(
    private val loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase,
    private val giroRepo: GiroTurnoversRepositoryLocal,
    private val creditRepo: CreditTurnoversRepositoryLocal,
    private val paymentRepo: PaymentTurnoversRepositoryLocal,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val turnoverMiscRepository: TurnoverMiscRepository,
) {

    suspend fun execute(accountId: String, turnoverId: String, noteId: String, note: String): Result<DataResponse<Unit>> {
        return try {
            // A missing account becomes MkaError.Unknown, which the catch below returns as a
            // failed Result.
            val account = getAccountLocalUseCase.execute(accountId)
                ?: throw MkaError.Unknown("Could not load account $accountId")
            execute(account, turnoverId, noteId, note)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun execute(account: Account, turnoverId: String, noteId: String, note: String): Result<DataResponse<Unit>> {
        return try {
            // getOrThrow rethrows a failed load, so the catch returns it as a failure.
            val turnover = loadLocalTurnoverByIdUseCase.execute(account, turnoverId).getOrThrow()
            val pfmTurnoverId = turnover.pfmTurnoverId
                ?: throw MkaError.Unknown("The turnover  $turnoverId does not have a pfmTurnoverId")

            val request = ChangeNoteRequest(account.accountId, pfmTurnoverId, noteId, note)
            // The repository's Result is returned as it is. The local turnover is updated only
            // when that Result reports success, so a failed change leaves stored data untouched.
            // An exception thrown while saving still makes the whole call fail, even though the
            // change itself succeeded.
            turnoverMiscRepository.changeNote(request).also {
                if (it.isSuccess) {
                    // Stores the given note id and text as the turnover's new attached note.
                    val updatedTurnover = turnover.copy(newAttachedNote = Maybe.Some(AttachedNote(noteId, note)))
                    saveTurnover(updatedTurnover)
                }
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Sends the turnover to the repository for its subtype, wrapped in a one-item list.
     */
    private suspend fun saveTurnover(turnover: Turnover) {
        when (turnover) {
            is GiroTurnover -> giroRepo.save(listOf(turnover))
            is CreditTurnover -> creditRepo.save(listOf(turnover))
            is PaymentTurnover -> paymentRepo.save(listOf(turnover))
        }
    }
}
