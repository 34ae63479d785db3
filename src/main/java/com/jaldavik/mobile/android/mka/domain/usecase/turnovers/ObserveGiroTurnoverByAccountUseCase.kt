/*
 * Binds the generic per-account turnover observation to GiroTurnover and adds no logic; execute
 * streams the repository's giro turnover lists for an account.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.repository.TurnoversRepositoryLocal

class ObserveGiroTurnoverByAccountUseCase(
    turnoversRepositoryLocal: TurnoversRepositoryLocal<GiroTurnover>
) : ObserveTurnoversByAccountUseCase<GiroTurnover>(turnoversRepositoryLocal)
