/*
 * Checks the limit adjustment for one account by delegating straight to LimitAdjustmentRepository.
 * It returns that Result unchanged, without catching errors or adding any other step.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.limitadjustment

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.limitadjustment.LimitAdjustment
import com.jaldavik.mobile.android.mka.domain.repository.LimitAdjustmentRepository

class CheckLimitAdjustmentUseCase(
    private val limitAdjustmentRepository: LimitAdjustmentRepository,
) {

    suspend fun execute(accountId: String): Result<DataResponse<LimitAdjustment>> {
        return limitAdjustmentRepository.checkLimitAdjustment(accountId)
    }
}
