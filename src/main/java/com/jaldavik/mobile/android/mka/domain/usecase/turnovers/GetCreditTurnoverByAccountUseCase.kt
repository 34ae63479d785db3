/*
 * Binds the generic by-account turnover lookup to credit turnovers by passing the credit local
 * repository to its base class.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal

class GetCreditTurnoverByAccountUseCase(
    turnoversRepositoryLocal: CreditTurnoversRepositoryLocal
) : GetTurnoversByAccountUseCase<CreditTurnover>(turnoversRepositoryLocal)
