/*
 * Changes how a locally stored turnover is split into part turnovers. It loads the turnover, sends
 * its old parts and the requested new parts to the remote change call under its pfmTurnoverId, and
 * saves the updated turnover to the repository for its subtype. The account-id overload finds the
 * account locally and hands off to the Account overload. Errors come back as a failed Result
 * instead of being thrown.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.PartTurnoverChangeRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverChangeRequest
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository

class ChangePartTurnoversUseCase(
    private val loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase,
    private val giroRepo: GiroTurnoversRepositoryLocal,
    private val creditRepo: CreditTurnoversRepositoryLocal,
    private val paymentRepo: PaymentTurnoversRepositoryLocal,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val turnoverMiscRepository: TurnoverMiscRepository,
) {


    suspend fun execute(
        accountId: String,
        turnoverId: String,
        partTurnovers: List<PartTurnoverChangeRequest>
    ): Result<DataResponse<Unit>> {
        return runCatching {
            val account = getAccountLocalUseCase.execute(accountId)
                ?: throw MkaError.Unknown("Could not load account $accountId")

            // Inside the inline runCatching, this return leaves the outer function with the inner
            // Result as it is, so the Result is not wrapped twice.
            return execute(account, turnoverId, partTurnovers)
        }
    }

    suspend fun execute(
        account: Account,
        turnoverId: String,
        partTurnoverChangeRequests: List<PartTurnoverChangeRequest>
    ): Result<DataResponse<Unit>> {
        return runCatching {
            // getOrThrow rethrows a load failure, which runCatching turns into a failed Result.
            val turnover = loadLocalTurnoverByIdUseCase.execute(account, turnoverId).getOrThrow()
            // Without a pfmTurnoverId the call fails here, before any remote request.
            val pfmTurnoverId = turnover.pfmTurnoverId ?: throw MkaError.Unknown(
                "The turnover " +
                        " $turnoverId does not have a pfmTurnoverId"
            )
            // A null parts list is sent as an empty list, so the request always carries an old
            // list.
            val partTurnovers = turnover.partTurnovers ?: listOf()
            val turnoverChangeRequest = TurnoverChangeRequest(
                pfmTurnoverId = pfmTurnoverId,
                accountId = account.accountId,
                oldPartTurnovers = partTurnovers,
                partTurnovers = partTurnoverChangeRequests
            )
            // If the remote change fails, getOrThrow throws here, and nothing is saved locally.
            val response = turnoverMiscRepository.changeTurnover(turnoverChangeRequest).getOrThrow()
            val updatedTurnover = turnover.copy(response.data)
            // The local save runs only after the remote change has succeeded.
            saveTurnover(updatedTurnover)
            DataResponse(Unit)
        }
    }

    private suspend fun saveTurnover(turnover: Turnover) {
        // Picks the repository by the turnover's runtime subtype and passes it a one-element list.
        when (turnover) {
            is GiroTurnover -> giroRepo.save(listOf(turnover))
            is CreditTurnover -> creditRepo.save(listOf(turnover))
            is PaymentTurnover -> paymentRepo.save(listOf(turnover))
        }
    }

}
