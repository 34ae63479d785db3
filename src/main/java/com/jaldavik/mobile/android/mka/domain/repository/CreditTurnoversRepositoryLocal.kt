/*
 * Local store for credit turnovers, adding nothing to the shared turnover store.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover

interface CreditTurnoversRepositoryLocal : TurnoversRepositoryLocal<CreditTurnover>
