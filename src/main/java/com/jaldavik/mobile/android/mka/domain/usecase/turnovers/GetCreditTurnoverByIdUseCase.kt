/*
 * Binds the generic by-id turnover lookup to credit turnovers; all behaviour comes from
 * GetTurnoverByIdUseCase with the credit local repository.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal

class GetCreditTurnoverByIdUseCase(
    turnoversRepositoryLocal: CreditTurnoversRepositoryLocal
) : GetTurnoverByIdUseCase<CreditTurnover>(turnoversRepositoryLocal)
