/*
 * Loads an account's locally stored turnovers as a Result, choosing the lookup by the account's
 * turnover feature. The id-based overload looks up the account first and forwards it to the
 * account-based one, and both turn any thrown error into a failed Result. The optional limit is
 * passed to the chosen lookup unchanged.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover

class LoadLocalTurnoversByFeatureUseCase(
    private val giroUseCase: GetGiroTurnoverByAccountUseCase,
    private val creditUseCase: GetCreditTurnoverByAccountUseCase,
    private val paymentUseCase: GetPaymentTurnoverByAccountUseCase,
    private val getAccountLocalUseCase: GetAccountLocalUseCase
) {

    suspend fun execute(
        accountId: String,
        limit: Int? = null
    ): Result<List<Turnover>> {
        return runCatching {
            val account = getAccountLocalUseCase.execute(accountId)
                ?: throw MkaError.Unknown("Could not load account $accountId")
            // getOrThrow unwraps the inner Result, so a failure there, such as an unsupported
            // account, becomes this call's failure.
            execute(account, limit).getOrThrow()
        }
    }

    suspend fun execute(
        account: Account,
        limit: Int? = null
    ): Result<List<Turnover>> {
        return runCatching {
            // Order sets precedence: an account with GIRO_TURNOVER and PAYMENT_TURNOVER gets only
            // giro turnovers, never a combined list.
            when {
                account.hasFeature(AccountFeatureType.GIRO_TURNOVER) ->
                    giroUseCase.execute(account.accountId, limit)
                account.hasFeature(AccountFeatureType.CC_TURNOVER) ->
                    creditUseCase.execute(account.accountId, limit)
                account.hasFeature(AccountFeatureType.PAYMENT_TURNOVER) ->
                    paymentUseCase.execute(account.accountId, limit)
                else -> throw MkaError.Unknown("The account does not support any known turnover features")
            }
        }
    }

}
