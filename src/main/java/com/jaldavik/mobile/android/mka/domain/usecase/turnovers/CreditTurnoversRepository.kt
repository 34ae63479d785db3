package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.repository.TurnoversRepository

/**
 * Fetches an account's credit turnovers from the server.
 */
interface CreditTurnoversRepository : TurnoversRepository<CreditTurnover>
