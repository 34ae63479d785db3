package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.Maybe
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.AttachedNote
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreateNoteRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository

class CreateNoteUseCase(
    private val loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase,
    private val giroRepo: GiroTurnoversRepositoryLocal,
    private val creditRepo: CreditTurnoversRepositoryLocal,
    private val paymentRepo: PaymentTurnoversRepositoryLocal,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val turnoverMiscRepository: TurnoverMiscRepository,
) {
    /**
     * Creates a note.
     *
     * @param accountId The identifier of the account to which the turnover with [turnoverId] belongs.
     * @param turnoverId The identifier of the turnover for which the note will be created.
     * @param note The note
     * @return The result containing a [DataResponse] without payload or an [Throwable] object.
     */
    suspend fun execute(accountId: String, turnoverId: String, note: String): Result<DataResponse<Unit>> {
        // Every Throwable, including a missing account, is returned as Result.failure instead of
        // propagating.
        return try {
            val account = getAccountLocalUseCase.execute(accountId) ?: throw MkaError.Unknown("Could not load account $accountId")
            execute(account, turnoverId, note)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    /**
     * Create a note to the turnover with id [turnoverId] of the given account [account].
     *
     * @param account The account to which the turnover with [turnoverId] belongs.
     * @param turnoverId The identifier of the turnover for which the note will be created.
     * @param note The note
     * @return The result containing a [DataResponse] or an [Throwable] object.
     */
    suspend fun execute(account: Account, turnoverId: String, note: String): Result<DataResponse<Unit>> {
        // getOrThrow failures and missing ids all end up here as Result.failure.
        return try {
            val turnover: Turnover = loadLocalTurnoverByIdUseCase.execute(account, turnoverId).getOrThrow()
            // A note can only be attached through the turnover's pfmTurnoverId, so a turnover
            // without one fails here, before any remote call.
            val pfmTurnoverId = turnover.pfmTurnoverId ?: throw MkaError.Unknown("The turnover  $turnoverId does not have a pfmTurnoverId")
            val createNoteRequest = CreateNoteRequest(accountId = account.accountId, pfmTurnoverId = pfmTurnoverId, content = note, allowAccess = null)
            // The note is created remotely first and stored locally afterwards. If the save below
            // throws, the remote note exists but the local turnover does not show it, and the
            // caller still gets a failure.
            val createNoteDto = turnoverMiscRepository.createNote(createNoteRequest).getOrThrow()
            // Without a noteId nothing is stored locally, so the note cannot be stored alongside
            // the turnover.
            val noteId = createNoteDto.data.noteId ?: throw MkaError.Unknown("The create-note response does not have a noteId")
            // Replaces any previously attached note on the local copy with the new one.
            val localTurnover = turnover.copy(newAttachedNote = Maybe.Some(AttachedNote(id = noteId, content = note)))
            saveTurnover(localTurnover)
            Result.success(DataResponse(data = Unit))
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    private suspend fun saveTurnover(turnover: Turnover) {
        // Each turnover subtype is written to its own local repository as a one-element list.
        when (turnover) {
            is GiroTurnover -> giroRepo.save(listOf(turnover))
            is CreditTurnover -> creditRepo.save(listOf(turnover))
            is PaymentTurnover -> paymentRepo.save(listOf(turnover))
        }
    }
}
