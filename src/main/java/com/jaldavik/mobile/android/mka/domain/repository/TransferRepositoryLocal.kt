package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferAutoCompletionData

interface TransferRepositoryLocal {
    /**
     * The receivers known from the stored turnovers, one entry per turnover.
     */
    suspend fun getAutoCompletionDataList(): List<TransferAutoCompletionData>
}
