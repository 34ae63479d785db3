/*
 * Binds the generic by-account turnover lookup to giro turnovers by passing the giro local
 * repository to its base class.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal

class GetGiroTurnoverByAccountUseCase(
    turnoversRepositoryLocal: GiroTurnoversRepositoryLocal
) : GetTurnoversByAccountUseCase<GiroTurnover>(turnoversRepositoryLocal)
