/*
 * Declares suspend operations over scheduled transfers. They can be listed with an
 * InventoryRequest, sent as a TransferRequest, updated through a separate
 * ScheduledTransferUpdateRequest, or deleted by id. Every call wraps its result in Result and
 * DataResponse.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.InventoryRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransfer
import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransferUpdateRequest

interface ScheduledTransferRepository {

    suspend fun getInventory(request: InventoryRequest): Result<DataResponse<List<ScheduledTransfer>>>

    suspend fun send(request: TransferRequest): Result<DataResponse<Unit>>

    /**
     * Besides the id, delete needs the same kind of InventoryRequest that getInventory takes.
     */
    suspend fun delete(
        id: String,
        request: InventoryRequest
    ): Result<DataResponse<Unit>>

    suspend fun update(request: ScheduledTransferUpdateRequest): Result<DataResponse<Unit>>

}
