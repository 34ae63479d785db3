/*
 * Specialises the generic turnover refresh to GiroTurnover by passing the giro local and remote
 * repositories, the account-setting upsert use case and the clock straight to the base class,
 * where all refresh steps live.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase

class RefreshGiroTurnoversUseCase(
    turnoversRepositoryLocal: GiroTurnoversRepositoryLocal,
    turnoversRepository: GiroTurnoversRepository,
    upsertAccountSettingUseCase: UpsertAccountSettingUseCase,
    clock: SFClock
) : RefreshTurnoversUseCase<GiroTurnover>(
    turnoversRepositoryLocal,
    turnoversRepository,
    upsertAccountSettingUseCase,
    clock
)
