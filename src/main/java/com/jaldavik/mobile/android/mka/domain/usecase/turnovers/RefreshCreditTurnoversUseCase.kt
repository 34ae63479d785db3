/*
 * Specialises the generic turnover refresh to CreditTurnover by passing the credit local and
 * remote repositories, the account-setting upsert use case and the clock straight to the base
 * class, where all refresh steps live.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase

class RefreshCreditTurnoversUseCase(
    turnoversRepositoryLocal: CreditTurnoversRepositoryLocal,
    turnoversRepository: CreditTurnoversRepository,
    upsertAccountSettingUseCase: UpsertAccountSettingUseCase,
    clock: SFClock
) : RefreshTurnoversUseCase<CreditTurnover>(
    turnoversRepositoryLocal,
    turnoversRepository,
    upsertAccountSettingUseCase,
    clock
)
