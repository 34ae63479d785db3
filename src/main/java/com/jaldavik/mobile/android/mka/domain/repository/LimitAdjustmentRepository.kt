/*
 * Declares one suspend check that takes an account id string and yields a LimitAdjustment inside
 * Result and DataResponse.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.limitadjustment.LimitAdjustment

interface LimitAdjustmentRepository {
    suspend fun checkLimitAdjustment(accountId: String): Result<DataResponse<LimitAdjustment>>
}
