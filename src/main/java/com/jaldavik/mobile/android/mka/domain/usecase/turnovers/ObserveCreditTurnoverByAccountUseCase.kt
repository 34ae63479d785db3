/*
 * Binds the generic per-account turnover observation to CreditTurnover and adds no logic; execute
 * streams the repository's credit turnover lists for an account.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.repository.TurnoversRepositoryLocal

class ObserveCreditTurnoverByAccountUseCase(
    turnoversRepositoryLocal: TurnoversRepositoryLocal<CreditTurnover>
) : ObserveTurnoversByAccountUseCase<CreditTurnover>(turnoversRepositoryLocal)
