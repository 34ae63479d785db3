package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover

interface GiroTurnoversRepositoryLocal : TurnoversRepositoryLocal<GiroTurnover> {
    /**
     * Deletes the account's earmarked turnovers, which the server sends anew with every refresh.
     */
    suspend fun deleteEarmarked(accountId: String)
}
