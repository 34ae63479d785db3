/*
 * Binds the generic by-id turnover lookup to payment turnovers; all behaviour comes from
 * GetTurnoverByIdUseCase with the payment repository.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal

class GetPaymentTurnoverByIdUseCase(
    turnoversRepositoryLocal: PaymentTurnoversRepositoryLocal
) : GetTurnoverByIdUseCase<PaymentTurnover>(turnoversRepositoryLocal)
