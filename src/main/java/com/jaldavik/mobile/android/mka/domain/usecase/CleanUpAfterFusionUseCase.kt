/*
 * Clears locally stored banking data after a fusion by calling the delete methods of seven local
 * repositories, covering accounts, account settings, advanced account information, templates and
 * giro, payment and credit turnovers.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AdvancedAccountInformationRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepositoryLocal

class CleanUpAfterFusionUseCase(
	private val accountRepositoryLocal: AccountRepositoryLocal,
	private val accountSettingsRepositoryLocal: AccountSettingsRepositoryLocal,
	private val advancedAccountInformationRepositoryLocal: AdvancedAccountInformationRepositoryLocal,
	private val templateRepositoryLocal: TemplateRepositoryLocal,
	private val giroTurnoverRepositoryLocal: GiroTurnoversRepositoryLocal,
	private val paymentTurnoversRepositoryLocal: PaymentTurnoversRepositoryLocal,
	private val creditTurnoversRepositoryLocal: CreditTurnoversRepositoryLocal,
) {
	/**
	 * The deletions run one after another in this suspend call; if one throws, the later ones are
	 * skipped and their data stays in place.
	 */
	suspend fun execute() {
		accountRepositoryLocal.deleteAccounts()
		// An empty list of ids to keep means no account's settings are named for keeping.
		accountSettingsRepositoryLocal.deleteAll(accountIdsToKeep = emptyList())
		advancedAccountInformationRepositoryLocal.deleteAll()
		templateRepositoryLocal.deleteAll()
		giroTurnoverRepositoryLocal.deleteAll()
		paymentTurnoversRepositoryLocal.deleteAll()
		creditTurnoversRepositoryLocal.deleteAll()
	}
}
