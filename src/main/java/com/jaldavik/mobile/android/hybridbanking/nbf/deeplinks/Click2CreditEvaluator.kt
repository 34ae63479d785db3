/*
 * Decides whether the click2credit offer applies to an account and with which turnover amount. An
 * account id is routed either to a path that reads an HBCI Konto from the DataManager or to one
 * that loads an MKA Account through the local use case. Both paths need a giro account, a bank
 * code with a click2credit URL and parameters found by IBAN. They then pick a matching outgoing
 * turnover, and each failed check returns UNAVAILABLE.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import com.jaldavik.mobile.android.banking.click2credit.Click2CreditRepository
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditRepositoryImpl
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditResult
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditUrlProvider
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverRepository
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverRepositoryImpl
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Click2CreditParameters
import com.jaldavik.smob.android.model.Konto

import kotlinx.coroutines.runBlocking

/**
 * Every collaborator has a default from the MkaLib facade, the DataManager singleton or a new
 * repository, and can be replaced through the constructor.
 */
class Click2CreditEvaluator(
    private val getAccountLocalUseCase: GetAccountLocalUseCase = MkaLib.facade.account.getAccountLocalUseCase,
    private val giroTurnoversRepositoryLocal: GiroTurnoversRepositoryLocal = MkaLib.facade.turnover.giroTurnoverRepoLocal,
    private val dataManager: DataManager = DataManager.getInstance(),
    private val click2CreditRepository: Click2CreditRepository = Click2CreditRepositoryImpl(),
    private val giroTurnoverRepository: GiroTurnoverRepository = GiroTurnoverRepositoryImpl(),
) {

    /**
     * MkaId and HybridId both go to the MKA path, and any other id kind goes to the HBCI path.
     */
    fun isClick2CreditAvailable(hybridAccountId: HybridAccount.Id): Click2CreditResult =
        when (hybridAccountId) {
            is HybridAccount.Id.MkaId -> isClick2CreditAvailable(hybridAccountId.mkaIdOrThrow)
            is HybridAccount.Id.HybridId -> isClick2CreditAvailable(hybridAccountId.mkaIdOrThrow)
            else -> isClick2CreditAvailable(hybridAccountId.hbciAccountIdOrThrow)
        }

    /**
     * A missing or non-giro Konto, a bank code without URL, or no parameters for the IBAN each
     * give UNAVAILABLE before any turnover is loaded.
     */
    internal fun isClick2CreditAvailable(hbciAccountId: Long): Click2CreditResult {
        val result: Click2CreditResult
        val konto = dataManager.getKonto(hbciAccountId) ?: return Click2CreditResult.UNAVAILABLE
        if (!konto.isGiroKonto) return Click2CreditResult.UNAVAILABLE
        if (!Click2CreditUrlProvider.isUrlAvailable(konto.bankCodeNumber)) return Click2CreditResult.UNAVAILABLE
        val iban = konto.iban
        result =
            click2CreditRepository.findByIban(iban)?.let { isClickToCreditAvailable(it, konto) }
                ?: Click2CreditResult.UNAVAILABLE
        return result
    }

    /**
     * runBlocking makes the suspend account lookup block the calling thread, and a null IBAN also
     * ends with UNAVAILABLE.
     */
    private fun isClick2CreditAvailable(mkaAccountId: String): Click2CreditResult {
        val account =
            runBlocking { getAccountLocalUseCase.execute(mkaAccountId) } ?: return Click2CreditResult.UNAVAILABLE
        if (account.accountType != AccountType.GIRO) return Click2CreditResult.UNAVAILABLE
        if (!Click2CreditUrlProvider.isUrlAvailable(account.matchingBankCode)) return Click2CreditResult.UNAVAILABLE
        val iban = account.iban ?: return Click2CreditResult.UNAVAILABLE
        return click2CreditRepository.findByIban(iban)?.let { isClickToCreditAvailable(it, account) }
            ?: Click2CreditResult.UNAVAILABLE
    }

    /**
     * An ascending sort puts the most negative amounts first, so find returns the largest outgoing
     * turnover whose negated amount fits the range. For example, with amounts -50000, -20000 and
     * 1000 and range 10000..30000, 50000 is too large and 20000 fits, so -20000 is chosen.
     */
    private fun isClickToCreditAvailable(creditParameters: Click2CreditParameters, account: Account): Click2CreditResult {
        if (!creditParameters.kennzeichenDarlehensfaehigkeit) {
            return Click2CreditResult.UNAVAILABLE
        }
        // sortedBy puts null amounts first, so any turnover without an amount is tested first, and
        // the lambda's return leaves this whole method.
        val turnover = runBlocking { giroTurnoversRepositoryLocal.all(account.accountId) }
            .asSequence()
            .sortedBy(GiroTurnover::amount)
            .find {
                // A turnover without amount makes click2credit unavailable
                val negated = it.amount?.negate() ?: return Click2CreditResult.UNAVAILABLE
                negated.value <= creditParameters.maximalerUmsatzbetrag &&
                    negated.value >= creditParameters.minimalerUmsatzbetrag
            }
        // The still negative amount is divided by 100, so -20000 becomes -200.0.
        return turnover?.amount?.let { Click2CreditResult(it.value / 100f, creditParameters, account.matchingBankCode) }
            ?: Click2CreditResult.UNAVAILABLE
    }

    private fun isClickToCreditAvailable(creditParameters: Click2CreditParameters, konto: Konto): Click2CreditResult {
        if (!creditParameters.kennzeichenDarlehensfaehigkeit) {
            return Click2CreditResult.UNAVAILABLE
        }
        // Only GiroTurnoverListDto elements within maximalesUmsatzalterTage are considered.
        return giroTurnoverRepository.loadGiroTurnoversUntil(konto.id, creditParameters.maximalesUmsatzalterTage)
            .asSequence()
            .filterIsInstance<GiroTurnoverListDto>()
            .sortedBy(GiroTurnoverListDto::getAmount)
            .find {
                // The negated amount is checked against the allowed range
                val negated = -it.amount
                // Both bounds are inclusive.
                negated <= creditParameters.maximalerUmsatzbetrag && negated >= creditParameters.minimalerUmsatzbetrag
            }
            ?.let { Click2CreditResult(it.amount / 100f, creditParameters, konto.bankCodeNumber) }
            ?: Click2CreditResult.UNAVAILABLE
    }
}
