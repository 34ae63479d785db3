/*
 * Declares suspend operations over standing orders. They can be listed with an InventoryRequest,
 * sent and updated with a TransferRequest, and deleted by id together with an InventoryRequest.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.InventoryRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.standingorder.StandingOrder

interface StandingOrderRepository {
    suspend fun getInventory(request: InventoryRequest): Result<DataResponse<List<StandingOrder>>>

    suspend fun sendTransfer(request: TransferRequest): Result<DataResponse<Unit>>

    /**
     * update reuses TransferRequest, whereas scheduled transfers use a separate update request
     * type.
     */
    suspend fun update(request: TransferRequest): Result<DataResponse<Unit>>

    suspend fun delete(
        id: String,
        request: InventoryRequest
    ): Result<DataResponse<Unit>>
}
