/*
 * Builds transfer auto-completion suggestions from locally stored giro turnovers, pairing each
 * turnover's name with its IBAN.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferAutoCompletionData
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TransferRepositoryLocal

class TransferRepositoryLocalImpl(
        private val giroTurnoverRepo: GiroTurnoversRepositoryLocal
) : TransferRepositoryLocal {

    /**
     * Yields one entry per stored turnover, in the order all() returns them, so repeated
     * counterparties give repeated entries and an empty store gives an empty list.
     */
    override suspend fun getAutoCompletionDataList(): List<TransferAutoCompletionData> = giroTurnoverRepo.all().map { turnover ->
        val iban = turnover.iban
        val name = turnover.name

        TransferAutoCompletionData(name, iban)
    }
}
