/*
 * Loads one account's standing orders through the repository and returns them ordered by execution
 * date; a failed Result passes through as is.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.standingorder

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.model.transfer.InventoryRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.standingorder.StandingOrder
import com.jaldavik.mobile.android.mka.domain.repository.StandingOrderRepository

class LoadStandingOrdersUseCase(
    private val standingOrderRepository: StandingOrderRepository,
) {

    suspend fun execute(
        accountId: String,
        tanMediumName: String,
        foreignInstituteLoginData: ForeignInstituteLoginData? = null,
    ): Result<DataResponse<List<StandingOrder>>> {
        val inventoryRequest = InventoryRequest(
            accountId = accountId,
            tanMediumName = tanMediumName,
            foreignInstituteLoginData = foreignInstituteLoginData,
        )

        // The map step runs only on success and wraps the list in a new DataResponse sorted
        // ascending, so an order due earlier precedes one due later.
        return standingOrderRepository.getInventory(inventoryRequest).map { response ->
            DataResponse(
                data = response.data.sortedBy { it.executionDate },
            )
        }
    }
}
