package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.repository.TurnoversRepository

/**
 * Fetches an account's giro turnovers from the server.
 */
interface GiroTurnoversRepository : TurnoversRepository<GiroTurnover>
