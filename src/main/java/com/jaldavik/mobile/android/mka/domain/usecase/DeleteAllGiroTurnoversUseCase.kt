/*
 * Removes every locally stored giro turnover through one suspending call to the local repository.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal

class DeleteAllGiroTurnoversUseCase(
    private val turnoverRepositoryLocal: GiroTurnoversRepositoryLocal
) {

    suspend fun execute() {
        turnoverRepositoryLocal.deleteAll()
    }
}
