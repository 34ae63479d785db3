/*
 * Resolves a bank code to a bank, first from the main bank list and then from the test institute
 * repository.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.bankselection

import com.jaldavik.mobile.android.mka.domain.model.bank.Bank
import com.jaldavik.mobile.android.mka.domain.usecase.BankListUseCases

class FindBankForBlzUseCase(
    private val testInstituteRepository: TestInstituteRepository,
    private val bankListUseCases: BankListUseCases
) {

    suspend fun execute(bankCode: String): Bank? {
        val bank = bankListUseCases.findBankForBankCode(bankCode)
        if (bank != null) {
            return bank
        }
        // Reached only on a main-list miss; the result is null when neither source knows the code.
        return testInstituteRepository.findBankForBankCode(bankCode)?.toBank(true)
    }

}
