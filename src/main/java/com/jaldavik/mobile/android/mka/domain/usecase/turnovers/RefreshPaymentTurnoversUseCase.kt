/*
 * Specialises the generic turnover refresh to PaymentTurnover by passing the payment local and
 * remote repositories, the account-setting upsert use case and the clock straight to the base
 * class, where all refresh steps live.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase

class RefreshPaymentTurnoversUseCase(
    turnoversRepositoryLocal: PaymentTurnoversRepositoryLocal,
    turnoversRepository: PaymentTurnoversRepository,
    upsertAccountSettingUseCase: UpsertAccountSettingUseCase,
    clock: SFClock
) : RefreshTurnoversUseCase<PaymentTurnover>(
    turnoversRepositoryLocal,
    turnoversRepository,
    upsertAccountSettingUseCase,
    clock
)
