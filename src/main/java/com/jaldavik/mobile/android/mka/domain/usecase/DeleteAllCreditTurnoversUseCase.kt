/*
 * Deletes stored credit turnovers by delegating to the local credit turnover repository,
 * suspending until it returns.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal

class DeleteAllCreditTurnoversUseCase(
	private val turnoverRepositoryLocal: CreditTurnoversRepositoryLocal,
) {
	suspend fun execute() {
		turnoverRepositoryLocal.deleteAll()
	}
}
