/*
 * Decides whether a giro turnover qualifies for Click2Credit and, if so, builds a result with the
 * amount and bank code. Two public overloads serve the DataManager model (GiroUmsatz, Konto) and
 * the MkaLib model (GiroTurnover, Account). Each requires a stored giro account, a bank with a
 * Click2Credit URL and parameters found for the IBAN. The matching private overloads then check
 * the lending flag, the turnover age in days and the negated amount in cents against the parameter
 * limits. Any failed check returns UNAVAILABLE.
 */
package com.jaldavik.mobile.android.banking.click2credit

import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Click2CreditParameters
import com.jaldavik.smob.android.model.GiroUmsatz
import com.jaldavik.smob.android.model.Konto
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class Click2CreditTurnoverDetailsEvaluator(
    private val dataManager: DataManager = DataManager.getInstance(),
    private val getAccountLocalUseCase: GetAccountLocalUseCase = MkaLib.facade.account.getAccountLocalUseCase,
    private val click2CreditRepository: Click2CreditRepository = Click2CreditRepositoryImpl()
) {

    fun isClick2CreditAvailable(giroUmsatz: GiroUmsatz): Click2CreditResult {
        // A missing account, a non-giro account or a bank without a Click2Credit URL each ends the
        // check with UNAVAILABLE.
        val konto = dataManager.getKonto(giroUmsatz.idKonto) ?: return Click2CreditResult.UNAVAILABLE

        if (!konto.isGiroKonto) return Click2CreditResult.UNAVAILABLE

        if (!Click2CreditUrlProvider.isUrlAvailable(konto.bankCodeNumber)) {
            return Click2CreditResult.UNAVAILABLE
        }

        val parameters = click2CreditRepository.findByIban(konto.iban)
        return parameters
            ?.let { isClickToCreditAvailable(it, giroUmsatz, konto) }
            ?: Click2CreditResult.UNAVAILABLE
    }

    fun isClick2CreditAvailable(turnover: GiroTurnover): Click2CreditResult {
        // runBlocking blocks the calling thread until the account lookup finishes.
        val account = runBlocking { getAccountLocalUseCase.execute(turnover.accountId) }
            ?: return Click2CreditResult.UNAVAILABLE

        if (account.accountType != AccountType.GIRO) return Click2CreditResult.UNAVAILABLE

        // An account without an IBAN cannot be looked up, so it is treated as unavailable.
        val iban = account.iban ?: return Click2CreditResult.UNAVAILABLE
        if (!Click2CreditUrlProvider.isUrlAvailable(account.matchingBankCode)) {
            return Click2CreditResult.UNAVAILABLE
        }

        val parameters = click2CreditRepository.findByIban(iban)
        return parameters
            ?.let { isClickToCreditAvailable(it, turnover, account) }
            ?: Click2CreditResult.UNAVAILABLE
    }

    private fun isClickToCreditAvailable(
        creditParameters: Click2CreditParameters,
        giroUmsatz: GiroUmsatz,
        konto: Konto
    ): Click2CreditResult {
        if (!creditParameters.kennzeichenDarlehensfaehigkeit) return Click2CreditResult.UNAVAILABLE

        // Age is the milliseconds since booking, truncated to whole days, so 36 hours counts as 1
        // day and passes a limit of 1.
        val turnoverAge = System.currentTimeMillis() - giroUmsatz.bookingDate
        if (TimeUnit.MILLISECONDS.toDays(turnoverAge) > creditParameters.maximalesUmsatzalterTage) {
            return Click2CreditResult.UNAVAILABLE
        }

        // limits are given in cents
        val turnoverValue = -giroUmsatz.amountValue
        // Negation turns -2500 cents into 2500, which lies within limits of 1000 to 500000. Both
        // bounds are inclusive.
        if (turnoverValue < creditParameters.minimalerUmsatzbetrag ||
            turnoverValue > creditParameters.maximalerUmsatzbetrag
        ) {
            return Click2CreditResult.UNAVAILABLE
        }

        // Converts cents to currency units, so 2500 becomes 25.0.
        return Click2CreditResult(
            amount = turnoverValue / 100f,
            click2CreditParameters = creditParameters,
            bankCode = konto.bankCodeNumber
        )
    }

    private fun isClickToCreditAvailable(
        creditParameters: Click2CreditParameters,
        turnover: GiroTurnover,
        account: Account
    ): Click2CreditResult {
        if (!creditParameters.kennzeichenDarlehensfaehigkeit) return Click2CreditResult.UNAVAILABLE

        // Counts whole days from the booking date to today, and a future booking date gives a
        // negative count that passes.
        val turnoverAgeDays = ChronoUnit.DAYS.between(turnover.bookingDate, LocalDate.now())
        if (turnoverAgeDays > creditParameters.maximalesUmsatzalterTage) {
            return Click2CreditResult.UNAVAILABLE
        }

        // A missing amount makes the turnover unavailable. Otherwise the same negation and
        // inclusive cent bounds apply as for GiroUmsatz.
        val turnoverValueCents = turnover.amount?.negate() ?: return Click2CreditResult.UNAVAILABLE
        if (turnoverValueCents.value < creditParameters.minimalerUmsatzbetrag ||
            turnoverValueCents.value > creditParameters.maximalerUmsatzbetrag
        ) {
            return Click2CreditResult.UNAVAILABLE
        }

        return Click2CreditResult(
            amount = turnoverValueCents.value / 100f,
            click2CreditParameters = creditParameters,
            bankCode = account.matchingBankCode
        )
    }
}
