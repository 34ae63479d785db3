package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.model.bank.Bank
import com.jaldavik.mobile.android.mka.domain.repository.BankListRepository
import com.jaldavik.mobile.android.mka.domain.repository.TestBankListRepository

import app.strings.O

/**
 * Maps repository bank rows to Bank and decides which of them count as Sparkassen.
 */
class BankListUseCases(
	private val testBankListRepository: TestBankListRepository,
	private val bankListRepo: BankListRepository,
	private val userInfoRepo: ContractListRepositoryLocal,
) {

	suspend fun findBankForBankCode(bankCode: String): Bank? {
		// The test repository is asked only when the main repository has no row for the code, and
		// its banks are always treated as Sparkassen.
		return bankListRepo.findBankForBankCode(bankCode)?.let { it.toBank(isSparkasse = isSparkasse(it)) }
			?: testBankListRepository.findBankForBankCode(bankCode)?.toBank(isSparkasse = true)
	}

	suspend fun filterBy(
		constraint: String,
		sparkasseAndBwOnly: Boolean = true,
		filterBrandingInstitute: Boolean = false,
		filterMbaOnboardingBlzList: List<String> = emptyList(),
	): List<Bank> {
		val branding = userInfoRepo.get()?.branding
		// rz is null unless the result is restricted to Sparkassen and BW bank.
		val rz = RZ_ID_FI.takeIf { sparkasseAndBwOnly }
		return bankListRepo.filterBy(rz, constraint)
			.filter {
				// Without filterBrandingInstitute every bank passes; with it, the bank sharing the
				// branding's bank code is dropped.
				filterBrandingInstitute.not() || it.bankCode != branding?.bankCode
			}
			.filterNot { filterMbaOnboardingBlzList.isNotEmpty() && filterMbaOnboardingBlzList.contains(it.bankCode) }
			.map { it.toBank(isSparkasse = isSparkasse(it)) }
			.let {
				// DKB is removed only in the restricted mode, after mapping to Bank.
				if (sparkasseAndBwOnly) it.filter { bank -> bank.bankCode != DKB_BLZ }
				else it

			}
	}

	/**
	 * Looks up the {@BankListRepository.BankRow} for the given bic and returns it as a
	 * {@com.jaldavik.mobile.android.mka.domain.model.bank.Bank}
	 */
	suspend fun findBankByBic(bic: String) = bankListRepo.findBankByBic(bic)
		?.let { it.toBank(isSparkasse = isSparkasse(it)) }

	/*
	 Internal utility methods
	 */

	private fun isSparkasse(it: BankListRepository.BankRow) =
		(it.rz == RZ_ID_FI) && (RZ_FI_NON_SPARKASSE_BANKCODES.contains(it.bankCode).not())

	companion object {
		// Passed to the [BankListRepository] as a filter to only return bank information for Financial Institutions
		const val RZ_ID_FI = "8"

		// Bank with the FI computing centre id that is not treated as a Sparkasse.
		const val BW_BANK_BLZ = "60050101"

		// Removed from the result of [filterBy] when only Sparkassen and BW bank are requested
		const val DKB_BLZ = "12030000"

		// Bank codes with the FI computing centre id that are not treated as Sparkassen.
		private val RZ_FI_NON_SPARKASSE_BANKCODES = listOf(
			O.a(8670),
			BW_BANK_BLZ,
		)
	}
}
