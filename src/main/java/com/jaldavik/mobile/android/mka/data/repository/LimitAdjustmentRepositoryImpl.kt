/*
 * Checks limit adjustment for one account by sending a payload-wrapped request through the shared
 * executor and mapping the response to a domain model.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.LimitAdjustmentService
import com.jaldavik.mobile.android.mka.data.model.limitadjustment.LimitAdjustmentRequestDto
import com.jaldavik.mobile.android.mka.domain.repository.LimitAdjustmentRepository

class LimitAdjustmentRepositoryImpl(
    private val service: LimitAdjustmentService,
    private val mkaRequestExecutor: MkaRequestExecutor
) : LimitAdjustmentRepository {

    /**
     * Both the service call and the mapping run only as lambdas handed to the executor, and the
     * return type is whatever doRequest yields for this mapper.
     */
    override suspend fun checkLimitAdjustment(accountId: String) = mkaRequestExecutor.doRequest(
        request = {
            service.checkLimitAdjustment(MkaPayloadDto(LimitAdjustmentRequestDto(accountId)))
        },
        mapper = { dto -> dto.toDomainModel() }
    )
}
