/*
 * Builds a debit-refund request for one turnover and hands it to the refund repository, returning
 * its Result unchanged. The id-based overload loads the account locally and then delegates to the
 * account-based overload, which picks the TAN medium name and assembles the send model.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRefundDebitIdSend
import com.jaldavik.mobile.android.mka.domain.repository.RefundDebitRepository

class RefundDebitWithOrderIdUseCase(
    private val refundDebitRepository: RefundDebitRepository,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val securityMethodSelectionRepositoryLocal: SecurityMethodSelectionRepositoryLocal
) {

    suspend fun execute(accountId: String, turnoverId: String): Result<DataResponse<Unit>> {
        // A missing account is thrown as MkaError.Unknown instead of being wrapped in the returned
        // Result, so callers must catch it.
        val account = getAccountLocalUseCase.execute(accountId)
            ?: throw MkaError.Unknown("Could not load account $accountId")

        return execute(account, turnoverId)
    }

    suspend fun execute(account: Account, turnoverId: String): Result<DataResponse<Unit>> {
        // Foreign accounts are refunded without a stored TAN medium
        val tanMedium = if (account.foreignAccount) {
            null
        } else {
            // For domestic accounts this is also null when no security method selection is stored,
            // so the request then carries no TAN medium, the same as for foreign accounts.
            securityMethodSelectionRepositoryLocal.get()?.tanMediumName
        }

        val turnoverRefundDebitIdSend = TurnoverRefundDebitIdSend(
            tanMediumName = tanMedium,
            accountId = account.accountId,
            turnoverId = turnoverId
        )
        return refundDebitRepository.refundDebitWithOrderId(turnoverRefundDebitIdSend)
    }
}
