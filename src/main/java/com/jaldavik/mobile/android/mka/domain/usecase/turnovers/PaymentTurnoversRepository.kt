package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.repository.TurnoversRepository

/**
 * Fetches an account's payment turnovers from the server.
 */
interface PaymentTurnoversRepository : TurnoversRepository<PaymentTurnover>
