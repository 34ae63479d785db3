/*
 * Loads a single locally stored turnover and returns the outcome as a Result. The id-based
 * overload first looks up the account, then passes it to the account-based overload, which chooses
 * one of three lookups by the account's turnover feature. A missing account, an account with none
 * of the three features, or a null lookup result each becomes a failed Result carrying
 * MkaError.Unknown.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover

class LoadLocalTurnoverByIdUseCase(
    private val giroUseCase: GetGiroTurnoverByIdUseCase,
    private val creditUseCase: GetCreditTurnoverByIdUseCase,
    private val paymentUseCase: GetPaymentTurnoverByIdUseCase,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
) {

    suspend fun execute(
        accountId: String,
        turnoverId: String
    ): Result<Turnover> {
        return runCatching {
            val account = getAccountLocalUseCase.execute(accountId)
                ?: throw MkaError.Unknown("Could not load account $accountId")
            // getOrThrow rethrows the inner failure, so this runCatching reports it directly
            // instead of nesting one Result inside another.
            execute(account, turnoverId).getOrThrow()
        }
    }

    suspend fun execute(
        account: Account,
        turnoverId: String
    ): Result<Turnover> {
        return runCatching {
            // Checks run in this order, so an account with both GIRO_TURNOVER and CC_TURNOVER is
            // served only by the giro lookup.
            when {
                account.hasFeature(AccountFeatureType.GIRO_TURNOVER) ->
                    giroUseCase.execute(turnoverId, account.accountId)
                account.hasFeature(AccountFeatureType.CC_TURNOVER) ->
                    creditUseCase.execute(turnoverId, account.accountId)
                account.hasFeature(AccountFeatureType.PAYMENT_TURNOVER) ->
                    paymentUseCase.execute(turnoverId, account.accountId)
                else -> throw MkaError.Unknown("The account does not support any known turnover features")
            } ?: throw MkaError.Unknown(
                "Could not load turnover $turnoverId"
            )
        }
    }

}
